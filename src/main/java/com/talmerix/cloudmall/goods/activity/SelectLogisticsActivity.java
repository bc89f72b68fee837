/*
 * Inflates the select_logistics layout, then runs the base-class hooks initViews and initData in
 * that order; both hooks are empty, so the screen shows only its layout.
 */
package com.talmerix.cloudmall.goods.activity;

import android.os.Bundle;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

/**
 * @description：选择物流方式
 */
public class SelectLogisticsActivity extends CloudMallBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_logistics);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}
}
