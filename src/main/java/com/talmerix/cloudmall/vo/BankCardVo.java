/*
 * Serializable bean that holds one bank card record as plain String fields: the card number and
 * name, the bank name and code, the branch and its address, and province, city and district each
 * as an id plus a name. Getters and setters read and write the fields directly with no checks, so
 * null, blank or badly formed values pass through unchanged. No state is shared between instances,
 * and no call order is required.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class BankCardVo implements Serializable{
	/**
	 * Fixed at 1; Java serialization rejects stored objects whose class declares a different
	 * value, so change it only when older serialized forms should stop loading.
	 */
	private static final long serialVersionUID = 1L;
	private String bankAddress;
	private String bankArea;
	private String bankBranch;
	private String bankBranchAddress;
	/**
	 * Ids and the card number are Strings, so leading zeros and any separators are kept exactly as
	 * given, and nothing here parses or validates them.
	 */
	private String bankCardId;
	private String bankCardName;
	private String bankCardNo;
	/**
	 * Location levels come in id and name pairs (province, city, district); the setters do not
	 * keep a pair consistent, so set both members together.
	 */
	private String bankCityId;
	private String bankCityName;
	private String bankCode;
	private String bankDistrictId;
	private String bankDistrictName;
	private String bankName;
	private String bankProvinceId;
	private String bankProvinceName;
	
	/**
	 * Returns the literal 1L instead of reading serialVersionUID, so the two stay equal only while
	 * both say 1.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}
	public String getBankAddress() {
		return bankAddress;
	}
	public String getBankArea() {
		return bankArea;
	}
	public String getBankBranch() {
		return bankBranch;
	}
	public String getBankBranchAddress() {
		return bankBranchAddress;
	}
	public String getBankCardId() {
		return bankCardId;
	}
	public String getBankCardName() {
		return bankCardName;
	}
	public String getBankCardNo() {
		return bankCardNo;
	}
	public String getBankCityId() {
		return bankCityId;
	}
	public String getBankCityName() {
		return bankCityName;
	}
	public String getBankCode() {
		return bankCode;
	}
	public String getBankDistrictId() {
		return bankDistrictId;
	}
	public String getBankDistrictName() {
		return bankDistrictName;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankProvinceId() {
		return bankProvinceId;
	}
	public String getBankProvinceName() {
		return bankProvinceName;
	}
	
	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}
	public void setBankArea(String bankArea) {
		this.bankArea = bankArea;
	}
	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}
	public void setBankBranchAddress(String bankBranchAddress) {
		this.bankBranchAddress = bankBranchAddress;
	}
	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
	public void setBankCardName(String bankCardName) {
		this.bankCardName = bankCardName;
	}
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	public void setBankCityId(String bankCityId) {
		this.bankCityId = bankCityId;
	}
	public void setBankCityName(String bankCityName) {
		this.bankCityName = bankCityName;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setBankDistrictId(String bankDistrictId) {
		this.bankDistrictId = bankDistrictId;
	}
	public void setBankDistrictName(String bankDistrictName) {
		this.bankDistrictName = bankDistrictName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankProvinceId(String bankProvinceId) {
		this.bankProvinceId = bankProvinceId;
	}
	public void setBankProvinceName(String bankProvinceName) {
		this.bankProvinceName = bankProvinceName;
	}
	
}
