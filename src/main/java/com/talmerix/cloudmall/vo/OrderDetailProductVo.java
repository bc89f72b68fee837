/*
 * Serializable line item of an order: detail id, picture, name, price, product id, quantity,
 * package type and lock state, each held as a String.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class OrderDetailProductVo implements Serializable{
private String   code;//订单明细id
private String   pic;//图片
private String   name;//商品名称
/**
 * price and num are Strings, so arithmetic needs parsing first: "12.50" and "3" give 37.5 only
 * after Double.parseDouble and Integer.parseInt.
 */
private String   price;//商品价格
private String   pid;//商品id
private String   num;//商品数量
private String   setmeal;//商品套餐类型
private String   islock;//商品锁定状态
public String getCode() {
	return code;
}
public String getPic() {
	return pic;
}
public String getName() {
	return name;
}
public String getPrice() {
	return price;
}
public String getPid() {
	return pid;
}
public String getNum() {
	return num;
}
public String getSetmeal() {
	return setmeal;
}
public String getIslock() {
	return islock;
}
public void setCode(String code) {
	this.code = code;
}
public void setPic(String pic) {
	this.pic = pic;
}
public void setName(String name) {
	this.name = name;
}
public void setPrice(String price) {
	this.price = price;
}
public void setPid(String pid) {
	this.pid = pid;
}
public void setNum(String num) {
	this.num = num;
}
public void setSetmeal(String setmeal) {
	this.setmeal = setmeal;
}
public void setIslock(String islock) {
	this.islock = islock;
}

}
