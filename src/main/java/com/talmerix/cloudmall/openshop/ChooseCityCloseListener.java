/*
 * Click handler that closes the city-choosing activity it holds by calling finish on any click.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

class ChooseCityCloseListener implements View.OnClickListener {

  final ChooseCityActivity activity;

  ChooseCityCloseListener(ChooseCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();

  }

}
