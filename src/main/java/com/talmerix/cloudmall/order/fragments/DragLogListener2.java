/*
 * Logs each drag event it receives under the tag "1111" and returns false, so the event is
 * reported as not handled.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.View.OnDragListener;

class DragLogListener2 implements OnDragListener {

	final NotPayFragment fragment;

	DragLogListener2(NotPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		Log.i("1111", event.toString());
		return false;
	}

}
