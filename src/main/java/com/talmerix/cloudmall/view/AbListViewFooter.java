package com.talmerix.cloudmall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.DensityUtils;

/**
 * AbPullListView的上拉加载尾：进度圈和状态文字，可显示、隐藏，上拉时可见高度随手指变化
 */
public class AbListViewFooter extends LinearLayout {
	/** 各状态的提示文字，下标为状态：0上拉加载更多、1加载更多、2正在加载、3没有更多、4没有数据 */
	private static final String[] STATE_TEXTS = { "上拉加载更多", "加载更多", "正在加载...", "没有更多了", "暂无数据" };

	/** 可见部分，高度即可见高度 */
	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView stateText;
	/** 完全显示时的高度 */
	private int footerHeight;

	public AbListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		footerHeight = DensityUtils.dip2px(context, 50);

		// 内容行高度固定，容器变矮时内容从顶部露出
		LinearLayout contentRow = new LinearLayout(context);
		contentRow.setOrientation(HORIZONTAL);
		contentRow.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		contentRow.addView(progressBar);
		stateText = new TextView(context);
		stateText.setTextColor(0xFF666666);
		stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		stateText.setPadding(DensityUtils.dip2px(context, 8), 0, 0, 0);
		contentRow.addView(stateText);

		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		container.setGravity(Gravity.TOP);
		container.addView(contentRow, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		setState(1);
	}

	public int getFooterHeight() {
		return footerHeight;
	}

	/**
	 * 当前可见高度(像素)
	 */
	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}

	/**
	 * 设置可见高度(像素)，小于0按0处理
	 */
	public void setVisiableHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		params.height = height;
		container.setLayoutParams(params);
	}

	/**
	 * 切换状态：0上拉加载更多、1加载更多、2正在加载、3没有更多、4没有数据；只有正在加载时显示进度圈
	 */
	public void setState(int state) {
		stateText.setText(STATE_TEXTS[state]);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 完全显示
	 */
	public void show() {
		setVisiableHeight(footerHeight);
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
