/*
 * Logs each drag event it receives and returns false, which Android reads as the view not handling
 * the event.
 */
package com.talmerix.cloudmall.order.fragments;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

class DragLogListener implements View.OnDragListener {

    final PriceFragment fragment;

    DragLogListener(PriceFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onDrag(View v, DragEvent event) {
        Log.i("1111", event.toString());
        return false;
    }
}
