/*
 * Countdown for the mobile reset screen's send-code button: each tick locks the button and shows
 * the whole seconds left, and the finish restores its send label, clickability and normal
 * background.
 */
package com.talmerix.cloudmall.shoplogin;

import android.os.CountDownTimer;

import com.zhjl.ling.cloudmall.R;

class CodeCountDownTimer extends CountDownTimer {
	final FindByMobile activity;

	public CodeCountDownTimer(FindByMobile findByMobile, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = findByMobile;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText(activity.getResources().getString(R.string.send_verificationCode));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.background_view_rounded_single);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 倒计时false
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setBackgroundResource(R.drawable.next_selector);
		// Integer division drops the remainder, e.g. 119400 ms left shows as "119秒".
		activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}
}
