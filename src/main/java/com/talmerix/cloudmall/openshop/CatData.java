/*
 * Category record that Gson fills directly through its fields; the getters only read them.
 */
package com.talmerix.cloudmall.openshop;

/**
 * 店铺类型（一级或二级），由Gson从getShopCat返回的list解析
 */
public class CatData {
	String catId;//-- 类型id
	String catName;//-- 类型名称

	public String getCatId() {
		return catId;
	}
	public String getCatName() {
		return catName;
	}
}
