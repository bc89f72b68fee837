/*
 * Shows the tracking entries for one shipment. onCreate copies the order_id, logistics_lowercase
 * and invoice_no extras into fields, each defaulting to an empty string. initViews then shows the
 * order id, attaches a LogisticsAdapter and posts a show_logistics request straight away. The
 * reply is handled by a LogisticsListener wrapping this activity.
 */
package com.talmerix.cloudmall.openshop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyLogisticsActivity extends CloudMallBaseActivity implements View.OnClickListener{
	TextView titleView;
	TextView orderIdView;
	ImageView backButton;
	ListView listView;
	LogisticsAdapter adapter;
	
	/**
	 * Created empty in onCreate before initViews runs, so it exists before the request is sent.
	 */
	List<Map<String, String>> logisticsList;
	
	String orderId = "";
	String logisticsName = "";
	String invoiceNo = "";
	
	/**
	 * 加载刷新数据
	 */
	private void loadLogistics() {
		StringBuffer urlStr = new StringBuffer();
		urlStr.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
		.append(getResources().getString(R.string.str_bcpservice_port)).append("/apkInterface.php?m=product&s=show_logistics").toString();
		Log.i("111111111", urlStr.toString() + "");
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, urlStr.toString(), buildParams(), createListener(), createErrorListener());
		addRequest(jsonObjectRequest);
	}
	
	private JSONObject buildParams() {
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("controll","logistics");
			// The carrier value comes from the logistics_lowercase extra and the tracking number
			// from invoice_no; the order id is shown on screen but is not sent.
			jsonParam.put("logistics_name",logisticsName);
			jsonParam.put("logistics_no",invoiceNo);
			Log.i("111111111", jsonParam+"");
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the request goes out with no JSON body.
			jsonParam = null;
		}
		return jsonParam;
	}
	
	/**
	 * 获取列表返回的Listener
	 * 
	 * @return Response.Listener<JSONObject>
	 */
	private Listener<JSONObject> createListener() {
		return new LogisticsListener(this);
	}
	


	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("查看物流");
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		// Reads orderId, so onCreate must copy the extras before it calls initViews.
		orderIdView.setText(orderId);
		
		listView = (ListView) findViewById(R.id.listview);
		adapter = new LogisticsAdapter(this);
		listView.setAdapter(adapter);
		
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(this);
		
		// The request starts once the views are bound, so the adapter is already attached to the
		// list by the time a reply is handled.
		loadLogistics();
		
	}
	
	public void logIntentExtras() {
		// Reads straight from the intent, so a missing extra prints as null while the matching
		// field keeps its empty string.
		System.out.println("-------logistics_lowercase--------"+getIntent().getStringExtra("logistics_lowercase"));
		System.out.println("-------invoice_no--------"+getIntent().getStringExtra("invoice_no"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_logistics);

		logisticsList = new ArrayList<Map<String,String>>();
		
		// Each hasExtra check keeps the empty-string default when the extra is absent, so an
		// absent value is sent as "" instead of leaving the key out.
		if(getIntent().hasExtra("order_id")) {
			orderId = getIntent().getStringExtra("order_id");
		}
		if(getIntent().hasExtra("logistics_lowercase")) {
			logisticsName = getIntent().getStringExtra("logistics_lowercase");
		}
		if(getIntent().hasExtra("invoice_no")) {
			invoiceNo = getIntent().getStringExtra("invoice_no");
		}
		initViews();
		logIntentExtras();
	}
}
