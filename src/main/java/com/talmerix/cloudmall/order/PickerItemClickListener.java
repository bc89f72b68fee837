/*
 * Applies a tap in CreateNewAddress's region picker dialog, chosen by pickerLevel. A province pick
 * stores its id and name and clears the city and area below it, a city pick clears only the area,
 * and an area pick stores just its own choice. The dialog is dismissed in every case. Position
 * indexes the list for the current level, so that list must already be loaded.
 */
package com.talmerix.cloudmall.order;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {


	final CreateNewAddress activity;
	
	PickerItemClickListener(CreateNewAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (activity.pickerLevel == 0) {
			activity.selectedProvinceId = activity.provinces.get(position).getId();
			activity.draftProvinceName = activity.provinces.get(position).getName();
			activity.provinceView.setText(activity.provinces.get(position).getName());
			// 空依赖
			activity.cityView.setText("");
			activity.selectedCityId = "";
			if (activity.cities != null) {
				// Calling removeAll with the list itself empties it in place. A null list, before
				// any city reply has arrived, is skipped.
				activity.cities.removeAll(activity.cities);
			}

			// 空依赖
			if (activity.areas != null) {
				activity.areas.removeAll(activity.areas);
			}
			activity.selectedAreaId = "";
			activity.areaView.setText("");

		} else if (activity.pickerLevel == 1) {
			activity.selectedCityId = activity.cities.get(position).getId();
			activity.draftCityName = activity.cities.get(position).getName();
			activity.cityView.setText(activity.cities.get(position).getName());
			// 空依赖
			if (activity.areas != null) {
				activity.areas.removeAll(activity.areas);
			}
			activity.selectedAreaId = "";
			activity.areaView.setText("");
		} else {
			activity.selectedAreaId = activity.areas.get(position).getId();
			activity.draftAreaName = activity.areas.get(position).getName();
			activity.areaView.setText(activity.areas.get(position).getName());
		}

		activity.pickerDialog.dismiss();
	}
}
