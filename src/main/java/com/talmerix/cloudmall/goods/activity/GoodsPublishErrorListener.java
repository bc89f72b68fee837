/*
 * Single Volley error handler for the goods publish screen. activity.currentCategoryTag picks how
 * much category state to roll back. An empty tag resets all three levels, "categoryOneTag" resets
 * levels two and three, and "categoryTwoTag" resets level three. Each of these hides the reset
 * rows and stops the loading animation of the level that was being fetched. Every error then shows
 * a toast and dismisses the progress dialog.
 */
package com.talmerix.cloudmall.goods.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;

/**
 * 错误监听器
 */
class GoodsPublishErrorListener implements Response.ErrorListener {

	final GoodsPublishActivity activity;

	GoodsPublishErrorListener(GoodsPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Matches the clearing done in GoodsPublishItemClickListener before loadCategory, so a
		// failed load leaves nothing selected below the level just picked.
		if (TextUtils.isEmpty(activity.currentCategoryTag)) {
			activity.categoryOneList.clear();
			activity.categoryTwoList.clear();
			activity.categoryThreeList.clear();
			activity.categoryTwoView.setText("");
			activity.categoryTwoView.setTag("");
			activity.categoryThreeView.setText("");
			activity.categoryThreeView.setTag("");
			View categoryTwoRow = (View) activity.categoryTwoView.getParent();
			View categoryThreeRow = (View) activity.categoryThreeView.getParent();
			categoryTwoRow.setVisibility(View.GONE);
			categoryThreeRow.setVisibility(View.GONE);
			// Passes null instead of the arrow drawable that CategoryResponseListener passes when
			// a load succeeds.
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryOneProgress, null);
		} else if ("categoryOneTag".equals(activity.currentCategoryTag)) {
			activity.categoryTwoView.setText("");
			activity.categoryTwoView.setTag("");
			activity.categoryThreeView.setText("");
			activity.categoryThreeView.setTag("");
			activity.categoryTwoList.clear();
			activity.categoryThreeList.clear();
			View categoryTwoRow = (View) activity.categoryTwoView.getParent();
			View categoryThreeRow = (View) activity.categoryThreeView.getParent();
			categoryTwoRow.setVisibility(View.GONE);
			categoryThreeRow.setVisibility(View.GONE);
			// A pick at level one requests level two, so level two's progress view is the one
			// stopped here.
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryTwoProgress, null);
		} else if ("categoryTwoTag".equals(activity.currentCategoryTag)) {
			View categoryThreeRow = (View) activity.categoryThreeView.getParent();
			categoryThreeRow.setVisibility(View.GONE);
			activity.categoryThreeView.setText("");
			activity.categoryThreeView.setTag("");
			activity.categoryThreeList.clear();
			// Any other tag, such as "categoryThreeTag", skips the category reset entirely and
			// only gets the toast below.
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryThreeProgress, null);
		}

		// Any failure, category or not, ends with a toast and closes the progress dialog. When
		// NetworkUtils.isNetworkAvailable is true the message asks to retry later; otherwise it asks to check
		// network settings.
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			ToastUtils.show(activity.context, "网络不给力，请稍后再试。");
		} else {
			ToastUtils.show(activity.context, "网络异常，请检查网络设置");
		}

		activity.dismissProgressDialog();

	}

}
