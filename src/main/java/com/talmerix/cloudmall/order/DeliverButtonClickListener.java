/*
 * Click handler that, on any tap, asks the Activity_Deliver_Good it was built with to show its
 * logistics dialog.
 */
package com.talmerix.cloudmall.order;

import android.view.View;

class DeliverButtonClickListener implements View.OnClickListener
{
  final Activity_Deliver_Good activity;

  DeliverButtonClickListener(Activity_Deliver_Good activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.showLogisticsDialog();
  }
}
