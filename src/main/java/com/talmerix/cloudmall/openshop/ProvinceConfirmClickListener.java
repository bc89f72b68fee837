/*
 * Opens the community chooser for the city found by location, passing the located city as "name"
 * and the type "property". It does this only when the current-city label's text is not empty.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Intent;
import android.view.View;

class ProvinceConfirmClickListener implements View.OnClickListener {
	final ChooseProvinceActivity activity;

	ProvinceConfirmClickListener(ChooseProvinceActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (!activity.localCityText.getText().equals("")) {
			Intent intent = new Intent(activity, ChoosePropertyActivity.class);
            intent.putExtra("name", activity.currentAddress);
            intent.putExtra("type", "property");
            activity.startActivity(intent);
		}
        
	}
}
