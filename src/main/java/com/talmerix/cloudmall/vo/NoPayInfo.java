/*
 * Serializable bundle for one refund: price, status and auto-finish time as Strings, a list of
 * RefundDetail rows, and nested RefundLogistics, RefundAddress and ReturnRefuse parts. The
 * accessors pass values and references through unchanged.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so one is derived from the class shape, and adding or renaming
 * a field stops earlier serialized instances from loading.
 */
public class NoPayInfo implements Serializable{
/**
 * logistics, refundDetailList, address and returnRefuse are package-private, so other classes in
 * this package can use them without the accessors.
 */
RefundLogistics logistics;
private String refundPrice;
ArrayList<RefundDetail> refundDetailList;
private String refundStatus;//退单状态
private String autoFinishTime;
RefundAddress address;
ReturnRefuse returnRefuse;
public RefundLogistics getLogistics() {
	return logistics;
}
public String getRefundPrice() {
	return refundPrice;
}
public ArrayList<RefundDetail> getRefundDetailList() {
	return refundDetailList;
}
public String getRefundStatus() {
	return refundStatus;
}
public String getAutoFinishTime() {
	return autoFinishTime;
}
public RefundAddress getAddress() {
	return address;
}
public ReturnRefuse getReturnRefuse() {
	return returnRefuse;
}
public void setLogistics(RefundLogistics logistics) {
	this.logistics = logistics;
}
public void setRefundPrice(String refundPrice) {
	this.refundPrice = refundPrice;
}
public void setRefundDetailList(ArrayList<RefundDetail> refundDetailList) {
	this.refundDetailList = refundDetailList;
}
public void setRefundStatus(String refundStatus) {
	this.refundStatus = refundStatus;
}
public void setAutoFinishTime(String autoFinishTime) {
	this.autoFinishTime = autoFinishTime;
}
public void setAddress(RefundAddress address) {
	this.address = address;
}
public void setReturnRefuse(ReturnRefuse returnRefuse) {
	this.returnRefuse = returnRefuse;
}



}
