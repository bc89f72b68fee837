/*
 * Serializable bean of three String fields, cat, catid and next, whose getters and setters store
 * and return values, null included, without checks.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class CategoryVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String cat;
	private String catid;
	private String next;
	public String getCat() {
		return cat;
	}
	public String getCatid() {
		return catid;
	}
	public String getNext() {
		return next;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
}
