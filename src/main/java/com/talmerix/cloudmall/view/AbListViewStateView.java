/*
 * Base for the pull-list header and footer. The outer vertical layout holds a container whose
 * height is the visible height. Inside it, a content row of fixed full height holds a small
 * spinner and a state label. Shrinking the container clips the row, and the gravity decides which
 * edge stays visible. setState looks up the subclass's text array and shows the spinner only in
 * state 2.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.DensityUtils;

/**
 * AbListViewHeader和AbListViewFooter共用的部分：进度圈和状态文字，可见高度可变
 */
abstract class AbListViewStateView extends LinearLayout {
	/** 各状态的提示文字，下标为状态 */
	private final String[] stateTexts;
	/** 可见部分，高度即可见高度 */
	private final LinearLayout container;
	final ProgressBar progressBar;
	private final TextView stateText;
	/** 完全显示时的高度 */
	final int fullHeight;

	/**
	 * @param gravity 容器变矮时内容从哪一边露出
	 */
	AbListViewStateView(Context context, int heightDp, int gravity, String[] stateTexts) {
		super(context);
		this.stateTexts = stateTexts;
		setOrientation(VERTICAL);
		// fullHeight is computed before the views are built because the content row's height uses
		// it.
		fullHeight = DensityUtils.dip2px(context, heightDp);

		// 内容行高度固定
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
		container.setGravity(gravity);
		// The row keeps fullHeight while the container shrinks, so the content is clipped rather
		// than squeezed.
		container.addView(contentRow, new LayoutParams(LayoutParams.MATCH_PARENT, fullHeight));
		// The container starts at height 0, so nothing shows until setVisiableHeight is called.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/**
	 * 当前可见高度(像素)
	 */
	public int getVisiableHeight() {
		// This returns the height last set in the layout params, not a measured height.
		return container.getLayoutParams().height;
	}

	/**
	 * 设置可见高度(像素)，小于0按0处理
	 */
	public void setVisiableHeight(int height) {
		// There is no upper limit; a value above fullHeight leaves empty space beyond the row.
		if (height < 0) {
			height = 0;
		}
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		params.height = height;
		// setLayoutParams requests a new layout so the new height appears.
		container.setLayoutParams(params);
	}

	/**
	 * 切换状态；只有状态2(正在刷新/正在加载)时显示进度圈
	 */
	public void setState(int state) {
		// state must be a valid index into the subclass's array: 0 to 2 for the header, 0 to 4 for
		// the footer. Any other value throws.
		stateText.setText(stateTexts[state]);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
	}
}
