/*
 * Stand-in for the android-wheel widget's WheelView (not served by any registry): a small vertical
 * picker showing its adapter's rows around the current item (the current one in the middle,
 * the others faded). Dragging by one row height moves the current item by one; every change of
 * the current item is told to the listeners added with addChangingListener.
 */
package android.wheel.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.wheel.test.adapters.AbstractWheelTextAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

	/** 显示的行数，当前项在正中 */
	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private final List<OnWheelScrollListener> changingListeners = new ArrayList<OnWheelScrollListener>();
	/** 上一次换项时手指的位置 */
	private float lastTouchY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出范围的 index 取最近的一项 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			currentItem = index;
			showItems();
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(changingListeners)) {
				listener.onScrollingStarted(this);
				listener.onScrollingFinished(this);
			}
		}
	}

	public void addChangingListener(OnWheelScrollListener listener) {
		changingListeners.add(listener);
	}

	/** 重建可见的行 */
	private void showItems() {
		removeAllViews();
		int count = viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View row;
			if (i >= 0 && i < count) {
				row = viewAdapter.getItem(i, null, this);
				row.setAlpha(i == currentItem ? 1f : 0.4f);
			} else {
				// 首尾之外留一行同样高的空白，当前项始终在正中
				row = viewAdapter.getItem(0, null, this);
				row.setVisibility(View.INVISIBLE);
			}
			addView(row);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int rowHeight = getHeight() / VISIBLE_ITEMS;
			if (rowHeight > 0) {
				// 手指上移一行，显示下一项
				int rows = (int) ((lastTouchY - event.getY()) / rowHeight);
				if (rows != 0) {
					lastTouchY -= rows * rowHeight;
					setCurrentItem(currentItem + rows);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
