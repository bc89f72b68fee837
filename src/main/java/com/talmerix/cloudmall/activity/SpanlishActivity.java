/*
 * Splash screen shown full screen with no title or navigation bar. When LoadInfoVo holds both a
 * user id and a user, it opens MainActivity and finishes at once; otherwise it runs a countdown
 * task once a second on a timer.
 */
package com.talmerix.cloudmall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.Timer;

/** 启动图 */
public class SpanlishActivity extends CloudMallBaseActivity {

	private Timer splashTimer;

	int countdown = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去掉导航栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			getWindow().setAttributes(params);
		}
		// Comes after the title and window settings, since requestWindowFeature must be called
		// before content is added.
		setContentView(R.layout.activity_spanish);

		// 已登录则直接进入主界面，否则开始倒计时
		if (TextUtils.isEmpty(LoadInfoVo.getInstance().getUserid())
				|| TextUtils.isEmpty(LoadInfoVo.getInstance().getUser())) {
			startCountdown();
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void startCountdown() {
		SplashCountdownTask task = new SplashCountdownTask(this);

		// A daemon timer, so its thread does not keep the process alive.
		splashTimer = new Timer(true);

		// First run after 1 s, then every 1 s, on the timer's thread rather than the UI thread.
		splashTimer.schedule(task, 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		if (splashTimer != null) {
			// Stops further runs so the task never fires for a destroyed activity.
			splashTimer.cancel();
			splashTimer = null;
		}
		super.onDestroy();
	}
}
