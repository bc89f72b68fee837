/*
 * Holds one order's summary for a list of orders awaiting receipt, with the same fields as
 * WaitDeliveryVo except islock and logisticsNo. Each value is stored and returned unchanged by its
 * setter and getter, so nothing here checks amounts or status. All fields start as null.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class WaitReceiptVo implements Serializable{
	private ArrayList<OrderDetailProductVo> detailProductVos; 
	/**
	 * Typed with WaitDeliveryProductVo, the same product type that WaitDeliveryVo uses.
	 */
	private WaitDeliveryProductVo waitDeliveryProductVo;
	private String orderId;
	private String invoiceNo;
	private String logisticsName;
	private String productNum;
	private String statusText;
	private String sumprice;
	private String logisticsLowercase;
	private String actualPay;

	public WaitReceiptVo() {
	}

	public String getActualPay() {
		return actualPay;
	}

	/**
	 * Hands out the list reference held by this object, so callers that add or remove items change
	 * this order's product lines.
	 */
	public ArrayList<OrderDetailProductVo> getDetailProductVos() {
		return detailProductVos;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public String getLogisticsLowercase() {
		return logisticsLowercase;
	}

	public String getLogisticsName() {
		return logisticsName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductNum() {
		return productNum;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getSumprice() {
		return sumprice;
	}

	public WaitDeliveryProductVo getWaitDeliveryProductVo() {
		return waitDeliveryProductVo;
	}

	public void setActualPay(String actualPay) {
		this.actualPay = actualPay;
	}

	public void setDetailProductVos(
			ArrayList<OrderDetailProductVo> detailProductVos) {
		this.detailProductVos = detailProductVos;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public void setLogisticsLowercase(String logisticsLowercase) {
		this.logisticsLowercase = logisticsLowercase;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setSumprice(String sumprice) {
		this.sumprice = sumprice;
	}

	public void setWaitDeliveryProductVo(
			WaitDeliveryProductVo waitDeliveryProductVo) {
		this.waitDeliveryProductVo = waitDeliveryProductVo;
	}
	

}
