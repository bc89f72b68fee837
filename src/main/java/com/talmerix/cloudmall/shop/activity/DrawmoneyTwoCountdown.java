package com.talmerix.cloudmall.shop.activity;

/**
 * Counts down once a second on sendSmsButton through activity.countdownHandler. It reposts itself
 * every 1000 ms while secondsLeft is above zero and stopped is false.
 */
public class DrawmoneyTwoCountdown implements Runnable{
	final ShopDrawmoneyTwoActivity activity;
	public boolean stopped;
	int secondsLeft;
	
	public DrawmoneyTwoCountdown(ShopDrawmoneyTwoActivity activity){
		this.activity = activity;
		stopped = false;
		secondsLeft = 60;
	}

	@Override
	public void run() {
		if(secondsLeft != 0 && !stopped){
			--secondsLeft;
			activity.sendSmsButton.setEnabled(false);
			StringBuffer text = new StringBuffer();
			text.append("发送中(").append(secondsLeft).append(")");
			activity.sendSmsButton.setText(text.toString());
			activity.countdownHandler.postDelayed(this, 1000);
		}else{
			stopped = false;
			activity.sendSmsButton.setEnabled(true);
			activity.sendSmsButton.setText("重新发送");
			activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
			secondsLeft = 60;
		}
	}
}
