/*
 * Countdown for the verification-code button. Each tick disables the button and shows the
 * remaining whole seconds. On finish it restores the send-code label, clickability and rounded
 * background.
 */
package com.talmerix.cloudmall.openshop;

import android.os.CountDownTimer;

import com.zhjl.ling.cloudmall.R;

class VerifyCodeCountdownTimer extends CountDownTimer {
	final StoreInfoSettingActivity activity;
	public VerifyCodeCountdownTimer(StoreInfoSettingActivity activity0, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		activity = activity0;
	}

	@Override
	public void onFinish() { // 计时完毕时触发
		activity.codeButton.setText(activity.getResources().getString(R.string.send_verificationCode));
		activity.codeButton.setClickable(true);
		activity.codeButton.setBackgroundResource(R.drawable.background_view_rounded_single);
	}

	@Override
	public void onTick(long millisUntilFinished) { // 计时过程显示
		activity.codeButton.setClickable(false);
		activity.codeButton.setBackgroundResource(R.drawable.next_selector);
		// Integer division truncates, so 59,999 ms left shows 59.
		activity.codeButton.setText(millisUntilFinished / 1000 + "秒");
	}
}
