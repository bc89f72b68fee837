/*
 * Deferred task that simulates a user click on the held SwitchButton.
 */
package com.talmerix.cloudmall.view;

final class PerformClickRunnable implements Runnable {
  final SwitchButton switchButton;

  PerformClickRunnable(SwitchButton switchButton) {
    this.switchButton = switchButton;
  }

  @Override
  public void run() {
    switchButton.performClick();
  }
}
