/*
 * Header form of AbListViewStateView: 60dp tall, with its content anchored to the bottom and three
 * state texts. It starts in state 0 with a visible height of zero, since nothing here makes it
 * visible.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * AbPullListView的下拉刷新头：进度圈和状态文字，下拉时可见高度随手指变化
 */
public class AbListViewHeader extends AbListViewStateView {

	public AbListViewHeader(Context context) {
		// 状态：0下拉刷新、1松开刷新、2正在刷新；容器变矮时内容从底部露出
		super(context, 60, Gravity.BOTTOM, new String[] { "下拉刷新", "松开刷新", "正在刷新..." });
		// At density 1.5 the full height is 90 px, which the list can use as the pull distance for
		// a full reveal.
		setState(0);
	}

	public int getHeaderHeight() {
		return fullHeight;
	}

	public ProgressBar getHeaderProgressBar() {
		return progressBar;
	}

	public void setHeaderProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}
}
