/*
 * Click handler for the city list. It finds the clicked name in sectionItems to get its id, then
 * opens ChoosePropertyActivity with that id and the name as extras.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCityActivity activity;
	CityItemClickListener(ChooseCityActivity activity) {this.activity = activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 根据选中的Item在数据源(SectionItems)中查找对应的id
		Log.i("1111111", activity.displayPersons.get(position).getName());
		// The loop has no break, so with duplicate names the last match's id wins. With no match,
		// parentId keeps its previous value.
		for (int i = 0; i < activity.sectionItems.size(); i++) {
			if (TextUtils.equals(activity.sectionItems.get(i).get("name"),
					activity.displayPersons.get(position).getName())) {
				activity.parentId = activity.sectionItems.get(i).get("id");
			}
		}
		// 从DisplayPersons中获取名称
		final String name = activity.displayPersons.get(position).getName();
		Intent intent = new Intent(activity, ChoosePropertyActivity.class);
		intent.putExtra("id", activity.parentId);
		intent.putExtra("name", name);
		activity.startActivity(intent);
	}

}
