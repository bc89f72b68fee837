/*
 * Holds one order line as plain strings, with the same fields as OrderData except order_status,
 * product_status and setmeal. The fields are public and mirrored by getters and setters, so either
 * route reads and writes the same values, and nothing here turns quantity or prices into numbers.
 */
package com.talmerix.cloudmall.openshop;

public class OrderListData {
	public String order_id;
	public String status;//-- 商品状态
	public String name;//-- 商品名字
	public String pic;//-- 商品图片
	public String num;//-- 商品数量
	public String price;//-- 商品价格
	public String prices_paid; //-- 支付价格
	
	
	
	
	public String getName() {
		return name;
	}
	public String getNum() {
		return num;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getPic() {
		return pic;
	}
	public String getPrice() {
		return price;
	}
	public String getPrices_paid() {
		return prices_paid;
	}
	public String getStatus() {
		return status;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPrices_paid(String prices_paid) {
		this.prices_paid = prices_paid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
