/*
 * Turns touches on the letter bar into jumps in the city list. The touch's vertical position picks
 * a letter. If letterIndex holds a position for that letter, the list scrolls there and the tip
 * text shows the letter. Lifting the finger hides the tip, and every event is consumed.
 */
package com.talmerix.cloudmall.openshop;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ProvinceIndexTouchListener implements View.OnTouchListener {
	final ChooseProvinceActivity activity;

	ProvinceIndexTouchListener(ChooseProvinceActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Example: with letterHeight 40, a touch at y 85 gives index 2; indexes outside the
		// letters array do nothing.
		int i = (int) (event.getY() / activity.letterHeight);
		int position;
		if (i > -1 && i < activity.letters.length) {
			String key = activity.letters[i];
			if (activity.letterIndex != null
					&& activity.letterIndex.containsKey(key)) {

				position = activity.letterIndex.get(key);
				// Header views take the first list positions, so the target index is shifted past
				// them.
				if (activity.cityList.getHeaderViewsCount() > 0) {
					activity.cityList.setSelectionFromTop(
							position
									+ activity.cityList
											.getHeaderViewsCount(), 0);
				} else {
					activity.cityList.setSelectionFromTop(position, 0);
				}
				// 显示中间提示字母
				activity.tipText.setVisibility(View.VISIBLE);
				activity.tipText.setText(activity.letters[i]);
			}
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.letterBar.setBackgroundColor(Color.parseColor("#606060"));
			activity.tipText.setVisibility(View.GONE);
			break;

		case MotionEvent.ACTION_DOWN:
			activity.letterBar.setBackgroundColor(Color.parseColor("#606060"));
			break;
		default:
			break;
		}

		return true;
	}
}
