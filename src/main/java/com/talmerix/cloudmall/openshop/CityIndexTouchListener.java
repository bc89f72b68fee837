/*
 * Touch handler for the alphabet bar beside the city list. The touch's y position divided by
 * letterHeight picks a letter. If that letter is mapped in letterIndex, the list jumps to its
 * position and tipText shows the letter. The tip hides on release.
 */
package com.talmerix.cloudmall.openshop;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class CityIndexTouchListener implements View.OnTouchListener {
	final ChooseCityActivity activity;
	CityIndexTouchListener(ChooseCityActivity activity) {this.activity = activity;}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
					// The division is done in floating point and then truncated. With letterHeight
					// 40, y 130 gives index 3, and y -10 gives -0.25, which truncates to 0.
					int index = (int) (event.getY() / activity.letterHeight);
					// Indexes past either end are skipped, but the action switch below still runs.
					if (index > -1 && index < activity.letters.length) {
						String key = activity.letters[index];
						if (activity.letterIndex != null
								&& activity.letterIndex.containsKey(key)) {
							int pos = activity.letterIndex.get(key);
							if (activity.cityList.getHeaderViewsCount() > 0) {
								// Header views take the first list positions, so the section
								// position is shifted by their count.
								activity.cityList.setSelectionFromTop(pos
										+ activity.cityList.getHeaderViewsCount(), 0);
							} else {
								activity.cityList.setSelectionFromTop(pos, 0);
							}
							activity.tipText.setVisibility(View.VISIBLE);
							activity.tipText.setText( activity.letters[index]);
						}
					}

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						activity.letterBar.setBackgroundColor(Color.parseColor("#606060"));
						break;
					case MotionEvent.ACTION_UP:
						activity.letterBar
								.setBackgroundColor(Color.parseColor("#606060"));
						activity.tipText.setVisibility(View.GONE);
						break;

					default:
						break;
					}
					return true;
	}

}
