/*
 * Shows the withdrawal success screen, whose confirm button ends the flow by returning result code
 * 999999 with the intent that started it.
 */
package com.talmerix.cloudmall.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

/**
 * 商户端-提款步骤3
 */
public class ShopDrawmoneyThreeActivity extends CloudMallBaseActivity
		implements OnClickListener {

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("成功提示");
		View nextButton = findViewById(R.id.btn_confirm);
		nextButton.setOnClickListener(this);
	}

	protected void initData() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm:
			// ShopDrawmoneyTwoActivity and ShopSelectBankCardActivity each finish and pass this
			// code upward when they receive it, so the whole flow closes.
			setResult(999999, getIntent());
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_drawmoney_three);
		initViews();
		initData();
	}
}
