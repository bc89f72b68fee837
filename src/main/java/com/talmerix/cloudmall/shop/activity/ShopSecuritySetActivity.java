/*
 * Security settings menu: one row opens the login-password screen and the other the
 * withdrawal-password screen, and the second row shows only for user type "1" from LoadInfoVo. The
 * ShopVo received under "shopInfo" is forwarded to the withdrawal-password screen, which needs it
 * to show and request the phone.
 */
package com.talmerix.cloudmall.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.zhjl.ling.cloudmall.R;

/**
 * 商户端-安全设置
 */
public class ShopSecuritySetActivity extends CloudMallBaseActivity
		implements OnClickListener {
	TextView loginPwdUpdateText;

	TextView drawPwdUpdateText;
	ShopVo shopInfo;

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("安全设置");
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		loginPwdUpdateText = (TextView) findViewById(R.id.tv_login_pwd_update);
		drawPwdUpdateText = (TextView) findViewById(R.id.tv_drawings_pwd_update);
		loginPwdUpdateText.setOnClickListener(this);
		drawPwdUpdateText.setOnClickListener(this);
		// 用户类型为"1"时显示修改提款密码，否则隐藏
		View line = (View) drawPwdUpdateText.getParent();
		if ("1".equals(LoadInfoVo.getInstance().getType())) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}

	}

	protected void initData() {
		// Kept only to be forwarded in onClick; it runs after initViews, which does not need it.
		shopInfo = (ShopVo) getIntent().getSerializableExtra("shopInfo");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_login_pwd_update:
			// The login-password screen gets no extras; it reads the user from LoadInfoVo.
			startActivity(new Intent(this, ShopLoginPwdUpdateActivity.class));
			break;
		case R.id.tv_drawings_pwd_update:
			Intent intent = new Intent(this, ShopDrawmoneyPwdUpdateActivity.class);
			intent.putExtra("shopInfo", shopInfo);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_security_set);
		initViews();
		initData();
	}
}
