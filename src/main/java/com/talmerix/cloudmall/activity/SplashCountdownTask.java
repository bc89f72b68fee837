/*
 * Timer tick for the splash screen. Each run adds one to the activity's counter, and on the third
 * run it opens the home page and finishes the splash activity, unless that activity is already
 * finishing.
 */
package com.talmerix.cloudmall.activity;

import android.content.Intent;

import com.talmerix.cloudmall.shoplogin.LoadHomePageActivity;

import java.util.TimerTask;

class SplashCountdownTask extends TimerTask {
	final SpanlishActivity activity;
	SplashCountdownTask(SpanlishActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.countdown++;
		// Tests equality rather than >=, so the jump fires only once even if the timer keeps
		// running.
		if (activity.countdown == 3 && !activity.isFinishing()) { // 当计时结束后跳转至主界面
			Intent intent = new Intent(activity, LoadHomePageActivity.class);
			activity.startActivity(intent);
			activity.finish(); // 结束当前活动
		}

	}
}
