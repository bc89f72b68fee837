package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Screen for marking an order as shipped. The user picks a logistics company, enters the tracking
 * number twice, and submits to deliver_goods with model "1".
 */
public class Activity_Deliver_Good extends CloudMallBaseActivity implements
		OnClickListener {

	com.google.gson.Gson gson = new com.google.gson.Gson();

	List<GoodsItem> logisticsList;
	Dialog dialog;
	LinearLayout logisticsLayout;
	EditText expressNumberEdit;
	EditText confirmNumberEdit;
	TextView logisticsText;
	LogisticsAdapter logisticsAdapter;

	/**
	 * validateInput checks selectedLogisticsName, while buildDeliverParams sends logisticsName and
	 * logisticsCode. None of the three is assigned in this class, so each stays empty until it is
	 * set elsewhere.
	 */
	String selectedLogisticsName = "";
	String logisticsName = "";
	String logisticsCode = "";
	private ImageView backButton;
	private TextView submitButton;
	/**
	 * Stays empty when the intent has no "order_id", and the submit request then carries an empty
	 * order_number.
	 */
	String orderId = "";

	protected void initViews() {
		logisticsLayout = (LinearLayout) this.findViewById(R.id.ll_1);
		logisticsLayout.setOnClickListener(new DeliverButtonClickListener(this));
		backButton = (ImageView) this.findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (TextView) this.findViewById(R.id.img_submit);
		submitButton.setOnClickListener(this);
		logisticsText = (TextView) this.findViewById(R.id.tv_logistics);
		expressNumberEdit = (EditText) this.findViewById(R.id.editText1);
		confirmNumberEdit = (EditText) this.findViewById(R.id.editText2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_good);

		if (this.getIntent().hasExtra("order_id")) {
			orderId = getIntent().getStringExtra("order_id");
		}

		// Created before initViews and the name request, so showLogisticsDialog always finds a
		// non-null adapter.
		logisticsAdapter = new LogisticsAdapter(this);
		this.initViews();
		this.requestLogisticsNames();
	}

	private void requestLogisticsNames() {
		StringBuffer requestURL = new StringBuffer();
		// The address is the ip resource, a colon, the port resource and the endpoint path.
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=workbench&s=logistics_name")
				.toString();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildLogisticsNameParams(),
				this.logisticsNameListener(), this.createErrorListener());
		super.addRequest(request);

	}

	/**
	 * The logistics-name request sends an empty JSON object as its body.
	 */
	private JSONObject buildLogisticsNameParams() {
		JSONObject params = new JSONObject();

		return params;
	}

	private Response.Listener<JSONObject> logisticsNameListener() {

		return new LogisticsNameListener(this);
	}

	private void submitDeliver() {
		StringBuffer requestURL = new StringBuffer();
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=workbench&s=deliver_goods")
				.toString();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildDeliverParams(),
				this.deliverListener(), this.createErrorListener());
		super.addRequest(request);
	}

	/**
	 * expressNum is read from the confirmation field. validateInput has already required it to
	 * equal the first field. If building fails, null is returned and passed on as the request
	 * body.
	 */
	private JSONObject buildDeliverParams() {
		JSONObject params = null;
		try {

			params = new JSONObject();

			params.put("model", "1");
			params.put("expressNum", confirmNumberEdit.getText().toString());

			params.put("logisticsName", logisticsName);
			params.put("logistics_lowercase", logisticsCode);
			params.put("order_number", orderId);

			Log.i("111111", params + "");
		} catch (Exception e) {
			e.printStackTrace();
			params = null;
		}
		return params;
	}

	private Response.Listener<JSONObject> deliverListener() {

		return new DeliverGoodsListener(this);

	}

	/**
	 * Each call builds a new dialog and overwrites the field, while every dialog shares the one
	 * adapter.
	 */
	protected void showLogisticsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择物流公司");
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_item,
				null);

		ListView listview = (ListView) view.findViewById(R.id.dialoglist);
		listview.setAdapter(logisticsAdapter);
		listview.setOnItemClickListener(new DeliverGoodItemClickListener(this));

		builder.setView(view);
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ret_back_btn:
			this.finish();
			break;

		case R.id.img_submit:
			// Nothing is sent unless all three checks pass.
			if (this.validateInput()) {
				this.submitDeliver();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and only the first failure is shown: company chosen, tracking number
	 * non-empty, then both entries equal. For example, "123" against "1234" fails only the third
	 * check.
	 */
	public boolean validateInput() {
		boolean ret = false;

		if (TextUtils.isEmpty(this.selectedLogisticsName)) {
			ToastUtils.show(this.context, "请选择物流公司");

		} else if (TextUtils.isEmpty(expressNumberEdit.getText().toString())) {

			ToastUtils.show(this.context, "请输入快递单号");
		} else if (!expressNumberEdit.getText().toString()
				.equals(confirmNumberEdit.getText().toString())) {

			ToastUtils.show(this.context, "两次输入的订单号不一致");
		} else {
			ret = true;
		}

		return ret;
	}

}
