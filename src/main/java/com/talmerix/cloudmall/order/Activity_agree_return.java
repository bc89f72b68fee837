package com.talmerix.cloudmall.order;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

/**
 * Screen where the seller agrees to a refund by entering the withdrawal password. It posts action
 * "agreeRefund".
 */
public class Activity_agree_return extends CloudMallBaseActivity implements
		OnClickListener {

	private ImageView backButton;
	private TextView okButton;
	private TextView agreeLabel;
	private TextView amountText;
	private EditText payPasswordEdit;

	/**
	 * Read once when the activity is built. User and shop id are taken from it on each submit.
	 */
	private LoadInfoVo loadInfo = LoadInfoVo.getInstance();

	private void submitAgree() {

		StringBuffer requestURL = new StringBuffer();
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=product&s=admin_apply_handle");

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildAgreeParams(),
				this.agreeListener(), this.createErrorListener());
		super.addRequest(request);

	}

	private Listener<JSONObject> agreeListener() {

		return new AgreeReturnPageListener(this);
	}

	protected void initViews() {
		okButton = (TextView) this.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		backButton = (ImageView) this.findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);

		agreeLabel = (TextView) this.findViewById(R.id.tv_set_pass);

		amountText = (TextView) this.findViewById(R.id.tx_agree_money);
		// The amount comes directly from the "refund_price" extra. A missing extra appears as
		// "null" in the text through string concatenation.
		amountText.setText("同意该客户提出的退货"
				+ this.getIntent().getStringExtra("refund_price")
				+ " 元的请求，请在下面输入提款密码进行退款。");

		// The constant comes first, so a missing TYPE compares false instead of throwing. Any
		// other value keeps the layout's label.
		if (("AgreeReturn").equals(this.getIntent().getStringExtra("TYPE"))) {
			agreeLabel.setText("同意退款");
		}

		payPasswordEdit = (EditText) this.findViewById(R.id.edt_pay_passowrd);

	}

	protected void initData() {
	}

	public JSONObject buildAgreeParams() {
		JSONObject params = null;
		try {

			String user = loadInfo.getUser();
			String shopId = loadInfo.getUserid();
			params = new JSONObject();
			params.put("controll", "refundHandle");
			params.put("action", "agreeRefund");
			params.put("user", user);
			params.put("shopid", shopId);
			// Ids are read from the intent on each submit. A missing extra puts null, and org.json
			// then drops the key.
			params.put("order_id", this.getIntent().getStringExtra("order_id"));
			params.put("refund_id",
					this.getIntent().getStringExtra("refund_id"));
			// The password is sent as typed, with no local check. An empty field goes out as an
			// empty string.
			params.put("pay_pass", payPasswordEdit.getText().toString());

		} catch (Exception e) {
			e.printStackTrace();
			params = null;
		}
		return params;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ret_back_btn:
			this.finish();
			break;
		case R.id.btn_ok:
			// Every tap sends a new request.
			this.submitAgree();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree_return);
		this.initViews();
		this.initData();
	}

}
