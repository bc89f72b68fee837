/*
 * Second step of a withdrawal: confirms the amount and card chosen earlier and submits the
 * withdrawal with an SMS code and pay password. initData reads the ShopVo, the amount and the
 * BankCardVo from the starting intent and fills the card and masked-phone views. The SMS button
 * posts a code request for the withdraw action and starts a countdown on the shared handler.
 * Confirm checks uniqueId and the typed code, then posts the withdraw request. A 999999 result
 * from a later screen is passed back to the caller and closes this one.
 */
package com.talmerix.cloudmall.shop.activity;

import android.content.Intent;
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
import com.talmerix.cloudmall.vo.BankCardVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户端-提款步骤2
 */
public class ShopDrawmoneyTwoActivity extends CloudMallBaseActivity
		implements OnClickListener {

	EditText drawmoneyPwdEdit;
	TextView sumText;
	TextView bankNameText;
	TextView bankAddressText;
	TextView bankBranchText;
	EditText smsCodeEdit;
	Button sendSmsButton;
	TextView phoneText;

	ShopVo shopInfo;
	BankCardVo bankCard;
	double drawmoneySum;

	/**
	 * Sent as uniqueid with the withdrawal; submitWithdraw refuses while it is still empty, and
	 * nothing in this class assigns it.
	 */
	String uniqueId = "";
	Handler countdownHandler = new Handler();
	DrawmoneyTwoCountdown countdownRunnable = new DrawmoneyTwoCountdown(this);

	@Override
	protected ErrorListener createErrorListener() {
		// Used for both the SMS request and the withdraw request.
		return new DrawmoneyTwoErrorListener(this);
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
			// Tags the code request with the withdraw action, where the pay-password screen sends
			// pay_setting.
			jsonObject.put("action", "withdraw");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Make request for JSONObject
		LogUtils.log("请求条件", "URL:" + target + ",param:" + jsonObject.toString());

		addRequest(new JsonObjectRequest(Request.Method.POST, target,
				jsonObject, getSmsVerifyListener(), createErrorListener()));

	}

	/**
	 * 初始化UI控件
	 */
	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("确认提款信息");

		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		smsCodeEdit = (EditText) findViewById(R.id.et_sms);
		sumText = (TextView) findViewById(R.id.tv_drawmoney_sum);

		View confirmButton = findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		sendSmsButton = (Button) findViewById(R.id.btn_send_sms);
		sendSmsButton.setOnClickListener(this);

		sumText = (TextView) findViewById(R.id.tv_drawmoney_sum);
		bankNameText = (TextView) findViewById(R.id.tv_drawmoney_bank);
		bankAddressText = (TextView) findViewById(R.id.tv_bank_address);
		bankBranchText = (TextView) findViewById(R.id.tv_bank_branch);

		phoneText = (TextView) findViewById(R.id.tv_phone);

		drawmoneyPwdEdit = (EditText) findViewById(R.id.et_drawmoney_pwd);
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		shopInfo = (ShopVo) getIntent().getSerializableExtra("shopInfo");
		// A missing extra gives 0.0; String.valueOf prints a double with its decimal, e.g. an
		// amount of 100 shows as 100.0.
		drawmoneySum = getIntent().getDoubleExtra("drawmoneySum", 0.0);
		sumText.setText(String.valueOf(drawmoneySum));

		// Read before showBankInfo, which dereferences both bankCard and shopInfo, so both extras
		// have to be present.
		bankCard = (BankCardVo) getIntent().getSerializableExtra("bankCardVo");
		showBankInfo();

	}

	public void showBankInfo() {
		bankNameText.setText(bankCard.getBankName());
		bankAddressText.setText(bankCard.getBankAddress());
		bankBranchText.setText(bankCard.getBankBranch());

		// Same masking as on the pay-password screen: 11 characters keep the first three and last
		// four around four stars, and other lengths show as they are.
		if (shopInfo.getShopTel().length() == 11) {
			StringBuffer maskedPhone = new StringBuffer()
					.append(shopInfo.getShopTel().substring(0, 3)).append("****")
					.append(shopInfo.getShopTel().substring(7, 11));
			phoneText.setText(maskedPhone.toString());
		} else {
			phoneText.setText(shopInfo.getShopTel());
		}
	}

	/**
	 * 验证码返回
	 */
	public Listener<JSONObject> getSmsVerifyListener() {
		return new DrawmoneyTwoCodeResponseListener(this);
	}

	/**
	 * 提交提款申请
	 */
	public void submitWithdraw() {
		if (TextUtils.isEmpty(uniqueId)) {
			ToastUtils.show(this, "短信验证码未发送!");
		} else if (TextUtils.isEmpty(smsCodeEdit.getText().toString())) {
			ToastUtils.show(this, "请输入验证码");
		} else {
			// The dialog opens only after both checks pass, so a rejected tap leaves the screen
			// usable.
			showProgressDialog(this);
			String target = KeyboardUtils.getServerUrl(this)
					+ "/interface/pay/?m=payment&s=withdraw";
			// POST参数
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("controll", "pay");
				jsonObject.put("action", "withdraw");
				jsonObject.put("userid", LoadInfoVo.getInstance().getUserid());
				jsonObject.put("checkcode", smsCodeEdit.getText().toString());
				// The amount goes as the double received from the previous screen, unchanged.
				jsonObject.put("amount", drawmoneySum);
				jsonObject.put("uniqueid", uniqueId);
				jsonObject.put("pay_pass", drawmoneyPwdEdit.getText()
						.toString());
				// Identifies the card picked in ShopSelectBankCardActivity.
				jsonObject.put("card_id", bankCard.getBankCardId());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 参数含密码，只记录URL
			LogUtils.log("请求条件", "URL:" + target);

			addRequest(new JsonObjectRequest(Request.Method.POST, target,
					jsonObject, getWithdrawListener(), createErrorListener()));
		}
	}

	/**
	 * 提款申请返回
	 */
	public Listener<JSONObject> getWithdrawListener() {
		return new DrawmoneyTwoNextResponseListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code; the data intent is forwarded as
		// it is to the previous screen.
		if (resultCode == 999999) {
			setResult(999999, data);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_confirm:
			submitWithdraw();
			break;
		case R.id.btn_send_sms:
			sendVerifyCode(shopInfo.getShopTel());
			// Delay 0 starts the countdown right after the request is queued; each further tap
			// posts the runnable again.
			countdownHandler.postDelayed(countdownRunnable, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_drawmoney_two);
		initViews();
		// initViews has to run first because initData writes into the views it looks up.
		initData();
	}

	@Override
	protected void onDestroy() {
		// Drops a queued countdown step so it does not run after the activity is destroyed.
		countdownHandler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}
}
