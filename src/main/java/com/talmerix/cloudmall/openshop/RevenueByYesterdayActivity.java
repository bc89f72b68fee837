/*
 * Screen for yesterday's revenue. On create it reads the total amount and shop code from the
 * launching intent, binds the title, back button, total label and pull-to-refresh list with its
 * empty view, then requests page 1. Each request is a Volley POST to the workbench statistic_list
 * endpoint, built from the host and port string resources with a JSON body of number, shopCode and
 * pages. RevenueYesterdayResponse handles the reply and createErrorListener handles failures. The
 * paging state sits in pageNum, totalPages, hasMore and dataList.
 */
package com.talmerix.cloudmall.openshop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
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

/**************************************************************************
 * 类描述：昨日营收
 * 
 **************************************************************************/
public class RevenueByYesterdayActivity extends CloudMallBaseActivity
		implements
			OnClickListener {
	/**
	 * Package-visible paging fields, together with dataList, let other classes reset or advance
	 * the list.
	 */
	PullToRefreshListView listView;
	// 当前页码
	public int pageNum = 0;
	// 总页码
	int totalPages = 0;
	boolean hasMore = true;
	// 标题
	TextView titleView;
	// 返回按钮
	ImageView backImage;
	// 收入明细标签
	TextView todayOrderView;
	// 营收总额
	String totalMoney = "";
	TextView totalMoneyView;
	// 数据集合
	List<Map<String, Object>> dataList;
	// 适配器
	TodayRevenueAdapter adapter;
	com.google.gson.Gson gson = new com.google.gson.Gson();

	/**************************************************************************
	 * 方法描述：请求数据
	 * 
	 * @参数：@param pageNum 页码
	 * @return void 返回类型
	 **************************************************************************/
	protected void loadPage(int pageNum) {
		// The URL is the host resource, a colon, the port resource, then the PHP interface path.
		StringBuffer url = new StringBuffer();
		url.append(getResources().getString(R.string.str_bcpservice_ip));
		url.append(":");
		url.append(getResources().getString(R.string.str_bcpservice_port));
		url.append(
				"/apkInterface.php?m=workbench&s=statistic_list");
		// The body is built per call, so each page number gets its own request object.
		JsonObjectRequest req = new JsonObjectRequest(
				Request.Method.POST, url.toString(),
				buildRequestParams(pageNum),
				createSuccessListener(), createErrorListener());
		// The request is queued through the base activity's addRequest; the URL is also logged
		// under a fixed tag.
		addRequest(req);
		Log.i("111111111", url.toString());

	}

	/**************************************************************************
	 * 方法描述：返回数据监听
	 * 
	 * @参数：@return
	 * @return Response.Listener<JSONObject> 返回类型
	 **************************************************************************/
	private Response.Listener<JSONObject> createSuccessListener() {

		return new RevenueYesterdayResponse(
				this);
	}

	/**************************************************************************
	 * 方法描述：设置参数
	 * 
	 * @参数：@return
	 * @return JSONObject 返回类型
	 **************************************************************************/
	private JSONObject buildRequestParams(int currentNum) {
		JSONObject params = null;
		try {
			params = new JSONObject();
			// The number field is always sent as "109", and shopCode comes from LoadInfoVo's user
			// id.
			params.put("number", "109");
			params.put("shopCode",
					LoadInfoVo.getInstance().getUserid());
			// The page is sent as text, so page 2 goes out as "2".
			params.put("pages", String.valueOf(currentNum));
			Log.i("111111111", params.toString());
		} catch (Exception e) {
			// If building the body throws, null is returned and the request goes out without a
			// JSON body.
			params = null;
			e.printStackTrace();
		}
		return params;
	}

	protected void initViews() {
		// 标题
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("昨日营收");
		// 返回按钮
		backImage = (ImageView) findViewById(R.id.img_back);
		backImage.setOnClickListener(this);
		todayOrderView = (TextView) findViewById(R.id.today_oder);
		todayOrderView.setText("收入明细");
		// 显示营收总额
		totalMoneyView = (TextView) findViewById(R.id.tv_totalmoney);
		// totalMoney is filled from the intent before initViews runs in onCreate, so a value extra
		// of 120 shows as ￥120.
		totalMoneyView.setText(
				"￥" + this.totalMoney);
		// Starts each screen with an empty data list.
		dataList = new ArrayList<>();
		// 列表数据显示
		listView = (PullToRefreshListView) findViewById(R.id.list);
		// The adapter is bound whatever value the adapter field holds at this point.
		listView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		emptyView.setVisibility(View.VISIBLE);
		// The empty view is made visible up front and attached so the list shows it while it has
		// no rows.
		listView.setEmptyView(emptyView);
	}

	protected void onPostInit() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back :
				finish();
				break;

			default :
				break;
		}

	}

	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_nowadays_order);
		// context is inherited and must be set before anything that uses it runs.
		context = this;
		// Without a value extra the total shows as a bare ￥.
		if (getIntent().hasExtra("value")) {
			this.totalMoney = getIntent()
					.getStringExtra(
							"value");
		}
		// Stored in shopCode; buildRequestParams takes the shop code from LoadInfoVo instead.
		if (getIntent().hasExtra("code")) {
			this.shopCode = getIntent()
					.getStringExtra("code");

		}
		initViews();
		// Page numbering starts at 1, so the field's initial 0 is replaced before the first load.
		pageNum = 1;
		loadPage(pageNum);
		onPostInit();
	}

	String shopCode = "";
	List<OrderData> orders;

}
