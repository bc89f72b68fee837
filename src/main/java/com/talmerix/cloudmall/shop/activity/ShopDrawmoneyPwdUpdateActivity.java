/*
 * Lets a shop change its withdrawal (pay) password behind an SMS check. onCreate builds the views,
 * then shows the phone from the ShopVo passed under the "shopInfo" extra, masked when it has 11
 * characters. Tapping obtain posts a verify-code request for the pay_setting action and starts the
 * countdown runnable on the shared handler. Tapping finish validates the form and posts the
 * settings request carrying the code, uniqueId and both password fields. Replies go to listener
 * objects built around this activity, and onDestroy drops any queued countdown step.
 */
package com.talmerix.cloudmall.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户端-设置-修改提款密码
 */
public class ShopDrawmoneyPwdUpdateActivity extends CloudMallBaseActivity
		implements OnClickListener {
	TextView phoneText;
	EditText verifyCodeEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	Button obtainButton;

	ShopVo shopVo;

	/**
	 * Sent as uniqueid with the settings request; onClick refuses to submit while it is empty, and
	 * no code in this class assigns it, so it has to be filled from outside before a change can go
	 * through.
	 */
	String uniqueId = "";
	Handler countdownHandler = new Handler();
	/**
	 * Posted to countdownHandler each time a code is requested and removed again in onDestroy.
	 */
	DrawmoneyPwdCountdown countdownRunnable = new DrawmoneyPwdCountdown(this);

	@Override
	protected ErrorListener createErrorListener() {
		// Both requests built here take this listener, so failures of the code request and of the
		// settings request are handled the same way.
		return new DrawmoneyPwdErrorListener(this);
	}

	/**
	 * 请求验证码
	 */
	public void sendVerifyCode(String phone) {
		String target = KeyboardUtils.getServerUrl(this) + "/phoneverify.php";
		// POST参数
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", phone);
			jsonObject.put("shopid", LoadInfoVo.getInstance().getUserid());
			jsonObject.put("action", "pay_setting");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Make request for JSONObject
		LogUtils.log("请求条件", "URL:" + target + ",param:" + jsonObject.toString());

		addRequest(new JsonObjectRequest(Request.Method.POST, target,
				jsonObject, getVerifySmsListener(), createErrorListener()));

	}

	/**
	 * 修改提款密码
	 * 
	 * @param checkCode
	 * @param userId
	 * @param strPwd
	 * @param newPwd
	 */
	public void submitPwdUpdate(String checkCode, String userId, String strPwd,
			String newPwd) {
		String target = KeyboardUtils.getServerUrl(this)
				+ "/interface/pay/?m=payment&s=settings";
		// POST参数
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("controll", "pay");
			jsonObject.put("action", "settings");
			jsonObject.put("userid", userId);
			jsonObject.put("checkcode", checkCode);
			jsonObject.put("uniqueid", uniqueId);
			// strPwd becomes pay_pass and newPwd re_pay_pass; onClick fills them from the new and
			// the confirm field, which it has already checked are equal.
			jsonObject.put("pay_pass", strPwd);
			jsonObject.put("re_pay_pass", newPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 参数含密码，只记录URL
		LogUtils.log("请求条件", "URL:" + target);

		addRequest(new JsonObjectRequest(Request.Method.POST, target,
				jsonObject, getPwdUpdateListener(), createErrorListener()));

	}

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("修改提款密码");
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		Button finishButton = (Button) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(this);

		obtainButton = (Button) findViewById(R.id.btn_msg_obtain);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);

		obtainButton.setOnClickListener(this);
	}

	/**
	 * 手机验证码返回
	 */
	public Listener<JSONObject> getVerifySmsListener() {
		return new DrawmoneyPwdCodeResponseListener(this);
	}

	/**
	 * 显示手机号
	 */
	protected void showMaskedPhone() {
		// The starting intent must carry a ShopVo under "shopInfo", as ShopSecuritySetActivity
		// puts it; the field is kept because onClick reads the phone from it again.
		shopVo = (ShopVo) getIntent().getSerializableExtra("shopInfo");
		// An 11-character number keeps its first three and last four characters, e.g. 12345678901
		// becomes 123****8901; any other length is shown unmasked.
		if (shopVo.getShopTel().length() == 11) {
			StringBuffer maskedPhone = new StringBuffer()
					.append(shopVo.getShopTel().substring(0, 3)).append("****")
					.append(shopVo.getShopTel().substring(7, 11));
			phoneText.setText(maskedPhone.toString());
		} else {
			phoneText.setText(shopVo.getShopTel());
		}

	}

	/**
	 * 修改密码返回
	 */
	public Listener<JSONObject> getPwdUpdateListener() {
		return new DrawmoneyPwdUpdateResponseListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_msg_obtain:
			sendVerifyCode(shopVo.getShopTel());
			// Delay 0 runs the first countdown step on the next handler turn, right after the
			// request is queued.
			countdownHandler.postDelayed(countdownRunnable, 0);
			break;
		case R.id.btn_finish:
			// The checks run in this order and stop at the first failure, so only one toast shows;
			// a filled new field with an empty confirm field fails the equality test.
			if (TextUtils.isEmpty(uniqueId)) {
				ToastUtils.show(this, "短信验证码未发送!");
			} else if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
				ToastUtils.show(this, "验证码不能为空");
			} else if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
				ToastUtils.show(this, "支付密码不能为空");
			} else if (!newPwdEdit.getText().toString()
					.equals(confirmPwdEdit.getText().toString())) {
				ToastUtils.show(this, "两次输入的密码不一致");
			} else {
				submitPwdUpdate(verifyCodeEdit.getText().toString(),
						LoadInfoVo.getInstance().getUserid(), newPwdEdit
								.getText().toString(), confirmPwdEdit.getText()
								.toString());
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_drawmoney_pwd);
		// initViews has to come first, since showMaskedPhone writes into phoneText.
		initViews();
		showMaskedPhone();
	}

	@Override
	protected void onDestroy() {
		// Removes a countdown step still queued so it cannot run after the activity is gone.
		countdownHandler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}
}
