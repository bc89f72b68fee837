/*
 * Screen that posts a typed email address to the reset-mail endpoint. OK reads the field, refuses
 * it only when empty, starts a five-second lock on the button and sends the request;
 * FindByEmailResponseListener handles the reply and the base class error listener handles
 * failures.
 */
package com.talmerix.cloudmall.shoplogin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

public class FindByEmail extends CloudMallBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText emailInput;
	TextView okButton;
	private EmailCountDownTimer timer;
	private String email;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		emailInput = (EditText) findViewById(R.id.edt_input_email);
		okButton = (TextView) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
	}

	/**
	 * 发送重置密码的邮件
	 */
	private void sendResetEmail() {
		// The address is the ip resource, a colon, the port resource, then the endpoint path with
		// its query.
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port));
		sbf.append("/apkInterface.php?m=user&s=mailpd");

		// 因为是用POST请求，所以请求参数在参数集合中，请求URL中不用带参数
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sbf.toString(), buildEmailParams(),
				createResponseListener(), createErrorListener());

		addRequest(request);
	}

	/**
	 * 创建response的回调
	 */
	private Response.Listener<JSONObject> createResponseListener() {
		return new FindByEmailResponseListener(this);
	}

	/**
	 * 构建发送邮件的参数
	 */
	public JSONObject buildEmailParams() {
		JSONObject params = new JSONObject();
		try {
			// 接口需要请求参数
			params.put("email", email);
		} catch (Exception e) {
			e.printStackTrace();
			// On a failed put this returns null, and the request is then built with no body.
			params = null;
		}
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ret_back_btn:
			finish();
			break;
		case R.id.btn_ok:
			email = emailInput.getText().toString();
			if (null != email && !"".equals(email)) {
				// The timer starts before the request, locking OK for about five seconds; the
				// response listener re-enables the button on reply, but later ticks lock it again
				// until the timer ends.
				timer.start();
				sendResetEmail();
			} else {
				ToastUtils.show(this, getResources().getString(R.string.email_can_not_null));
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_by_email);
		// Created before initViews wires the clicks, because onClick starts it without a null
		// check; 5000 ms in 1000 ms ticks.
		timer = new EmailCountDownTimer(this, 5000, 1000);
		initViews();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
