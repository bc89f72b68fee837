package com.talmerix.cloudmall.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退货地址信息
 */
public class Activity_Returned_Goods extends CloudMallBaseActivity implements
		OnClickListener {

	/**
	 * Screen for choosing the return address that accompanies an agreed refund request.
	 */
	private ImageView backButton;
	private TextView okButton;
	private TextView submitButton;
	private ListView infoListView;
	private String orderId;
	private String refundId;
	/**
	 * Assigned to this in onCreate before initViews runs. initViews hands it to the adapter, and
	 * it is also used for toasts.
	 */
	Context context2;
	ReturnInfoAdapter infoAdapter;

	public boolean isLoaded = false;

	/**
	 * Sent as address_id. It is not assigned in this class, so it stays "" until set elsewhere.
	 */
	String addressId = "";

	List<Map<String, String>> infoList = new ArrayList<Map<String, String>>();

	/**
	 * -1 means no address is chosen, and submit is refused while it holds. This class never
	 * changes it.
	 */
	int selectedIndex = -1;

	private void requestAddress() {

		StringBuffer requestURL = new StringBuffer();
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=address");

		Response.Listener<JSONObject> listener = this.addressListener();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildAddressParams(), listener,
				this.createErrorListener());

		super.addRequest(request);
	}

	private Response.Listener<JSONObject> addressListener() {
		return new AddressListener(this);
	}

	private void submitRefund() {

		StringBuffer requestURL = new StringBuffer();
		requestURL.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=product&s=admin_apply_handle");
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				requestURL.toString(), this.buildRefundParams(),
				this.refundListener(), this.createErrorListener());
		super.addRequest(request);
	}

	private Response.Listener<JSONObject> refundListener() {
		return new ApplyHandleListener(this);
	}

	protected void initViews() {
		// Either value is null when its extra is missing. org.json's put then removes that key
		// rather than sending it.
		orderId = this.getIntent().getStringExtra("order_id");
		refundId = this.getIntent().getStringExtra("refund_id");

		backButton = (ImageView) this.findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (TextView) this.findViewById(R.id.img_submit);
		submitButton.setOnClickListener(this);
		infoListView = (ListView) this.findViewById(R.id.ll_add_info);
		// context2 must already be set here. onCreate assigns it before calling initViews.
		infoAdapter = new ReturnInfoAdapter(this, context2);
		infoListView.setAdapter(infoAdapter);
		infoListView
				.setOnItemClickListener(new ReturnedGoodsItemClickListener2(
						this));

		okButton = (TextView) this.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);

	}

	protected void initData() {

	}

	/**
	 * Asks for the shop's address list using the "list" action.
	 */
	public JSONObject buildAddressParams() {
		JSONObject params = null;
		try {

			params = new JSONObject();
			params.put("controll", "refundHandle");
			params.put("action", "list");
			params.put("user", LoadInfoVo.getInstance().getUser());
			params.put("shopid", LoadInfoVo.getInstance().getUserid());

		} catch (Exception e) {
			e.printStackTrace();
			params = null;
		}
		return params;
	}

	/**
	 * Agrees to the return request with action "agreeApply", passing the chosen address_id.
	 */
	public JSONObject buildRefundParams() {

		JSONObject params = null;
		try {

			params = new JSONObject();
			params.put("controll", "refundHandle");
			params.put("action", "agreeApply");
			params.put("user", LoadInfoVo.getInstance().getUser());
			params.put("shopid", LoadInfoVo.getInstance().getUserid());
			params.put("refund_id", refundId);
			params.put("order_id", orderId);
			params.put("address_id", addressId);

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
			Intent intent = new Intent();
			// After CreateNewAddress closes, onResume runs again and requests the address list
			// anew.
			intent.setClass(this, CreateNewAddress.class);
			startActivity(intent);
			break;
		case R.id.img_submit:

			if (selectedIndex == -1) {
				ToastUtils.show(context2, "请先选择地址");
			} else {
				this.submitRefund();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returned_goods);
		context2 = this;
		this.initData();
		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// On every resume, including the first after onCreate, the list is replaced with a new
		// empty one before the addresses are requested.
		infoList = new ArrayList<Map<String, String>>();
		this.requestAddress();

	}
}
