/*
 * Collects the communities ticked in the list and opens the shop agreement screen with their ids.
 * Each checked position is matched by name against the fetched sectionItems. Each match adds a
 * name and an id to the activity's lists. The ids go into the intent as "id_list", together with
 * the city name and type "property". If nothing matched, a toast asks the user to choose.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class PropertyConfirmClickListener implements View.OnClickListener {
	final ChoosePropertyActivity activity;

	PropertyConfirmClickListener(ChoosePropertyActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkedStates.length > 0) {
			// Only the rows ticked now count, also after a return from the agreement screen.
			activity.selectedNames = new ArrayList<String>();
			activity.propertyNames = new ArrayList<String>();
			for (int j = 0; j < activity.checkedStates.length; j++) {
				if (activity.checkedStates[j]) {
					for (int k = 0; k < activity.sectionItems.size(); k++) {
						String name = activity.sectionItems.get(k).get(
								"name");// 遍历所有查询的小区数据与选中的相同
						if (name == activity.displayPersons.get(j).getName()) {
							Log.i("1111111", name);
							// When several rows match, parentId ends up with the id of the last
							// match.
							activity.parentId = activity.sectionItems.get(k).get("id");
							activity.selectedNames.add(activity.sectionItems.get(k).get(
											"name"));
							activity.propertyNames.add(activity.sectionItems.get(k).get("id"));
						}
					}
				}
			}
			// At least one match is needed; for example, ticks on two rows put two ids into
			// id_list.
			if (activity.propertyNames.size()>=1) {
				Intent intent = new Intent(activity, ShopAgreementActivity.class);
				intent.putStringArrayListExtra("id_list", (ArrayList<String>) activity.propertyNames);
				intent.putExtra("name", activity.cityName);
				intent.putExtra("type", "property");
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.context, "请先选择小区", 1500).show();
			}

		} else {
			Toast.makeText(activity.context, "请先选择小区",
					Toast.LENGTH_SHORT).show();
		}
	}
}
