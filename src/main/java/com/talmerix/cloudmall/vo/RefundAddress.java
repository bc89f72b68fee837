package com.talmerix.cloudmall.vo;

/**
 * Public fields with no accessors. It does not implement Serializable.
 */
public class RefundAddress  {
	
	public String address;
	public String addtime;
	public String mobile;
	public String name;
	public String tel;
}
