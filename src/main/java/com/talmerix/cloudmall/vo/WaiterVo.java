/*
 * Holds one waiter account record as five strings: account, id, nickname, password and status.
 * Each setter stores its argument unchanged and each getter returns it. Only the default
 * constructor exists, so every field starts null.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class WaiterVo implements Serializable{
	private String waiterAccount;// 账号和手机号
	private String waiterId;//ID
	private String waiterNickname;// 昵称
	/**
	 * Stored as given. As an instance field of a Serializable class, it is written out whenever
	 * the object is serialized.
	 */
	private String waiterPassword;//密码
	private String waiterStatus;// 状态
	public String getWaiterAccount() {
		return waiterAccount;
	}
	public String getWaiterId() {
		return waiterId;
	}
	public String getWaiterNickname() {
		return waiterNickname;
	}
	public String getWaiterPassword() {
		return waiterPassword;
	}
	public String getWaiterStatus() {
		return waiterStatus;
	}
	public void setWaiterAccount(String waiterAccount) {
		this.waiterAccount = waiterAccount;
	}
	public void setWaiterId(String waiterId) {
		this.waiterId = waiterId;
	}
	public void setWaiterNickname(String waiterNickname) {
		this.waiterNickname = waiterNickname;
	}
	public void setWaiterPassword(String waiterPassword) {
		this.waiterPassword = waiterPassword;
	}
	public void setWaiterStatus(String waiterStatus) {
		this.waiterStatus = waiterStatus;
	}
	
	
	
}
