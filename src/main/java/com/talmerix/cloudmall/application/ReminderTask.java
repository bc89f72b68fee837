/*
 * Timer job that runs on the Timer thread and only posts a message to the application's
 * RemindHandler, which does the actual work.
 */
package com.talmerix.cloudmall.application;

import android.os.Message;

import java.util.TimerTask;

class ReminderTask extends TimerTask {
	
	final CloudMallApplication app;
	
	ReminderTask(CloudMallApplication cloud){
		super();
		app = cloud;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		// 消息标识
		msg.what = 1;
		app.handler.sendMessage(msg);
	}

}
