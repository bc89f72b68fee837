/*
 * Logs every drag event reaching the view and returns false, which on a drag-started event tells
 * Android that the view wants no further events for that drag.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

class WaitReceiptDragListener implements View.OnDragListener {
	final WaitReceiptFrgament fragment;

	WaitReceiptDragListener(WaitReceiptFrgament fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		Log.i("1111", event.toString());
		return false;
	}
}
