package com.talmerix.cloudmall.shop.activity;

/**
 * Runs a once-a-second countdown on obtainButton through activity.countdownHandler. Each run with
 * time left and stopped false decrements secondsLeft, disables the button, shows the count and
 * reposts itself after 1000 ms.
 */
public class DrawmoneyPwdCountdown implements Runnable{
	final ShopDrawmoneyPwdUpdateActivity activity;
	public boolean stopped;
	int secondsLeft;
	
	public DrawmoneyPwdCountdown(ShopDrawmoneyPwdUpdateActivity activity){
		this.activity = activity;
		stopped = false;
		secondsLeft = 60;
	}

	@Override
	public void run() {
		if(secondsLeft != 0 && !stopped){
			--secondsLeft;
			activity.obtainButton.setEnabled(false);
			StringBuffer text = new StringBuffer();
			text.append("发送中(").append(secondsLeft).append(")");
			activity.obtainButton.setText(text.toString());
			activity.countdownHandler.postDelayed(this, 1000);
		}else{
			stopped = false;
			activity.obtainButton.setEnabled(true);
			activity.obtainButton.setText("重新发送");
			activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
			secondsLeft = 60;
		}
	}
}
