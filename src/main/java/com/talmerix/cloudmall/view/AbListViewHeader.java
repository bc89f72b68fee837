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
 * AbPullListView的下拉刷新头：进度圈和状态文字，下拉时可见高度随手指变化
 */
public class AbListViewHeader extends LinearLayout {
	/** 各状态的提示文字，下标为状态：0下拉刷新、1松开刷新、2正在刷新 */
	private static final String[] STATE_TEXTS = { "下拉刷新", "松开刷新", "正在刷新..." };

	/** 可见部分，高度即可见高度 */
	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView stateText;
	/** 完全显示时的高度 */
	private int headerHeight;

	public AbListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		headerHeight = DensityUtils.dip2px(context, 60);

		// 内容行高度固定，容器变矮时内容从底部露出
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
		container.setGravity(Gravity.BOTTOM);
		container.addView(contentRow, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(0);
	}

	public int getHeaderHeight() {
		return headerHeight;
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
	 * 切换状态：0下拉刷新、1松开刷新、2正在刷新；只有正在刷新时显示进度圈
	 */
	public void setState(int state) {
		stateText.setText(STATE_TEXTS[state]);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
	}

	public ProgressBar getHeaderProgressBar() {
		return progressBar;
	}

	public void setHeaderProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}
}
