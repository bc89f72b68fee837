/*
 * Handles the publish request response. Result "0" returns RESULT_OK with the launching intent,
 * adds whether the "publish yes" radio is checked and editGoodsId, then finishes the activity. Any
 * other result shows the server message. The progress dialog is dismissed first in both cases.
 */
package com.talmerix.cloudmall.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

/**
 * 发布商品响应监听器
 */
class PublishResponseListener implements Response.Listener {

	final GoodsPublishActivity activity;

	PublishResponseListener(GoodsPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handlePublishResponse((JSONObject) response);
	}

	public void handlePublishResponse(JSONObject response) {
		LogUtils.log(response.toString());
		activity.dismissProgressDialog();
		String result = response.optString("result");
		if ("0".equals(result)) {
			// Reuses the activity's own launch intent, so the extras it was started with go back
			// to the caller together with the two added here.
			Intent intent = activity.getIntent();
			intent.putExtra("isPublish", ((RadioButton) activity.findViewById(R.id.rb_publish_yes)).isChecked());
			intent.putExtra("editGoodsId", activity.editGoodsId);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			ToastUtils.show(activity, response.optString("message"));
		}
	}

}
