/*
 * Four private String fields with no accessors, so outside code reaches them only through
 * serialization or reflection.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class LogisticsVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String   logiCity;//城市
	private String   logiFee;//邮费
	private String  logiPayer;//计价方式
	private String  logiProvince;
	
}
