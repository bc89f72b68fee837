/*
 * Tap handler for NoPayOrderdetail that opens NoDeliverGoodActivity for the same order by passing
 * on the order_id extra from its own intent, then dismisses contactDialog when it is set.
 */
package com.talmerix.cloudmall.order;

import android.content.Intent;
import android.view.View;

class NoPayToNoDeliverClickListener
  implements View.OnClickListener
{
  final NoPayOrderdetail orderdetail;

  NoPayToNoDeliverClickListener(NoPayOrderdetail orderdetail)
  {
    this.orderdetail = orderdetail;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.orderdetail, NoDeliverGoodActivity.class);
    intent.putExtra("order_id", this.orderdetail.getIntent().getStringExtra("order_id"));
    this.orderdetail.startActivity(intent);

    if (this.orderdetail.contactDialog != null)
      this.orderdetail.contactDialog.dismiss();
  }
}
