package com.talmerix.cloudmall.vo;

import java.io.Serializable;

/**
 * Public fields with no accessors. It is Serializable, as the NoPayInfo that holds it is.
 */
public class RefundAddress implements Serializable {
	
	public String address;
	public String addtime;
	public String mobile;
	public String name;
	public String tel;
}
