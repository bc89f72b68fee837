/*
 * Lets a logged-in shop user change the login password. The finish button runs validateInput, and
 * only when that passes does it show a progress dialog and post the old and new passwords with the
 * user id and name from LoadInfoVo. The reply goes to a listener built around this activity, and
 * errors go to the base class's listener.
 */
package com.talmerix.cloudmall.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户端-设置-修改登陆密码
 */
public class ShopLoginPwdUpdateActivity extends CloudMallBaseActivity
		implements OnClickListener {

	/**
	 * Declared as TextView but assigned EditText instances in initViews; only getText is used on
	 * them.
	 */
	TextView oldPwdEdit;

	TextView newPwdEdit;

	TextView confirmPwdEdit;

	private Listener<JSONObject> getUpdateListener() {

		return new LoginPwdUpdateResponseListener(this);
	}

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("修改登陆密码");
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		Button finishButton = (Button) findViewById(R.id.btn_finish)
				.findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(this);

		oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
	}

	protected void initData() {
	}

	/**
	 * Checks in order and stops at the first failure with a single toast: empty old password,
	 * empty new password, then a new password that differs from the confirm field, which also
	 * catches an empty confirm field.
	 */
	public boolean validateInput() {
		if (TextUtils.isEmpty(oldPwdEdit.getText().toString())) {
			ToastUtils.show(this, "旧密码不能为空!");
			return false;
		} else if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
			ToastUtils.show(this, "新密码不能为空!");
			return false;
		} else if (!newPwdEdit.getText().toString()
				.equals(confirmPwdEdit.getText().toString())) {
			ToastUtils.show(this, "两次输入的密码不一致");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 提交修改
	 */
	public void submitUpdate() {
		if (validateInput()) {
			String target = KeyboardUtils.getServerUrl(this)
					+ "/appInterface.php?m=user&s=update_login_pass";
			// Shown only after validation passes, just before the request is queued.
			showProgressDialog(this);
			// POST参数
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("userid", LoadInfoVo.getInstance().getUserid());
				// Only the new password is sent; the confirm field serves only the local equality
				// check.
				jsonObject.put("newpass", newPwdEdit.getText().toString());
				jsonObject.put("username", LoadInfoVo.getInstance().getUser());
				jsonObject.put("oldpass", oldPwdEdit.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 参数含密码，只记录URL
			LogUtils.log("请求条件", "URL:" + target);

			// createErrorListener is not overridden in this class, so the base class's version
			// handles failures.
			addRequest(new JsonObjectRequest(Request.Method.POST, target,
					jsonObject, getUpdateListener(), createErrorListener()));

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_finish:
			submitUpdate();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_login_pwd);
		initViews();
		initData();
	}
}
