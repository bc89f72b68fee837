package com.talmerix.cloudmall.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

/**
 * Screen for closing an order without shipping. It loads agreement text with model "2" and, on OK,
 * posts to the same deliver_goods endpoint as the shipping screen.
 */
public class Activity_No_Deliver_Good extends CloudMallBaseActivity implements
		OnClickListener {
	private ImageView backButton;
	private TextView okButton;
	TextView contentText;
	/**
	 * Stays empty when the intent has no "order_id", and order_number is then sent empty.
	 */
	private String orderId = "";

	protected void initViews() {

		backButton = (ImageView) this.findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		okButton = (TextView) this.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);

		contentText = (TextView) this.findViewById(R.id.tv_content);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_no_deliver_good);

		if (this.getIntent().hasExtra("order_id")) {
			orderId = getIntent().getStringExtra("order_id");
		}

		this.initViews();
		// Runs on every onCreate, so a recreated screen asks for the agreement again.
		requestAgreement();

	}

	private void requestAgreement() {

		StringBuffer requestURL = new StringBuffer();
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=workbench&s=logistics_agreement")
				.toString();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildAgreementParams(),
				this.agreementListener(), this.createErrorListener());

		super.addRequest(request);

	}

	private JSONObject buildAgreementParams() {
		JSONObject params = null;
		try {

			params = new JSONObject();
			params.put("model", "2");

		} catch (Exception e) {
			e.printStackTrace();
			params = null;
		}
		return params;
	}

	private Listener<JSONObject> agreementListener() {

		return new LogisticsAgreementListener(this);
	}

	private void submitNoDeliver() {
		StringBuffer requestURL = new StringBuffer();
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=workbench&s=deliver_goods")
				.toString();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildNoDeliverParams(),
				this.noDeliverListener(), this.createErrorListener());

		super.addRequest(request);
	}

	/**
	 * Sends the same five keys as the shipping request, with model "2" and blanks in place of the
	 * logistics data.
	 */
	private JSONObject buildNoDeliverParams() {
		JSONObject params = null;
		try {

			params = new JSONObject();

			params.put("model", "2");
			params.put("expressNum", "");

			params.put("logisticsName", "");
			params.put("logistics_lowercase", "");
			params.put("order_number", orderId);

			Log.i("111111", params + "");
		} catch (Exception e) {
			e.printStackTrace();
			params = null;
		}

		return params;
	}

	private Listener<JSONObject> noDeliverListener() {

		return new NoDeliverGoodsListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ret_back_btn:
			this.finish();
			break;
		// There is no check or confirmation, so every tap sends a new request.
		case R.id.btn_ok:
			this.submitNoDeliver();
			break;

		default:
			break;
		}

	}

}
