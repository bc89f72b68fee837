/*
 * ScrollView that takes over a touch stream from its children only when its own logic would, and
 * only when the gesture is mainly vertical.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private GestureDetector gestureDetector;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener(this));
    }

    /*
     * Intercept only when the gesture scrolls mainly in the y direction.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the gesture detector sees an event only when the superclass
        // would already intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
}
