/*
 * ListView that measures itself against a very large AT_MOST height, so it grows to show every row
 * instead of scrolling within a bounded height.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CloudMallListView extends ListView {

	public CloudMallListView(Context context) {
		super(context);
	}
	
	public CloudMallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CloudMallListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside MeasureSpec's size bits, since the top two bits of the
		// int encode the mode.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
	}
	
}
