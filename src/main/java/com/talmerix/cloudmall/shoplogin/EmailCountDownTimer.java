/*
 * Locks the email reset screen's OK button on every tick of a countdown and, when the countdown
 * ends, makes it clickable again with its normal background; the label is never changed.
 */
package com.talmerix.cloudmall.shoplogin;

import android.os.CountDownTimer;

import com.zhjl.ling.cloudmall.R;

class EmailCountDownTimer extends CountDownTimer {
	final FindByEmail activity;

	public EmailCountDownTimer(FindByEmail findByEmail, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = findByEmail;
	}

	@Override
	public void onFinish() {
		activity.okButton.setClickable(true);
		activity.okButton.setBackgroundResource(R.drawable.background_view_rounded_single);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 倒计时false
		activity.okButton.setClickable(false);
		activity.okButton.setBackgroundResource(R.drawable.next_selector);
	}
}
