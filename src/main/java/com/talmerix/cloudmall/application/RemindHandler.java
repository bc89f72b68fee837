/*
 * Handles ReminderTask's messages on the handler's thread and sends a remind request only when the
 * login data holds a non-empty user and user id.
 */
package com.talmerix.cloudmall.application;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talmerix.cloudmall.vo.LoadInfoVo;

class RemindHandler extends Handler {
	
	final CloudMallApplication app;
	
	RemindHandler(CloudMallApplication cloud){
		super();
		app = cloud;
	}

	@Override
	public void handleMessage(Message msg) {
		if(!TextUtils.isEmpty(LoadInfoVo.getInstance().getUserid())){
			final String user = LoadInfoVo.getInstance().getUser();
			// The user id is what gets sent as the shopid parameter.
			final String shopId = LoadInfoVo.getInstance().getUserid();
			if(!TextUtils.isEmpty(user) && !TextUtils.isEmpty(shopId)){
				app.sendRemindRequest(user, shopId);
			}
		}
	}

}
