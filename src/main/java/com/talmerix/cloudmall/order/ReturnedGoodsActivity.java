/*
 * Lets the merchant agree to a return by choosing a return address. initViews reads the order and
 * refund ids, binds the buttons, and attaches an AddressListAdapter and a
 * ReturnedGoodsItemClickListener to the list. onResume then clears addressItems and posts the
 * address request, so the list reloads whenever the screen comes back to the front, including
 * after CreateNewAddress closes. Submitting needs selectedPosition to differ from -1 and then
 * posts agreeApply with addressId. selectedPosition and addressId are package-visible fields;
 * submit checks the first and sends the second.
 */
package com.talmerix.cloudmall.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReturnedGoodsActivity extends CloudMallBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView submitButton;
	private ListView addressListView;
	private TextView addAddressButton;
	/**
	 * Set to this activity in onCreate; the adapter and the toasts use it.
	 */
	Context context3;
	AddressListAdapter addressAdapter;// 自定义地址列表适配器
	private String orderId, refundId;
	public boolean addressSelected = false;// 是否已经选中收货地址
	/**
	 * Starts empty and is sent as address_id by buildAgreeParams.
	 */
	String addressId = "";//收获地址ID
	// 地址列表对象
	List<Map<String, String>> addressItems = new ArrayList<Map<String, String>>();

	// 选中的地址位置，-1 表示未选择
	int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returned_goods);
		// Must come before initViews, which passes context3 to the adapter.
		context3 = this;
		prepareData();

		initViews();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ret_back_btn:
			finish();
			break;
		case R.id.img_submit:
			// -1 means no address chosen yet, so a toast is shown and nothing is sent.
			if (selectedPosition == -1)
				ToastUtils.show(context3, "请先选择地址");
			else
				submitAgreement();

			break;
		// Opens the new-address screen; the new entry shows up because onResume requests the list
		// again on return.
		case R.id.btn_ok:
			Intent intent = new Intent();
			intent.setClass(ReturnedGoodsActivity.this,
					CreateNewAddress.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts to the shop address endpoint with a refundHandle/list body; the response is handled by
	 * a ReturnedGoodsAddressListener built with this activity.
	 */
	private void requestAddresses()

	{
		StringBuffer url = new StringBuffer();
		url.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=address");
		JsonObjectRequest addressesRequest = new JsonObjectRequest(Request.Method.POST, url.toString(),
				buildAddressParams(), createAddressListener(), createErrorListener());
		addRequest(addressesRequest);
		
	}

	private Listener<JSONObject> createAddressListener() {
		return new ReturnedGoodsAddressListener(this);
	}

	/**
	 * 提交同意退货申请
	 */

	private void submitAgreement() {
		// 在此处与服务器通信
		StringBuffer url0 = new StringBuffer();
		// 服务器接口地址
		url0.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=product&s=admin_apply_handle");
		// 向服务器发送请求并由监听器接收服务器返回的信息
		JsonObjectRequest submitRequest = new JsonObjectRequest(Request.Method.POST, url0.toString(),
				buildAgreeParams(), createAgreeListener(), createErrorListener());
		addRequest(submitRequest);
	}

	private Listener<JSONObject> createAgreeListener() {
		return new ReturnedGoodsResponseListener(this);
	}

	protected void prepareData() {
		

	}

	protected void initViews() {

		orderId = getIntent().getStringExtra("order_id");
		// 销售退货单号
		refundId = getIntent().getStringExtra("refund_id");
		// 返回
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		// “确定”按钮
		submitButton = (TextView) findViewById(R.id.img_submit);
		submitButton.setOnClickListener(this);
		// 地址列表控件声明
		addressListView = (ListView) findViewById(R.id.ll_add_info);
		// Both arguments are this activity, since context3 was set to this in onCreate.
		addressAdapter = new AddressListAdapter(this, context3);
		addressListView.setAdapter(addressAdapter);
		// Row taps go to a ReturnedGoodsItemClickListener that is given this activity.
		addressListView.setOnItemClickListener(new ReturnedGoodsItemClickListener(this));
		// 新建地址按钮
		addAddressButton = (TextView) findViewById(R.id.btn_ok);
		addAddressButton.setOnClickListener(this);
	}

	/**
	 * 构建创建地址列获取参数
	 * 
	 * @return JSONObject 地址参数
	 */
	public JSONObject buildAddressParams() {
		JSONObject object = new JSONObject();
		try {
			object.put("controll", "refundHandle");
			object.put("action", "list");
			object.put("user", LoadInfoVo.getInstance().getUser());
			object.put("shopid", LoadInfoVo.getInstance().getUserid());
		} catch (Exception e) {
			e.printStackTrace();
			// If building the body throws, null is returned instead of a partial object.
			object = null;
		}
		return object;
	}

	/** 构建同意发货/退货参数 */
	public JSONObject buildAgreeParams() {
		// Sends the shop, the refund and order ids, and the chosen address id.
		JSONObject object = new JSONObject();
		try {
			object.put("controll", "refundHandle");
			object.put("action", "agreeApply");
			object.put("user", LoadInfoVo.getInstance().getUser());
			object.put("shopid", LoadInfoVo.getInstance().getUserid());
			object.put("refund_id",refundId);
			object.put("order_id", orderId);
			object.put("address_id", addressId);
		} catch (Exception e) {
			e.printStackTrace();
			// Same as the address builder: null is returned after any exception.
			object = null;
		}
		return object;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts from an empty addressItems list before the new request, so entries
		// from an earlier load are not kept in this list.
		addressItems = new ArrayList<Map<String, String>>();
		requestAddresses();
	}
	
}
