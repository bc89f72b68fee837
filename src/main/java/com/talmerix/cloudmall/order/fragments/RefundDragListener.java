/*
 * Drag listener for the refund fragment. It only logs each drag event and returns false, so the
 * view declines the drag and gets no further events for it.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

/**
 * @ClassName: RefundDragListener.java 
 * @Description: 拖拽监听器，只记录拖拽事件
 */
class RefundDragListener implements View.OnDragListener {
	/**
	 * 导出类的引用
	 */
	final RefundFragment refundFragment;
	
	RefundDragListener(RefundFragment refundFragment) {
		this.refundFragment = refundFragment;
        
    }

	@Override
    public boolean onDrag(View v, DragEvent event) {
	    Log.i("1111", event.toString());
	    return false;
    }
}
