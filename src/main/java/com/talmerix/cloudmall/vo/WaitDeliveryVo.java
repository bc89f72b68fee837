/*
 * Carries one order's summary for a list of orders awaiting delivery: order id, invoice and
 * logistics fields, product count, status text, sum and actual pay, all as strings, plus a list of
 * OrderDetailProductVo lines and one WaitDeliveryProductVo. Each setter stores its argument as
 * given and each getter returns it, with nothing validated or derived. Every field is null until
 * set.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class WaitDeliveryVo implements Serializable{
	private ArrayList<OrderDetailProductVo> detailProductVos; 
	private WaitDeliveryProductVo waitDeliveryProductVo;
	private String orderId;
	private String invoiceNo;
	private String logisticsName;
	private String logisticsNo;
	/**
	 * Has no access modifier, so classes in this package can read or write it directly as well as
	 * through getIslock and setIslock.
	 */
	String islock;
	private String productNum;
	private String statusText;
	private String sumprice;
	private String logisticsLowercase;
	private String actualPay;

	public WaitDeliveryVo() {
	}

	public String getActualPay() {
		return actualPay;
	}

	/**
	 * Returns the stored list reference rather than a copy. It is null until setDetailProductVos
	 * is called.
	 */
	public ArrayList<OrderDetailProductVo> getDetailProductVos() {
		return detailProductVos;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public String getIslock() {
		return islock;
	}

	public String getLogisticsLowercase() {
		return logisticsLowercase;
	}

	public String getLogisticsName() {
		return logisticsName;
	}

	public String getLogisticsNo() {
		return logisticsNo;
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

	public void setIslock(String islock) {
		this.islock = islock;
	}

	public void setLogisticsLowercase(String logisticsLowercase) {
		this.logisticsLowercase = logisticsLowercase;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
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
