/*
 * Bean for one goods item: identity (goodsId, goodsNo, _id, shopId), three category levels, names
 * and descriptive text, prices and shipping fees as doubles, counts as ints, a float grade and a
 * list of GoodsStandardVo variants. Every data field except the variant list is public, so code
 * may read or write it either directly or through its accessor; both routes reach the same field.
 * The accessors do no checks.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsVo extends BaseDto implements Serializable {

	public static final int dbVersion = 8;
	/**
	 * EMSPrice, expressPrice, postPrice and the goods prices are doubles, so 0.1 + 0.2 gives
	 * 0.30000000000000004; round before showing or comparing amounts.
	 */
	public double EMSPrice; // EMS
	/**
	 * An int id kept apart from the String goodsId; nothing in this class ties the two together.
	 */
	public int _id;
	public double expressPrice; // express价格
	/** 品牌 */
	public String goodsBrand;
	/** 收藏人数 */
	public int goodsCollectNum;
	/** 颜色分类 */
	public String goodsColorClassify;
	/** 当前价格 */
	public double goodsCurrentPrice;
	public String goodsDetail;
	/** 商品评分 */
	public float goodsGrade;
	/** 商品id */
	public String goodsId;
	/** 商品简介 */
	public String goodsIntro;
	/** 库存 */
	public int goodsInventory;
	/** 原价(市场价) */
	public double goodsMarketPrice;

	/** 商品名称 */
	public String goodsName;
	/** 商品编号 */
	public String goodsNo;
	/** 商品类目——第一级 */
	public String goodsOneType;
	/** 头图 */
	public String goodsPicture;
	/** 图片 */
	public String goodsPictures;
	/** 总销量 */
	public int goodsSalesVolume;
	/**
	 * Package-private, unlike the public data fields, so classes outside this package reach it
	 * only through getGoodsStandardVos and setGoodsStandardVos.
	 */
	ArrayList<GoodsStandardVo> goodsStandardVos;
	/** 商品状态 */
	public String goodsStatus;
	/** 商品类目——第三级 */
	public String goodsThreeType;
	/** 商品标题 */
	public String goodsTitle;
	/** 商品类目——第二级 */
	public String goodsTwoType;
	/** 商品类型 */
	public String goodsType;
	/**
	 * These four flags are Strings, not booleans; null, an empty string and any other text are
	 * distinct values that the accessors pass through unchanged.
	 */
	public String isInvoice; // 是否开发票
	public String isPublish; // 商品状态
	public String isService; // 是否支持售后服务
	public String logiPayer; // 价格模式
	public double postPrice; // 邮寄价格
	public String shopId;
	/**
	 * Fixed at 1L; serialization checks it against stored objects, so changing it stops earlier
	 * serialized goods from loading.
	 */
	private static final long serialVersionUID = 1L;

	public double getEMSPrice() {
		return EMSPrice;
	}

	public double getExpressPrice() {
		return expressPrice;
	}

	public String getGoodsBrand() {
		return goodsBrand;
	}

	public int getGoodsCollectNum() {
		return goodsCollectNum;
	}

	public String getGoodsColorClassify() {
		return goodsColorClassify;
	}

	/**
	 * Current and market prices are independent fields; nothing here keeps the current price at or
	 * below the market price.
	 */
	public double getGoodsCurrentPrice() {
		return goodsCurrentPrice;
	}

	public String getGoodsDetail() {
		return goodsDetail;
	}

	public float getGoodsGrade() {
		return goodsGrade;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsIntro() {
		return goodsIntro;
	}

	public int getGoodsInventory() {
		return goodsInventory;
	}

	public double getGoodsMarketPrice() {
		return goodsMarketPrice;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public String getGoodsOneType() {
		return goodsOneType;
	}

	public String getGoodsPicture() {
		return goodsPicture;
	}

	public String getGoodsPictures() {
		return goodsPictures;
	}

	public int getGoodsSalesVolume() {
		return goodsSalesVolume;
	}

	/**
	 * Returns the stored list itself, not a copy, and it is null until setGoodsStandardVos runs.
	 */
	public ArrayList<GoodsStandardVo> getGoodsStandardVos() {
		return goodsStandardVos;
	}

	public String getGoodsStatus() {
		return goodsStatus;
	}

	public String getGoodsThreeType() {
		return goodsThreeType;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public String getGoodsTwoType() {
		return goodsTwoType;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getIsInvoice() {
		return isInvoice;
	}

	public String getIsPublish() {
		return isPublish;
	}

	public String getIsService() {
		return isService;
	}

	public String getLogiPayer() {
		return logiPayer;
	}

	public double getPostPrice() {
		return postPrice;
	}

	public String getShopId() {
		return shopId;
	}

	public int get_id() {
		return _id;
	}

	/**
	 * The parameter is spelled eMSPrice, so the plain assignment targets the field EMSPrice
	 * without needing this.
	 */
	public void setEMSPrice(double eMSPrice) {
		EMSPrice = eMSPrice;
	}

	public void setExpressPrice(double expressPrice) {
		this.expressPrice = expressPrice;
	}

	public void setGoodsBrand(String goodsBrand) {
		this.goodsBrand = goodsBrand;
	}

	public void setGoodsCollectNum(int goodsCollectNum) {
		this.goodsCollectNum = goodsCollectNum;
	}

	public void setGoodsColorClassify(String goodsColorClassify) {
		this.goodsColorClassify = goodsColorClassify;
	}

	public void setGoodsCurrentPrice(double goodsCurrentPrice) {
		this.goodsCurrentPrice = goodsCurrentPrice;
	}

	public void setGoodsDetail(String goodsDetail) {
		this.goodsDetail = goodsDetail;
	}

	public void setGoodsGrade(float goodsGrade) {
		this.goodsGrade = goodsGrade;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsIntro(String goodsIntro) {
		this.goodsIntro = goodsIntro;
	}

	/**
	 * Takes any int, negatives included; stock is not checked against goodsSalesVolume or against
	 * the variant stocks.
	 */
	public void setGoodsInventory(int goodsInventory) {
		this.goodsInventory = goodsInventory;
	}

	public void setGoodsMarketPrice(double goodsMarketPrice) {
		this.goodsMarketPrice = goodsMarketPrice;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setGoodsOneType(String goodsOneType) {
		this.goodsOneType = goodsOneType;
	}

	public void setGoodsPicture(String goodsPicture) {
		this.goodsPicture = goodsPicture;
	}

	public void setGoodsPictures(String goodsPictures) {
		this.goodsPictures = goodsPictures;
	}

	public void setGoodsSalesVolume(int goodsSalesVolume) {
		this.goodsSalesVolume = goodsSalesVolume;
	}

	public void setGoodsStandardVos(ArrayList<GoodsStandardVo> goodsStandardVos) {
		this.goodsStandardVos = goodsStandardVos;
	}

	public void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public void setGoodsThreeType(String goodsThreeType) {
		this.goodsThreeType = goodsThreeType;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public void setGoodsTwoType(String goodsTwoType) {
		this.goodsTwoType = goodsTwoType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setIsInvoice(String isInvoice) {
		this.isInvoice = isInvoice;
	}

	public void setIsPublish(String isPublish) {
		this.isPublish = isPublish;
	}

	public void setIsService(String isService) {
		this.isService = isService;
	}

	public void setLogiPayer(String logiPayer) {
		this.logiPayer = logiPayer;
	}

	public void setPostPrice(double postPrice) {
		this.postPrice = postPrice;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
