/*
 * Gesture callback that reports whether a scroll step moves more vertically than horizontally, for
 * VerticalScrollView's intercept decision.
 */
package com.talmerix.cloudmall.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
    final VerticalScrollView verticalScrollView;

    ScrollDirectionListener(VerticalScrollView verticalScrollView) {
        this.verticalScrollView = verticalScrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // For example, distanceY 12 and distanceX 5 give true, while equal distances give false.
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
