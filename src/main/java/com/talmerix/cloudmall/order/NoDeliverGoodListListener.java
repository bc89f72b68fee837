/*
 * Takes the server's JSON reply for NoDeliverGoodActivity and shows its "list" value as plain text
 * in the activity's contentView.
 */
package com.talmerix.cloudmall.order;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class NoDeliverGoodListListener
  implements Response.Listener<JSONObject>
{
  final NoDeliverGoodActivity activity;

  NoDeliverGoodListListener(NoDeliverGoodActivity activity)
  {
    this.activity = activity;
  }

  public void handleListResponse(JSONObject response) {
    Log.i("111111", response + "");
    try {
      // A reply without "list" throws here; the exception is printed and contentView keeps its old
      // text.
      String text = response.getString("list");
      this.activity.contentView.setText(text);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(JSONObject response) {
    handleListResponse(response);
  }
}
