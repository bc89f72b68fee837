/*
 * Handles a tap on a province row. It looks up the row's name in sectionItems to get its id and
 * flag. It then opens ChoosePropertyActivity when the flag is "Y" and ChooseCityActivity
 * otherwise, passing the id and the tapped name.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseProvinceActivity activity;

	ProvinceItemClickListener(ChooseProvinceActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The loop does not stop at a match, so the last entry with that name sets id and flag.
		for (int k = 0; k < activity.sectionItems.size(); k++) {
			String name = activity.sectionItems.get(k).get("name");
			if (name == activity.displayPersons.get(position).getName()) {
				activity.parentId = activity.sectionItems.get(k).get(
						"id");
				activity.cityName = activity.sectionItems.get(k).get("flag");
			}
		}
		// cityName holds the flag read above; if no entry matched, it keeps its earlier value.
		if (activity.cityName.equals("Y")) {
			Log.i("1111111", activity.cityName + "----------" + activity.parentId);
			Intent intent = new Intent(activity, ChoosePropertyActivity.class);
			intent.putExtra("id", activity.parentId);
			intent.putExtra("name", activity.displayPersons.get(position).getName());
			activity.startActivity(intent);
		} else {
			Log.i("1111111", activity.cityName + "----------" + activity.parentId);
			Intent intent = new Intent(activity, ChooseCityActivity.class);
			intent.putExtra("id", activity.parentId);
			intent.putExtra("name", activity.displayPersons.get(position).getName());
			activity.startActivity(intent);
		}

	}
}
