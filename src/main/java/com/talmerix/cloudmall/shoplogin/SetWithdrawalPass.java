/*
 * Screen for setting a withdrawal password. OK reads both fields, checks that the first is filled,
 * that the second is filled and that the two match, then posts them with the logged-in user id to
 * the payment settings endpoint. The reply goes to PassSuccessListener and failures go to the base
 * class error listener.
 */
package com.talmerix.cloudmall.shoplogin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

public class SetWithdrawalPass extends CloudMallBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText passInput;
	private EditText passAgainInput;
	private TextView okButton;
	/**
	 * Both start empty and are overwritten from the fields on each OK click, before the checks
	 * run.
	 */
	private String withdrawalPass = "";
	private String withdrawalPassAgain = "";

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		passInput = (EditText) findViewById(R.id.edt_withdrawal_pass);
		passAgainInput = (EditText) findViewById(R.id.edt_withdrawal_pass_again);
		okButton = (TextView) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
	}

	/**
	 * 设置提款密码
	 */
	private void sendSetPassRequest() {
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port));
		sbf.append("/interface/pay/?m=payment&s=settings");

		// 因为是用POST请求，所以请求参数在参数集合中，请求URL中不用带参数
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sbf.toString(), buildSetPassParams(),
				createResponseListener(), createErrorListener());

		addRequest(request);
	}

	/**
	 * 创建response的回调
	 */
	private Response.Listener<JSONObject> createResponseListener() {
		return new PassSuccessListener(this);
	}

	/**
	 * 构建设置提款密码的参数
	 */
	public JSONObject buildSetPassParams() {
		JSONObject params = new JSONObject();
		try {
			// 接口需要请求参数
			params.put("controll", "pay");
			params.put("action", "settings");
			// The user id comes from the shared login info, so this screen expects a logged-in
			// session.
			params.put("userid", LoadInfoVo.getInstance().getUserid());
			params.put("pay_pass", withdrawalPass);
			params.put("re_pay_pass", withdrawalPassAgain);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed put yields null, and the request is then sent with no body.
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
			withdrawalPass = passInput.getText().toString();
			withdrawalPassAgain = passAgainInput.getText().toString();
			if ("".equals(withdrawalPass)) {
				ToastUtils.show(context, "请输入提款密码");
			} else if (!"".equals(withdrawalPass) && "".equals(withdrawalPassAgain)) {
				ToastUtils.show(context, "请再次输入提款密码");
			} else {
				// No length or character rule applies here; any equal non-empty pair, e.g. "1" and
				// "1", is sent.
				if (withdrawalPass.equals(withdrawalPassAgain)) {
					sendSetPassRequest();
				} else {
					// Shown with Toast directly, unlike the other prompts in this screen, which go
					// through ToastUtils.
					Toast.makeText(context, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_setwithdrawalpass);
		initViews();
	}
}
