/*
 * Drag listener for the wait-delivery fragment. It logs each drag event and returns false, which
 * declines the drag.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

/**
 * @ClassName: WaitDeliveryDragListener.java
 * @Description: 拖拽监听器
 */
class WaitDeliveryDragListener implements View.OnDragListener {
	final WaitDeliveryFragment fragment;

	WaitDeliveryDragListener(WaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		Log.i("1111", event.toString());
		return false;
	}
}
