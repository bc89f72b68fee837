package com.talmerix.cloudmall.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

/**
 * Screen for refusing a refund. A reason is required, and it posts action "refuse".
 */
public class Activity_refuse_return extends CloudMallBaseActivity implements
		OnClickListener {
	private ImageView backButton;
	private TextView submitButton;
	private TextView titleText;
	private TextView hintText;
	private EditText reasonEdit;
	private String orderId = "";
	private String refundId = "";
	private LoadInfoVo loadInfo = LoadInfoVo.getInstance();

	private void submitRefuse() {

		// Only an empty reason is blocked. TextUtils.isEmpty checks length only, so a reason of
		// spaces passes.
		if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
			ToastUtils.show(this, "请输入拒绝退款的原因");
		} else {
			StringBuffer requestURL = new StringBuffer();
			requestURL
					.append(getResources()
							.getString(R.string.str_bcpservice_ip))
					.append(":")
					.append(getResources().getString(
							R.string.str_bcpservice_port))
					.append("/apkInterface.php?m=product&s=admin_apply_handle");

			JsonObjectRequest request = new JsonObjectRequest(
					Request.Method.POST, requestURL.toString(),
					this.buildRefuseParams(), this.refuseListener(),
					this.createErrorListener());
			super.addRequest(request);

			System.out.println("----拒绝退款详情  sbf-----" + requestURL);
		}
	}

	private Listener<JSONObject> refuseListener() {
		return new RefuseReturnListener(this);
	}

	protected void initData() {

	}

	/**
	 * The keys match the agree request, plus refuse_reason in place of pay_pass.
	 */
	public JSONObject buildRefuseParams() {
		JSONObject params = null;
		try {

			String user = loadInfo.getUser();
			String shopId = loadInfo.getUserid();

			params = new JSONObject();
			params.put("controll", "refundHandle");
			params.put("action", "refuse");
			params.put("order_id", orderId);
			params.put("user", user);
			params.put("shopid", shopId);
			params.put("refund_id", refundId);
			params.put("refuse_reason", reasonEdit.getText().toString());

			System.out.println("----拒绝退款  getpic----" + params);

		} catch (Exception e) {
			e.printStackTrace();
			params = null;
		}
		return params;

	}

	protected void bindViews() {
		titleText = (TextView) this.findViewById(R.id.tv_set_pass);
		reasonEdit = (EditText) this.findViewById(R.id.edt_reason);
		// TYPE "refund" switches the title and hint to return wording. Any other value keeps the
		// layout's text.
		if (("refund").equals(this.getIntent().getStringExtra("TYPE"))) {
			titleText.setText("拒绝退货");
			reasonEdit.setHint("请输入拒绝退货的原因：");
		}

		backButton = (ImageView) this.findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (TextView) this.findViewById(R.id.img_submit);
		submitButton.setOnClickListener(this);
		hintText = (TextView) this.findViewById(R.id.editText1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ret_back_btn:
			this.finish();
			break;

		case R.id.img_submit:
			this.submitRefuse();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuse_return);
		// getStringExtra returns null for a missing extra, which replaces the "" default.
		// org.json's put then drops the key.
		orderId = this.getIntent().getStringExtra("order_id");
		refundId = this.getIntent().getStringExtra("refund_id");
		this.initData();
		// Must follow setContentView, and reasonEdit must be bound before submitRefuse can read
		// it.
		this.bindViews();
	}
}
