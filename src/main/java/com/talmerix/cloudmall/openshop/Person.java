/*
 * Item record for the city, province and attribute lists. Gson fills name, id and flag; the two
 * constructors build items in code, either with a name only or with a name and a pinyin name.
 */
package com.talmerix.cloudmall.openshop;

/**
 * 城市、省份或属性列表的一项，由Gson从返回的list解析（name、id、flag）。
 * 只有名字的项是列表中的字母标题。getName返回保存的同一个字符串，调用方用==比较。
 */
public class Person {
	private String name;//-- 名称
	private String id;
	private String flag;//-- 只有省份带
	private String pinYinName;//-- 拼音名

	public Person(String name) {
		this.name = name;
	}

	/**
	 * pinYinName stays null unless it is set here or through setPinYinName.
	 */
	public Person(String name, String pinYinName) {
		this.name = name;
		this.pinYinName = pinYinName;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFlag() {
		return flag;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}
}
