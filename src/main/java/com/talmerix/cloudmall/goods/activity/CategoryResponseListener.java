/*
 * Handles the Volley response to a category request on the goods publish screen. It parses the
 * category list and the spec groups from the response. It then chooses between the spec button row
 * and the stock edit row and resets any existing specs. Finally it stores the list in the activity
 * field for the level named by the tag this listener was built with, and stops that level's
 * loading animation. An empty tag and "categoryOneTag" both fill the first-level list. The second-
 * and third-level tags also show or hide their own rows.
 */
package com.talmerix.cloudmall.goods.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.vo.CategoryVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 类别响应监听器
 */
class CategoryResponseListener implements Response.Listener {

	final GoodsPublishActivity activity;
	/**
	 * Fixed at construction and selects which category level this response fills; null or "" means
	 * the first load of the screen.
	 */
	private final String categoryTag;

	/**
	 * Instantiates a new category response listener.
	 *
	 * @param activity the activity
	 * @param categoryTag the category tag
	 */
	CategoryResponseListener(GoodsPublishActivity activity, String categoryTag) {
		this.activity = activity;
		this.categoryTag = categoryTag;
	}

	@Override
	public void onResponse(Object response) {
		// The cast requires the request to deliver a JSONObject; any other response type throws
		// ClassCastException here.
		handleCategoryResponse((JSONObject) response);
	}

	/**
	 * 类别请求响应处理
	 * 
	 * @param response
	 */
	public void handleCategoryResponse(JSONObject response) {
		LogUtils.log(response.toString());
		// Parsed with an empty key, while GoodsAttrResponseListener passes "category_one",
		// "category_two" and "category_three" for the three levels.
		ArrayList<CategoryVo> data = JsonVoParser.parseCategories(response, "");
		activity.standardAttrs = JsonVoParser.parseSpecs(response);
		View btnParent = (View) activity.standardButton.getParent();
		View editParent = (View) activity.stockEdit.getParent();
		// Both branches clear and refresh the specs, so previously entered specs are dropped
		// whenever any category response arrives; only the row shown differs.
		if (activity.standardAttrs != null && activity.standardAttrs.size() > 0) {
			// 如果存在商品属性列表，则仅显示商品属性按钮，而编辑框隐藏
			btnParent.setVisibility(View.VISIBLE);
			editParent.setVisibility(View.GONE);
			// 清除原有的商品规格数据
			activity.clearStandards();
			activity.refreshStandardList();
		} else {
			// 如果不存商品属性列表，则显示编辑框，隐藏编辑按钮
			btnParent.setVisibility(View.GONE);
			editParent.setVisibility(View.VISIBLE);
			// 清除原有的商品规格数据
			activity.clearStandards();
			activity.refreshStandardList();
		}
		// The spec/stock switch above has already run, so a response with no categories still
		// changes which input row is visible.
		if (data == null || data.size() == 0) {
			return;
		}
		CategoryVo categoryVo = data.get(0);
		// TextUtils.isEmpty is true for both null and "", so either value takes the first-load
		// path.
		if (TextUtils.isEmpty(categoryTag)) {
			// 第一次启动加载
			activity.categoryOneList = data;
			activity.categoryOneView.setEnabled(true);
			// Only the first-load path clears the progress view's animation before
			// stopLoadingAnimation restores the down arrow.
			activity.categoryOneProgress.clearAnimation();
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryOneProgress, R.drawable.arrow_triangle_down);
		} else if ("categoryOneTag".equals(categoryTag)) {
			activity.categoryOneList = data;
			activity.categoryOneView.setEnabled(true);
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryOneProgress, R.drawable.arrow_triangle_down);
		} else if ("categoryTwoTag".equals(categoryTag)) {
			activity.categoryTwoList = data;
			activity.categoryTwoView.setEnabled(true);
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryTwoProgress, R.drawable.arrow_triangle_down);
			View categoryTwoRow = (View) activity.categoryTwoView.getParent();
			if (activity.categoryTwoList != null && activity.categoryTwoList.size() > 0) {
				categoryTwoRow.setVisibility(View.VISIBLE);
			} else {
				categoryTwoRow.setVisibility(View.GONE);
			}
			// Loading a new second level always hides the third-level row; it reappears only when
			// a "categoryThreeTag" response brings data.
			View categoryThreeRow = (View) activity.categoryThreeView.getParent();
			categoryThreeRow.setVisibility(View.GONE);
		} else if ("categoryThreeTag".equals(categoryTag)) {
			// 三级分类
			activity.categoryThreeList = data;
			activity.categoryThreeView.setEnabled(true);
			KeyboardUtils.stopLoadingAnimation(activity.context, activity.categoryThreeProgress, R.drawable.arrow_triangle_down);
			View categoryThreeRow = (View) activity.categoryThreeView.getParent();
			if (activity.categoryThreeList != null && activity.categoryThreeList.size() > 0) {
				categoryThreeRow.setVisibility(View.VISIBLE);
			} else {
				categoryThreeRow.setVisibility(View.GONE);
			}
		}

	}

}
