/*
 * Item click handler for the shop-category dialog, which serves two levels chosen by
 * activity.catLevel. A first-level pick records catId and catName, clears the second-level choice
 * and hides its row, then requests subcategories. A second-level pick records the chosen category
 * as both catId and secondCatId. Both paths close the dialog.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;
import android.widget.AdapterView;

class CatItemClickListener implements AdapterView.OnItemClickListener {
	final StoreInfoSettingActivity activity;
	CatItemClickListener(StoreInfoSettingActivity activity) {this.activity = activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 如果是店铺所属类型且是一级的
		if (activity.catLevel == 1) {
			// 重置二级店铺类型相关数据
			activity.secondCatId = "";
			activity.secondTypeLayout.setVisibility(View.GONE);
			// 所选择的一级店铺类型
			activity.storeTypeView.setText(activity.catList.get(position)
					.getCatName());
			// catId and catName hold whichever level was picked last, so a later second-level pick
			// overwrites the first-level values.
			activity.catId = activity.catList.get(position).getCatId();
			activity.catName = activity.catList.get(position).getCatName();
			// 获取二级店铺类型
			activity.requestSecondCats();
		} else {// 如果所选店铺类型为二级店铺分类，直接显示名称，不必请求网络获取子分类
			activity.secondStoreTypeView.setText(activity.secondCatList.get(
					position).getCatName());
			activity.catId = activity.secondCatList.get(position).getCatId();
			activity.catName = activity.secondCatList.get(position).getCatName();
			activity.secondCatId = activity.catId;
		}
		activity.catDialog.dismiss();
	}
}
