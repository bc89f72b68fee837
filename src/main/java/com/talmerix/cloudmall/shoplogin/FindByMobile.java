/*
 * Password reset by phone: the user requests an SMS code, then submits the code and a new
 * password. MobileTextWatcher keeps the mobile field and the send-code button in step with the
 * phone input. A successful code reply in SendCodeResponseListener stores uniqueId and starts the
 * 120-second CodeCountDownTimer. OK validates the inputs and posts them with that uniqueId, and
 * SetPassResponseListener closes the screen on success.
 */
package com.talmerix.cloudmall.shoplogin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FindByMobile extends CloudMallBaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private EditText mobileInput;
	private EditText codeInput;
	private EditText passInput;
	private EditText passAgainInput;
	Button sendCodeButton;
	private TextView okButton;

	/**
	 * Written by MobileTextWatcher on each edit rather than read from the field at click time; it
	 * stays null until the first edit.
	 */
	String mobile;
	private String mobileCode;
	private String password;
	private String passAgain;
	CodeCountDownTimer codeTimer;
	/**
	 * Set from the code-request reply and sent back with the reset; it stays null if no code reply
	 * succeeded.
	 */
	String uniqueId;

	protected void initViews() {
		// Two minutes in one-second ticks; it is created here so the code reply listener can start
		// it later.
		codeTimer = new CodeCountDownTimer(this, 120000, 1000);
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		// Starts with the locked background but remains clickable, so onClick checks the number
		// length itself.
		sendCodeButton.setBackgroundResource(R.drawable.next_selector);
		sendCodeButton.setOnClickListener(this);
		okButton = (TextView) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		mobileInput = (EditText) findViewById(R.id.edt_mobile);
		mobileInput.addTextChangedListener(new MobileTextWatcher(this));
		codeInput = (EditText) findViewById(R.id.edt_code);
		passInput = (EditText) findViewById(R.id.edt_pass);
		passAgainInput = (EditText) findViewById(R.id.edt_pass_again);
	}

	/**
	 * 发送验证码
	 */
	private void sendVerificationCode() {
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port));
		sbf.append("/phoneverify.php");

		// 因为是用POST请求，所以请求参数在参数集合中，请求URL中不用带参数
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sbf.toString(), buildCodeParams(),
				createCodeListener(), createErrorListener());

		addRequest(request);
		System.out.println("-----发送验证码   sbf----" + sbf);
	}

	/**
	 * 创建response的回调
	 */
	private Response.Listener<JSONObject> createCodeListener() {
		return new SendCodeResponseListener(this);
	}

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port));
		sbf.append("/apkInterface.php?m=user&s=resetpd");

		// 因为是用POST请求，所以请求参数在参数集合中，请求URL中不用带参数
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sbf.toString(), buildResetParams(),
				createResetListener(), createErrorListener());

		addRequest(request);
	}

	private JSONObject buildResetParams() {
		JSONObject params = new JSONObject();
		try {
			// 接口需要请求参数
			params.put("mobile", mobile);
			params.put("mobileCapcha", mobileCode);
			params.put("passwd", password);
			// uniqueid links this reset to the earlier code reply; when no reply has arrived it is
			// null, and put with a null value leaves the key out.
			params.put("uniqueid", uniqueId);
			params.put("action", "reset");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * 创建response的回调
	 */
	private Response.Listener<JSONObject> createResetListener() {
		return new SetPassResponseListener(this);
	}

	/**
	 * 构建获取验证码参数
	 */
	public JSONObject buildCodeParams() {
		JSONObject params = new JSONObject();
		try {
			// 接口需要请求参数
			params.put("mobile", mobile);
			params.put("action", "forget_passwd");
			System.out.println("-----发送验证码   getpic----" + params);
		} catch (Exception e) {
			e.printStackTrace();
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
			mobileCode = codeInput.getText().toString();
			password = passInput.getText().toString();
			passAgain = passAgainInput.getText().toString();
			// Checks run in this order, and each failure shows one toast and stops: phone empty,
			// phone not 11 characters, code empty, code not 6 characters, passwords differ,
			// password outside 6 to 16 characters.
			if (null == mobile || "".equals(mobile)) {
				ToastUtils.show(this, getResources().getString(R.string.phonenumber_can_not_null));
			} else {
				if (mobile.length() != 11) {
					ToastUtils.show(this, getResources().getString(R.string.phonenumber_length_only_11));
				} else {
					if (null == mobileCode || "".equals(mobileCode)) {
						ToastUtils.show(this, getResources().getString(R.string.verificationCode_can_not_null));
					} else {
						if (6 != mobileCode.length()) {
							ToastUtils.show(this, getResources().getString(R.string.verificationCode_length_only_6));
						} else {
							if (password.equals(passAgain)) {
								// Allowed lengths are 6 to 16 inclusive, e.g. 16 passes and 17
								// shows the toast.
								if (password.length() < 6 || password.length() >= 17) {
									ToastUtils.show(this, getResources().getString(R.string.password_length_only_6_16));
								} else {
									resetPassword();
								}
							} else {
								ToastUtils.show(this, getResources().getString(R.string.different_password));
							}
						}
					}
				}
			}
			break;
		case R.id.btn_send_code:
			// Same phone checks as for OK; the countdown is not started here, only after the
			// server accepts the code request.
			if (null == mobile || "".equals(mobile)) {
				ToastUtils.show(this, getResources().getString(R.string.phonenumber_can_not_null));
			} else {
				if (mobile.length() != 11) {
					ToastUtils.show(this, getResources().getString(R.string.phonenumber_length_only_11));
				} else {
					sendVerificationCode();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_by_mobile);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The timer is created in initViews, so this null check only matters if the screen ends
		// before initViews runs.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}
}
