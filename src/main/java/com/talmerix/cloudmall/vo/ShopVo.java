/*
 * Serializable bean that describes a shop: the account balance as a double, a list of ShopWorkVo
 * entries, and String fields for the id, name, logo, manager, phone, type, status, start and end
 * times, goods count and reminder flag. The getters and setters copy values straight through
 * without checks.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopVo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A double, so 0.1 + 0.2 sums to 0.30000000000000004; round the balance before display or
	 * comparison.
	 */
	private double accountSum;
	private String isRemind;
	private String sellerpointsimg;
	private String shopEndTime;
	/**
	 * Held as a String; converting it with Integer.parseInt throws NumberFormatException on null,
	 * empty or non-numeric text.
	 */
	private String shopGoodsCount;
	private String shopId;
	private String shopLogo;
	private String shopManager;
	private String shopName;
	private String shopStartTime;
	private String shopStatus;
	private String shopTel;
	private String shopType;
	private String shopUserName;
	/**
	 * Public with no getter or setter, so callers use the field directly, and it is null until
	 * assigned. Serializing the shop succeeds only if every element in the list is Serializable
	 * too.
	 */
	public ArrayList<ShopWorkVo> shopWorkVos; 
	public double getAccountSum() {
		return accountSum;
	}
	public String getIsRemind() {
		return isRemind;
	}
	public String getSellerpointsimg() {
		return sellerpointsimg;
	}
	public String getShopEndTime() {
		return shopEndTime;
	}
	public String getShopGoodsCount() {
		return shopGoodsCount;
	}
	public String getShopId() {
		return shopId;
	}
	public String getShopLogo() {
		return shopLogo;
	}
	public String getShopManager() {
		return shopManager;
	}
	public String getShopName() {
		return shopName;
	}
	public String getShopStartTime() {
		return shopStartTime;
	}
	public String getShopStatus() {
		return shopStatus;
	}
	public String getShopTel() {
		return shopTel;
	}
	public String getShopType() {
		return shopType;
	}
	public String getShopUserName() {
		return shopUserName;
	}
	public void setAccountSum(double accountSum) {
		this.accountSum = accountSum;
	}
	public void setIsRemind(String isRemind) {
		this.isRemind = isRemind;
	}
	public void setSellerpointsimg(String sellerpointsimg) {
		this.sellerpointsimg = sellerpointsimg;
	}
	public void setShopEndTime(String shopEndTime) {
		this.shopEndTime = shopEndTime;
	}
	public void setShopGoodsCount(String shopGoodsCount) {
		this.shopGoodsCount = shopGoodsCount;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}
	public void setShopManager(String shopManager) {
		this.shopManager = shopManager;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setShopStartTime(String shopStartTime) {
		this.shopStartTime = shopStartTime;
	}
	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}
	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public void setShopUserName(String shopUserName) {
		this.shopUserName = shopUserName;
	}
 
	
}
