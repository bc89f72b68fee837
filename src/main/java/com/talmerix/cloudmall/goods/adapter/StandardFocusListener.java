/*
 * Remembers the last edit box in StandardAdapter to gain focus, so StandardTextWatcher knows which
 * box and row an edit belongs to. Losing focus leaves the reference unchanged.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.view.View;
import android.widget.EditText;

class StandardFocusListener implements View.OnFocusChangeListener {

	final StandardAdapter adapter;

	StandardFocusListener(StandardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && v instanceof EditText) {
			adapter.focusedEditText = (EditText) v;
		}
	}

}
