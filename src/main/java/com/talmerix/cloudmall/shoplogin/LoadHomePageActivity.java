/*
 * Login screen: it sends the typed user name and password to the login endpoint, keeps the last
 * user name in private preferences, and opens either the forgot-password choice or the open-shop
 * flow. Replies go to LoginSuccessListener. Failures go to LoginErrorListener through the
 * overridden error factory, and that listener restores the login button. The forgot dialog's two
 * entries open the mobile or email reset screens and close the dialog.
 */
package com.talmerix.cloudmall.shoplogin;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.openshop.ChooseProvinceActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

public class LoadHomePageActivity extends CloudMallBaseActivity implements View.OnClickListener {
	private EditText usernameInput;
	private EditText passwordInput;
	/**
	 * Package-visible so that the error listener can unlock and recolor the button after a failed
	 * request.
	 */
	LinearLayout loginButton;
	private TextView forgetPassView;
	private TextView openShopView;
	String username;
	String password;
	LoadInfoVo loadInfo;

	// 用户名缓存
	private SharedPreferences prefs; // 用户保存用户名
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Holds the last forgot-password dialog; the open-shop click and both reset entries dismiss it
	 * when it is set.
	 */
	AlertDialog dialog = null;

	protected void initViews() {
		usernameInput = (EditText) findViewById(R.id.edt_username);
		// Fills in the last saved user name, or leaves the field empty when none was stored.
		usernameInput.setText(prefs.getString("user", ""));
		passwordInput = (EditText) findViewById(R.id.edt_password);
		loginButton = (LinearLayout) findViewById(R.id.ll_button1);
		loginButton.setOnClickListener(this);
		forgetPassView = (TextView) findViewById(R.id.tv_forget_pass);
		forgetPassView.setOnClickListener(this);
		openShopView = (TextView) findViewById(R.id.tv_openshop);
		openShopView.setOnClickListener(this);
	}

	/**
	 * 显示找回密码对话框
	 */
	private void showForgetDialog() {
		// 对话框切换
		AlertDialog.Builder builder;
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_forget_pass, null);
		builder = new AlertDialog.Builder(context);

		LinearLayout mobile = (LinearLayout) layout.findViewById(R.id.find_by_mobile);
		OpenMobileClickListener openMobileListener = new OpenMobileClickListener(this);
		mobile.setOnClickListener(openMobileListener);

		LinearLayout email = (LinearLayout) layout.findViewById(R.id.find_by_email);
		OpenEmailClickListener openEmailListener = new OpenEmailClickListener(this);
		email.setOnClickListener(openEmailListener);
		builder.setView(layout);
		// show() both displays the dialog and returns it, so each call replaces the stored dialog
		// with the new one.
		dialog = builder.show();
	}

	/**
	 * 用户登陆
	 */
	private void login() {
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port));
		sbf.append("/apkInterface.php?m=user&s=login");

		// 因为是用POST请求，所以请求参数在参数集合中，请求URL中不用带参数
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sbf.toString(), buildLoginParams(),
				createLoginListener(), createErrorListener());

		addRequest(request);
		Log.i("111", sbf.toString());
	}

	/**
	 * 用户登录请求 response的回调
	 */
	private Response.Listener<JSONObject> createLoginListener() {
		return new LoginSuccessListener(this);
	}

	/**
	 * 创建response的异常回调
	 */
	@Override
	protected Response.ErrorListener createErrorListener() {
		// Overriding the base factory sends login failures to LoginErrorListener, which unlocks
		// the login button and shows a network toast.
		return new LoginErrorListener(this);
	}

	/**
	 * 发送登录请求时封装参数
	 */
	public JSONObject buildLoginParams() {
		JSONObject params = new JSONObject();
		try {
			// 接口需要请求参数
			params.put("user", username);
			// Keys are "user" and "password"; onClick calls this only after both fields have
			// passed the empty checks.
			params.put("password", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_button1:
			username = usernameInput.getText().toString();
			password = passwordInput.getText().toString();
			// The user name is saved before validation, so even an empty field is committed and
			// shown again on the next visit.
			prefsEditor.putString("user", username);
			prefsEditor.commit();
			if (TextUtils.isEmpty(username)) {
				ToastUtils.show(this, "用户名不能为空!");
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.show(this, "密码不能为空!");
			} else {
				// The button stays locked until a reply listener restores it; LoginErrorListener
				// does so on failure.
				loginButton.setClickable(false);
				loginButton.setBackgroundResource(R.drawable.next_selector);
				login();
			}
			break;
		case R.id.tv_forget_pass:
			showForgetDialog();
			break;
		case R.id.tv_openshop:
			Intent intent= new Intent();
			intent.setClass(this, ChooseProvinceActivity.class);
			startActivity(intent);
			// A forgot dialog shown earlier is also dismissed here, if one is still set.
			if(null!=dialog){
				dialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_home_page);
		// Prefs must exist before initViews, which reads the saved
		// username.
		prefs = getSharedPreferences("cloudmall_user", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		initViews();
	}
}
