/*
 * Holds one order row as plain strings: ids, order and product status, name, picture, quantity,
 * unit price, paid price and a setmeal value. The fields are public and also have matching getters
 * and setters, so both kinds of access reach the same values. The snake_case field names are the
 * keys a default Gson mapping would use, so renaming a field changes the JSON key it binds to.
 */
package com.talmerix.cloudmall.openshop;

public class OrderData {
	public String order_id;
	public String order_status;//-- 订单状态
	public String status;//-- 商品状态
	public String name;//-- 商品名字
	public String pic;//-- 商品图片
	public String num;//-- 商品数量
	public String price;//-- 商品价格
	public String prices_paid; //-- 支付价格
	public String product_status;
	public String setmeal;
	
	
	public String getName() {
		return name;
	}
	public String getNum() {
		return num;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_status() {
		return order_status;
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
	public String getProduct_status() {
		return product_status;
	}
	public String getSetmeal() {
		return setmeal;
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
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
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
	public void setProduct_status(String product_status) {
		this.product_status = product_status;
	}
	public void setSetmeal(String setmeal) {
		this.setmeal = setmeal;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
