/*
 * Extends ListView with a pull-down header for refreshing and a pull-up footer for loading more.
 * onTouchEvent turns finger movement into extra header or footer height. Releasing past that
 * view's full height sets refreshing or loading and calls the DialogListener: onConfirm for
 * refresh, and onCancel through startLoadMore for more data. A shared Scroller then animates the
 * released view back, and scrollTarget tells computeScroll which view to resize. After data
 * changes, the footer state comes from comparing the adapter's count with totalItemCount, so
 * setAdapter must run before onRefreshComplete, stopLoadMore or setmTotalItemCount, which all read
 * the adapter.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;

import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.view.listener.BaseListener;
import com.talmerix.cloudmall.view.listener.DialogListener;

public class AbPullListView extends ListView implements OnScrollListener {
	private AbListViewHeader headerView;
	/**
	 * -1 means no touch position is recorded yet; it is reset on ACTION_UP and ACTION_CANCEL, and
	 * the next event stores its raw y.
	 */
	private float lastTouchY = -1;
	private Scroller scroller;
	private DialogListener listViewListener;
	/**
	 * Full header height, read once in init; a pull reaching it arms a refresh, and a refreshing
	 * header settles back to it.
	 */
	private int headerHeight;
	private boolean pullRefreshEnabled = true; // 下拉刷新
	/** 上拉刷新的样式 */
	private AbListViewFooter footerView;
	/** 允许上拉加载. */
	private boolean pullLoadEnabled = true;
	// 是否在刷新中
	private boolean refreshing = false;
	/** 是否正在加载数据. */
	private boolean loading = false;
	// 0: header is scrolling back, 1: footer is scrolling back
	private int scrollTarget;
	// footer的高度
	private int footerHeight;
	// 是否添加过footer
	private boolean footerAdded = false;
	private int pullMode;// 显示模式
	private ListAdapter adapter = null;
	private BaseListener itemLongClickListener;
	/**
	 * Overwritten by each onScroll callback with the list's own count, which includes header and
	 * footer rows once they are added; setmTotalItemCount can also set it.
	 */
	private int totalItemCount;// 总条数
	private int itemCount = 0;

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AbPullListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * @param delta
	 */
	private void updateHeader(float delta) {
		// Adds the drag distance to the current visible height; onTouchEvent passes deltaY / 1.8,
		// so a 90 px drag grows the header by 50 px.
		int newHeight = (int) delta + headerView.getVisiableHeight();
		headerView.setVisiableHeight(newHeight);
		if (pullRefreshEnabled && (!refreshing)) {
			// The state flips between 1 at or above full height and 0 below it, and only while no
			// refresh runs.
			if (headerView.getVisiableHeight() >= headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * @param context
	 */
	private void init(Context context) {
		scroller = new Scroller(context);
		// Uses super so the list registers itself, and onScroll keeps totalItemCount current.
		super.setOnScrollListener(this);
		// init header view
		headerView = new AbListViewHeader(context);
		headerHeight = headerView.getHeaderHeight();
		headerView.setGravity(Gravity.BOTTOM);
		// The header is added here, while the footer waits until setAdapter.
		addHeaderView(headerView);
		// init footer view
		footerView = new AbListViewFooter(context);
		footerHeight = footerView.getFooterHeight();
		setPullRefreshEnable(true);
		setPullLoadEnable(true);
		footerView.hide();
	}

	/**
	 * @param delta
	 */
	private void updateFooter(float delta) {
		Log.d("TAG", "startLoadMore");
		footerView.setState(1);
		footerView.setVisibility(View.VISIBLE);
		// Only half the drag counts, e.g. a deltaY of -40 adds 20 px of footer height.
		int newHeight = (int) (Math.abs(delta) / 2) + footerView.getVisiableHeight();
		footerView.setVisiableHeight(Math.abs(newHeight));
		if (pullLoadEnabled && !loading) {
			if (footerView.getVisiableHeight() >= footerHeight) {
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
	}

	public void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
		// The same footer rule appears in stopLoadMore and setAdapter: state 4 for an empty
		// adapter, shown with state 3 when the adapter count exceeds totalItemCount, and otherwise
		// hidden with state 1.
		itemCount = adapter.getCount();
		if(itemCount <= 0){
			footerView.show();
			footerView.setState(4);
		}else{
			if (itemCount > totalItemCount) {
				footerView.show();
				footerView.setState(3);
			}else {
				footerView.hide();
				footerView.setState(1);
			}
		}
		
	}

	/**
	 * reset footer view's height.
	 */
	public void resetFooterHeight() {
		int bottomMargin = footerView.getVisiableHeight();
		// While loading and pulled at least to footerHeight, the footer scrolls back to
		// footerHeight (150 px with footerHeight 100 scrolls by -50). When the height equals
		// footerHeight exactly, it does not move. In every other case it collapses to 0.
		if (bottomMargin >= footerHeight && loading) {// 拉动高度>刷新高度
			if (bottomMargin <= footerHeight && loading) {// 刷新状态
			} else {// 不是加载状态
				scrollTarget = 1;
				scroller.startScroll(0, bottomMargin, 0, -(bottomMargin - footerHeight), 200);
			}
		} else {
			scrollTarget = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 200);
		}
		invalidate();
	}

	/**
	 * reset header view's height.
	 */
	public void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		// Same rule as resetFooterHeight: a refreshing header pulled past headerHeight settles
		// back to headerHeight, and any other header collapses to 0.
		if (height >= headerHeight && refreshing ) {
			if (height <= headerHeight && refreshing ) {
			} else {
				scrollTarget = 0;
				scroller.startScroll(0, height, 0, -(height - headerHeight), 200);
			}
		} else {
			scrollTarget = 0;
			scroller.startScroll(0, height, 0, -height, 200);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		// On each frame, copies the Scroller's current y into the view chosen by scrollTarget,
		// then requests another frame until the animation finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setVisiableHeight(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * startLoadMore.
	 */
	public void startLoadMore() {
		Log.d("TAG", "startLoadMore");
		footerView.show();
		loading = true;
		// Called both by a footer tap and by a far enough pull-up; onCancel serves as the
		// load-more callback.
		footerView.setState(2);
		if (listViewListener != null) {
			listViewListener.onCancel();
		}
	}

	public void stopLoadMore() {
		footerView.hide();
		loading = false;
		// Recomputes the footer from the adapter, so it ends shown only for the empty or
		// count-exceeds-total states.
		int count = adapter.getCount();
		if(count <= 0){
			footerView.show();
			footerView.setState(4);
		}else{
			// 已加载完毕
			if (count > totalItemCount) {
				footerView.show();
				footerView.setState(3);
			}else {
				footerView.hide();
				footerView.setState(1);
			}
		}
	}

	public ProgressBar getFooterProgressBar() {
		return footerView.getFooterProgressBar();
	}

	public AbListViewFooter getFooterView() {
		return footerView;
	}

	public ProgressBar getHeaderProgressBar() {
		return headerView.getHeaderProgressBar();
	}

	public AbListViewHeader getHeaderView() {
		return headerView;
	}
	
	public int getmTotalItemCount() {
		return totalItemCount;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		System.out.println("============3333========");
		return super.onCheckIsTextEditor();
	}


	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		System.out.println("========2222=========");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers gestures whose ACTION_DOWN never reached this view, so the first move gives a
		// delta of 0 instead of a jump from -1.
		if (lastTouchY == -1) {
			// save event y
			lastTouchY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			LogUtils.log("deltaY:" + deltaY);
			// Once the header is partly visible, upward moves also go here and shrink it, because
			// the header height check passes even with a negative delta.
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				pullMode = 2000; // pulling down to refresh
				// the first item is showing, header has shown or pull down.
				updateHeader(deltaY /1.8f);
			} else if (pullLoadEnabled && !refreshing && !loading
					&& getLastVisiblePosition() == (totalItemCount - 1) && deltaY < 0) {
				pullMode = 2008; // pulling up to load more
				updateFooter(deltaY);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			lastTouchY = -1; // reset
			// pullMode records which edge the gesture dragged, so a release acts only on that
			// edge.
			if (getFirstVisiblePosition() == 0
					&& pullMode == 2000) {
				// invoke refresh
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() >= headerHeight) {
					refreshing = true;
					headerView.setState(2);
					if (listViewListener != null) {
						listViewListener.onConfirm();
					}
				}
				if (pullRefreshEnabled) {
					resetHeaderHeight();
				}
				
			}else if (getLastVisiblePosition() == totalItemCount - 1  
					&& pullMode == 2008) {
				// Releasing at or past footerHeight marks loading and sets state 2; startLoadMore,
				// which notifies the listener, runs only when a listener is set.
				if (pullLoadEnabled && footerView.getVisiableHeight() >= footerHeight) {
					loading = true;
					footerView.setState(2);
					if (listViewListener != null) {
						startLoadMore();
					}
				}
				if (pullLoadEnabled) {
					resetFooterHeight();
				}
			}
			break;
		}
		// Always passes the event on, so normal list scrolling continues alongside the pull
		// handling.
		return super.onTouchEvent(ev);
	}

	/**
	 * @param itemLongClickListener
	 */
	public void setAbOnItemLongListener(BaseListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public void setAbOnListViewListener(DialogListener dialogListener) {
		listViewListener = dialogListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// The flag keeps repeated setAdapter calls from adding the footer more than once.
		if (!footerAdded) {
			footerAdded = true;
			// make sure we use the footer before set adapter
			footerView.setGravity(Gravity.TOP);
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
		int count = this.adapter.getCount();
		if(count <= 0){
			footerView.show();
			footerView.setState(4);
		}else{
			// 已加载完毕
			if (count > totalItemCount) {
				footerView.show();
				footerView.setState(3);
			}else {
				footerView.hide();
				footerView.setState(1);
			}
			
		}
	}

	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		// Disabling hides the footer and drops its tap handler. Enabling clears loading and
		// reattaches FooterClickListener, so a footer tap starts loading.
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loading = false;
			footerView.setState(1);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * enable or disable pull down refresh feature.
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// INVISIBLE hides the header but keeps its layout space.
			headerView.setVisibility(View.INVISIBLE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param mTotalItemCount
	 */
	public void setmTotalItemCount(int mTotalItemCount) {
		// The caller's total replaces the value from onScroll until the next scroll callback. A
		// total of 0 forces state 4 whatever the adapter holds.
		this.totalItemCount = mTotalItemCount;
		int count = adapter.getCount();
		if(mTotalItemCount == 0){
			footerView.show();
			footerView.setState(4);
		}else{
			if (count > totalItemCount) {
				footerView.show();
				footerView.setState(3);
			}else {
				footerView.hide();
				footerView.setState(1);
			}
		}
}


}
