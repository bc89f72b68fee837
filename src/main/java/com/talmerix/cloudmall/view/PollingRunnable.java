/*
 * Self-rescheduling animation loop: while the SwitchButton's animating flag is set, each run
 * advances one step and hands itself back to HandlerUtils. The loop stops once the flag clears.
 */
package com.talmerix.cloudmall.view;

import com.talmerix.cloudmall.utils.HandlerUtils;

final class PollingRunnable implements Runnable {
  final SwitchButton switchButton;

  PollingRunnable(SwitchButton switchButton) {
    this.switchButton = switchButton;
  }

  @Override
  public void run() {
    if (switchButton.animating) {
    	switchButton.animateStep();
      HandlerUtils.schedule(this);
    }
  }
}
