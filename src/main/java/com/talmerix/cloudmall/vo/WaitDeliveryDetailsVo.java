/*
 * Holds the detail view of one order awaiting delivery as strings: order and money fields, buyer
 * and consignee, logistics text, invoice and payment fields, review status and auto-complete
 * timing, plus a list of ProInfoVo product entries. Callers fill it through setters and read it
 * through getters, and nothing is checked or computed here. Apart from ordinary construction,
 * getInstance keeps a lazily created shared instance in a static field. One ProInfoVo is also held
 * statically and shared by every instance.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class WaitDeliveryDetailsVo implements Serializable{
	/**
	 * Lazily created shared instance returned by getInstance. Being static, it is left out of
	 * serialization, as is proInfoVo.
	 */
	private static WaitDeliveryDetailsVo vo;
	/**
	 * Filled from ProInfoVo.getInstance() when this class is initialized. setProInfoVo replaces it
	 * for all instances.
	 */
	private static ProInfoVo proInfoVo = ProInfoVo.getInstance();

	private String orderId;// 订单id
	//订单
	private String createTime;// 创建时间
	private String buyer;// 买家
	private String logisticsPrice;// 快递费
	private String actualPay;// 最后实际金额
	private String totalPrice;// 订单总金额

	//商品信息
	private ArrayList<ProInfoVo> proInfoVoList; 
	
	private String orderStatus;// 订单状态
	private String payStatus;// 支付状态

	private String consignee;// 收货人
	private String consigneeMobile;// 收货人电话
	private String consigneeAddress;// 收货地址

	private String des;// 物流信息

	// 支付详情
	private String IsInvoice;// 是否需要发票
	private String invoiceTitle;// 发票抬头
	private String invoiceCon;// 发票内容

	private String paymentName;// 付款方式名称
	private String paymentText;// 支付方式备注

	private String status;// 审核状态
	
	private String endhour;// 自动完成时间
	private String endday;// 自动完成天数
	
	/**
	 * Public, so new instances can be made alongside the shared one. Each starts with every field
	 * null, including proInfoVoList.
	 */
	public WaitDeliveryDetailsVo() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards, so
	 * values set through it stay visible to later callers.
	 */
	public static WaitDeliveryDetailsVo getInstance() {
		if (vo == null)
			vo = new WaitDeliveryDetailsVo();
		return vo;
	}

	public static ProInfoVo getProInfoVo() {
		return proInfoVo;
	}
	
	public String getActualPay() {
		return actualPay;
	}

	public String getBuyer() {
		return buyer;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getConsigneeAddress() {
		return consigneeAddress;
	}

	public String getConsigneeMobile() {
		return consigneeMobile;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDes() {
		return des;
	}

	public String getEndday() {
		return endday;
	}

	public String getEndhour() {
		return endhour;
	}

	public String getInvoiceCon() {
		return invoiceCon;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getIsInvoice() {
		return IsInvoice;
	}

	public String getLogisticsPrice() {
		return logisticsPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public String getPaymentText() {
		return paymentText;
	}

	/**
	 * Returns the stored list itself, which is null until setProInfoVoList is called. Changes the
	 * caller makes to the list show up here.
	 */
	public ArrayList<ProInfoVo> getProInfoVoList() {
		return proInfoVoList;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setActualPay(String actualPay) {
		this.actualPay = actualPay;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setConsigneeAddress(String consigneeAddress) {
		this.consigneeAddress = consigneeAddress;
	}

	public void setConsigneeMobile(String consigneeMobile) {
		this.consigneeMobile = consigneeMobile;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setEndday(String endday) {
		this.endday = endday;
	}

	public void setEndhour(String endhour) {
		this.endhour = endhour;
	}

	public void setInvoiceCon(String invoiceCon) {
		this.invoiceCon = invoiceCon;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	/**
	 * Assigns without this because the field IsInvoice differs from the parameter isInvoice only
	 * in case.
	 */
	public void setIsInvoice(String isInvoice) {
		IsInvoice = isInvoice;
	}

	public void setLogisticsPrice(String logisticsPrice) {
		this.logisticsPrice = logisticsPrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setPaymentText(String paymentText) {
		this.paymentText = paymentText;
	}

	/**
	 * Though called on an instance, it writes the static field, so getProInfoVo returns the new
	 * value everywhere. It does not touch proInfoVoList.
	 */
	public void setProInfoVo(ProInfoVo proInfoVo) {
		WaitDeliveryDetailsVo.proInfoVo = proInfoVo;
	}

	public void setProInfoVoList(ArrayList<ProInfoVo> proInfoVoList) {
		this.proInfoVoList = proInfoVoList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	
}
