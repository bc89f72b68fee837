/*
 * Watches the waiter account field and reacts only to the length of its text. Below 11 characters
 * it hides the check icon and marks the account unavailable. At exactly 11 characters it shows the
 * icon and either accepts the account or asks the activity to check it with the server.
 */
package com.talmerix.cloudmall.shop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talmerix.cloudmall.utils.LogUtils;

class WaiterNameWatcher implements TextWatcher {
	final ShopWaiterChangeActivity activity;

	WaiterNameWatcher(ShopWaiterChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtils.log("---", s.toString());
		if (s.length() < 11) {
			activity.accCheckIcon.setImageBitmap(null);
			activity.accCheckIcon.setVisibility(View.INVISIBLE);
			activity.accountAvailable = false;
		}
		// Lengths above 11 match neither branch, so the icon and the flag keep their last state.
		if (s.length() == 11) {
			activity.accCheckIcon.setVisibility(View.VISIBLE);
			// In "U" mode, an account equal to the waiter's current one counts as available
			// without a server check. Any other 11-character value goes to checkBartender.
			if ("U".equals(activity.changeStatus)) {
				if (activity.waiter.getWaiterAccount().equals(s.toString())) {
					activity.accCheckIcon.setVisibility(View.INVISIBLE);
					activity.accountAvailable = true;
				} else {
					activity.checkBartender(s.toString());
				}
			} else {
				activity.checkBartender(s.toString());
			}
		}
	}
}
