package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class LoadInfoVo implements Serializable {
	 
	 /**
	  * Shared instance, null until the first getInstance call.
	  */
	 private static LoadInfoVo vo ;
	   
	 private String user ;
	 private String password ;
	 private String type ;
	 private String isSet;//是否设置支付密码
	 private String statu;//用户状态
	 private String shoptype;// 认证的商户类型
	 private String userid;
	 
	 /**
	  * Creates the instance on first use. Later calls return that same object.
	  */
	 public static  LoadInfoVo getInstance(){
		  
		  if(vo == null){
			 vo = new LoadInfoVo();
		  }
		  
		  return vo;
	  }
	//清空单例对象的值
	public void clearUserData(){
		// Clears the fields of this one object, so callers holding it see the next user's login.
		user = password = type = isSet = statu = shoptype = userid = null;
	}
	
	 
		 
	  public String getIsSet() {
			return isSet;
		}

		public void setIsSet(String isSet) {
			this.isSet = isSet;
		}
		
	  public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getStatu() {
			return statu;
		}

		public void setStatu(String statu) {
			this.statu = statu;
		}

		public String getShoptype() {
			return shoptype;
		}

		public void setShoptype(String shoptype) {
			this.shoptype = shoptype;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

	
}
