/*
 * Deferred task that sets the held SwitchButton's checked state to the value captured at
 * construction.
 */
package com.talmerix.cloudmall.view;

class CheckedRunnable implements Runnable {
  final SwitchButton switchButton;

  private final boolean checked;

  CheckedRunnable(SwitchButton switchButton, boolean checked) {
    this.switchButton = switchButton;
    this.checked = checked;
  }

  @Override
  public void run() {
    switchButton.setChecked(checked);
  }
}
