/*
 * Shows a revenue header with a total amount and requests the first page of a statistics list with
 * code 110 for the logged-in shop. onCreate binds the layout, sets context, reads the value and
 * code extras, builds the views, then sets the page to 1 and posts the request. Replies go to
 * RevenueCurrentMonthResponse. Unlike NowADaysOrderActivity, all of this happens once in onCreate,
 * so returning to the screen does not reload it.
 */
package com.talmerix.cloudmall.openshop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.adapter.TodayRevenueAdapter;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RevenueByCurrentMonthActivity extends CloudMallBaseActivity implements View.OnClickListener{
	TextView titleView;
	TextView totalMoneyView;
	ImageView backButton;
	PullToRefreshListView listView;
	TodayRevenueAdapter adapter;
	List<Map<String, Object>> dataList;
	List<OrderData> orderList;
	TextView emptyView;
	
	TextView todayOrderView;
	
	/**
	 * Set to 1 in onCreate just before the first loadPage, so the first request asks for page "1".
	 */
	public int pageIndex = 0;
	int lastPage = 0;
	boolean hasMore = true;
	String totalValue = "";
	String orderCode = "";
	
	com.google.gson.Gson gson =  new com.google.gson.Gson();
	
	
	
	private JSONObject buildParams(int pageNo) {
		JSONObject jsonParam = new JSONObject();
		try {
			// This code is the only difference from RevenueByTodayActivity's request, 110 against
			// 108; the endpoint and the other keys are the same.
			jsonParam.put("number","110");
			jsonParam.put("shopCode",LoadInfoVo.getInstance().getUserid());
			jsonParam.put("pages",pageNo+"");
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the request is sent with no JSON body.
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
		return new RevenueCurrentMonthResponse(this);
	}

	protected void loadPage(int pageNo) {
		StringBuffer urlStr = new StringBuffer();
		urlStr.append(getResources().getString(R.string.str_bcpservice_ip))
		.append(":")
		.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=workbench&s=statistic_list");
		
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, urlStr.toString(),
				buildParams(pageNo), createListener(),createErrorListener());
		addRequest(jsonObjectRequest);
		Log.i("111111111", urlStr.toString()+"");
	}

	
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("本月营收");
		
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(this);
		
		todayOrderView = (TextView) findViewById(R.id.today_oder);
		todayOrderView.setText("收入明细");
		
		totalMoneyView = (TextView) findViewById(R.id.tv_totalmoney);
		// The amount is the "value" extra used as given behind a currency sign; no formatting or
		// rounding is done here.
		totalMoneyView.setText("￥"+totalValue);
		
		dataList = new ArrayList<Map<String, Object>>();
		
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		emptyView.setVisibility(View.VISIBLE);
		
		listView.setEmptyView(emptyView);
	}

	/**
	 * Empty hook called last in onCreate, after the first request is queued; it is protected, so a
	 * subclass can override it.
	 */
	protected void onInitFinished() {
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
		setContentView(R.layout.fragment_nowadays_order);
		context = this;
		
		if(getIntent().hasExtra("value")){
			totalValue = getIntent().getStringExtra("value");
		}
		if(getIntent().hasExtra("code")){
			orderCode = getIntent().getStringExtra("code");
		}
		// initViews runs before loadPage so the views exist before the request is queued.
		initViews();
		pageIndex = 1;
		loadPage(pageIndex);
		onInitFinished();
	}

}
