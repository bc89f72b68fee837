/*
 * Shows a paged statistics list, requested with code 101 for the logged-in shop, under a header
 * that shows the count passed in by the launcher. onCreate only binds the layout, sets context and
 * reads the value and code extras. onResume resets paging to page 1 and calls initViews, which
 * rebuilds the list data and adapter and requests that page. Replies go to NowADaysOrderResponse.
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
import com.talmerix.cloudmall.adapter.UnfinishedOrderAdapter;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NowADaysOrderActivity extends CloudMallBaseActivity implements View.OnClickListener {
	TextView titleView;
	TextView totalMoneyView;
	ImageView backButton;
	PullToRefreshListView listView;
	UnfinishedOrderAdapter adapter;
	List<Map<String, Object>> dataList;
	List<OrderData> orderList;
	TextView emptyView;
	
	TextView todayOrderView;
	
	/**
	 * Starts at 0, but onResume sets it to 1 before the first request, so page numbers sent to the
	 * server begin at 1.
	 */
	public int pageIndex = 0;
	int lastPage = 0;
	String orderCode = "";
	boolean hasMore = true;
	String totalValue = "";
	
	//解析的类
	com.google.gson.Gson gson =  new com.google.gson.Gson();
	
	
	/**
	 * @param pageNo 分页的页数
	 * @return 构建查询参数
	 */
	private JSONObject buildParams(int pageNo) {
		JSONObject jsonParam = new JSONObject();
		try {
			// The revenue screens call the same endpoint with codes 108 and 110, so this code is
			// what sets this request apart from theirs.
			jsonParam.put("number","101");
			jsonParam.put("shopCode",LoadInfoVo.getInstance().getUserid());
			// The page is sent as a string, so page 1 becomes "1".
			jsonParam.put("pages",pageNo+"");
			Log.i("11111111", jsonParam+"");
		} catch (Exception e) {
			e.printStackTrace();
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
		return new NowADaysOrderResponse(this);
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
		titleView.setText("今日订单");
		
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(this);
		
		todayOrderView = (TextView) findViewById(R.id.today_oder);
		todayOrderView.setText("今日订单");
		
		totalMoneyView = (TextView) findViewById(R.id.tv_totalmoney);
		// The count is the "value" extra used unchanged; without that extra the count between the
		// two characters is empty.
		totalMoneyView.setText("共" + totalValue + "单");
		
		dataList = new ArrayList<Map<String, Object>>();
		
		// Uses the context field, which onCreate sets to this, so initViews depends on onCreate
		// having run first.
		adapter = new UnfinishedOrderAdapter(context, dataList);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		// Visible at first and registered as the list's empty view, so it shows while the adapter
		// has no rows.
		emptyView.setVisibility(View.VISIBLE);
		
		listView.setEmptyView(emptyView);
				
		
		loadPage(pageIndex);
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
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so each resume throws away the old list and adapter
		// and fetches page 1 again.
		pageIndex = 1;
		hasMore = true;
		initViews();
	}
}
