/*
 * Serializable order summary with the buyer, creation time, order id, display texts for pay and
 * order status, and one OrderDetailProductVo.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class OrderDetailVo implements Serializable{
private String buyer;
private String createTime;
/**
 * Holds a single product line, not a list; the getter returns the same reference, which is null
 * until set. Serializing the order also serializes this Serializable product object.
 */
private OrderDetailProductVo detailProductVo ;
private String orderId;
private String payStatusText;
private String statusText;
public String getBuyer() {
	return buyer;
}
public String getCreateTime() {
	return createTime;
}
public OrderDetailProductVo getDetailProductVo() {
	return detailProductVo;
}
public String getOrderId() {
	return orderId;
}
public String getPayStatusText() {
	return payStatusText;
}
public String getStatusText() {
	return statusText;
}
public void setBuyer(String buyer) {
	this.buyer = buyer;
}
public void setCreateTime(String createTime) {
	this.createTime = createTime;
}
public void setDetailProductVo(OrderDetailProductVo detailProductVo) {
	this.detailProductVo = detailProductVo;
}
public void setOrderId(String orderId) {
	this.orderId = orderId;
}
public void setPayStatusText(String payStatusText) {
	this.payStatusText = payStatusText;
}
public void setStatusText(String statusText) {
	this.statusText = statusText;
}
}
