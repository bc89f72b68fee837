/*
 * Confirms that the reset email was sent. onCreate sets the layout and then calls initViews, which
 * sets the title and wires the back-to-login button. onClick then finishes this screen.
 */
package com.talmerix.cloudmall.shoplogin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

/**
 * 重置密码的邮件已发出：提示用户去邮箱查看，点击按钮回到登录页
 */
public class SendEmailSucess extends CloudMallBaseActivity implements View.OnClickListener {

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("邮件已发送");
		findViewById(R.id.btn_back_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any id other than btn_back_login is ignored.
		switch (v.getId()) {
		case R.id.btn_back_login:
			// FindByEmail finished itself, so the login screen is the one underneath.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_email_sucess);
		initViews();
	}
}
