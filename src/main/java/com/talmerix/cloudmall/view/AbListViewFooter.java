/*
 * Footer form of AbListViewStateView: 50dp tall, with its content anchored to the top and five
 * state texts. It starts fully shown in state 1, and show and hide set the visible height to full
 * or to zero.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * AbPullListView的上拉加载尾：进度圈和状态文字，可显示、隐藏，上拉时可见高度随手指变化
 */
public class AbListViewFooter extends AbListViewStateView {

	public AbListViewFooter(Context context) {
		// 状态：0上拉加载更多、1加载更多、2正在加载、3没有更多、4没有数据；容器变矮时内容从顶部露出
		super(context, 50, Gravity.TOP, new String[] { "上拉加载更多", "加载更多", "正在加载...", "没有更多了", "暂无数据" });
		// This runs after super has built the views. At density 1.5 the full height, and so the
		// starting visible height, is 75 px.
		show();
		setState(1);
	}

	public int getFooterHeight() {
		return fullHeight;
	}

	/**
	 * 完全显示
	 */
	public void show() {
		setVisiableHeight(fullHeight);
	}

	/**
	 * 隐藏(可见高度为0)
	 */
	public void hide() {
		setVisiableHeight(0);
	}

	public ProgressBar getFooterProgressBar() {
		return progressBar;
	}

	public void setFooterProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}
}
