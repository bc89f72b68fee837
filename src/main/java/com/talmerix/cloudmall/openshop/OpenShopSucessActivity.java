/*
 * Shows the screen confirming the application was submitted. onCreate sets the layout and then
 * calls initViews, which sets the title and wires the finish button to onClick, which closes the
 * page.
 */
package com.talmerix.cloudmall.openshop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

/**
 * 开店申请已提交：提示等待审核，点击完成关闭本页
 */
public class OpenShopSucessActivity extends CloudMallBaseActivity implements View.OnClickListener {

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("提交成功");
		findViewById(R.id.btn_finish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finish:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because its findViewById calls would otherwise
		// return null.
		setContentView(R.layout.activity_open_shop_sucess);
		initViews();
	}
}
