/*
 * Shows the detail page of an order awaiting receipt, reusing the wait-delivery layout. onCreate
 * calls initViews, which binds the views and triggers the order-detail request;
 * WaitReceiptDetailListener handles the reply. The layout's send button is relabelled as the
 * view-logistics action. Once detailsVo is set, that button opens MyLogisticsActivity for the
 * order.
 */
package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.openshop.MyLogisticsActivity;
import com.talmerix.cloudmall.view.ScrollViewIncludeListView;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/***
 * 待收货订单的详情页面
 *
 */
public class WaitReceiptOrderdetail extends CloudMallBaseActivity implements View.OnClickListener{

	private ImageView backButton;	//返回
	private TextView sendOrderButton;	//查看物流

	private TextView orderGoods;	//商品
	private TextView orderInfo;	//订单信息
	private TextView orderContent;	//订单内容
	TextView orderStatus;	//订单状态

	TextView orderSource;	//订单来源
	TextView orderId;		//订单编号
	TextView createTime;	//下单时间
	TextView createTime1;
	private TextView agreeReturnButton;
	private TextView disagreeReturnButton;
	private LinearLayout agreeDisagreeLayout;
	TextView statusDescribe;

	private String type = null;

	private Bundle extras;

	private AlertDialog dialog = null;

	// 支付状态
	TextView payStatus;

	TextView infoText;

	// 需求发票
	TextView needInvoice;

	// 收货人
	TextView contacterName;

	// 联系方式
	TextView contactMobile;

	// 买家留言
	TextView orderComment;

	// 物流费用
	TextView logisticsPrice;
	// 实际支付总额
	TextView totalPrice;

	// 自定义的数据实体类
	WaitDeliveryDetailsVo detailsVo;

	/**
	 * Static, so it is shared by all instances; it is a separate list from
	 * WaitDeliveryOrderdetail's, and initViews replaces it on every setup.
	 */
	public static ArrayList<Map<String, Object>>  goodsList;

	ScrollViewIncludeListView goodsListView;

	// 发票信息title
	TextView invoiceTitle;

	// 发票内容
	TextView invoiceContent;

	// 发票信息及发票内容布局
	LinearLayout invoiceLayout;

	public String deliveryType = null;
	TextView setPassText;

	// 请求订单详情
	private void  requestOrderDetail() {

		// Same endpoint and URL construction as the wait-delivery page: ip resource, colon, port
		// resource, then the admin_order_detail path. The ip string must include any scheme.
		StringBuffer url = new StringBuffer();
		url.append(getResources().getString(R.string.str_bcpservice_ip));
		url.append(":");
		url.append(getResources().getString(R.string.str_bcpservice_port));
		url.append("/apkInterface.php?m=product&s=admin_order_detail");

		// 发送请求
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.POST, url.toString(),
				buildRequestParams(), createDetailListener(),
				createErrorListener());

		// Replies go to WaitReceiptDetailListener, and errors go to the inherited
		// createErrorListener.
		addRequest(jsonRequest);

	}

	// 订单详情请求成功的listtener
	private Response.Listener<JSONObject> createDetailListener() {
		return new WaitReceiptDetailListener(this);
	}

	// 初始化控件
	public void  initViews() {

		// A fresh empty list replaces whatever the previous page left in the static field.
		goodsList = new ArrayList<Map<String, Object>>();

		goodsListView = (ScrollViewIncludeListView)findViewById(R.id.lv_order_good);

		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);

		sendOrderButton = (TextView) findViewById(R.id.btn_send_order);
		sendOrderButton.setOnClickListener(this);
			// The button keeps the wait-delivery layout's btn_send_order id, so the btn_send_order
			// case in onClick serves as the view-logistics action here.
			sendOrderButton.setVisibility(View.VISIBLE);

			sendOrderButton.setText("查看物流") ;

		orderSource = (TextView) findViewById(R.id.order_source);

		orderId = (TextView) findViewById(R.id.order_id);

		setPassText = (TextView)findViewById(R.id.tv_set_pass);

		orderContent = (TextView) findViewById(R.id.order_content);

		orderStatus = (TextView) findViewById(R.id.tx_order_status);

		orderGoods = (TextView) findViewById(R.id.order_good);

		orderInfo = (TextView) findViewById(R.id.tx_order_info);

		statusDescribe = (TextView) findViewById(R.id.status_describe);
		statusDescribe.setVisibility(View.GONE);


		disagreeReturnButton = (TextView) findViewById(R.id.disagree_return);

		agreeReturnButton = (TextView) findViewById(R.id.agree_return);

		agreeDisagreeLayout = (LinearLayout) findViewById(R.id.ll_agree_disagree);

		createTime = (TextView) findViewById(R.id.create_time);
		createTime1 = (TextView) findViewById(R.id.create_time_1);

		payStatus = (TextView) findViewById(R.id.pay_status);


		infoText = (TextView) findViewById(R.id.tv_cloudmall_info);

		needInvoice = (TextView) findViewById(R.id.tv_need_invoice);

		contacterName = (TextView) findViewById(R.id.contacter_name);

		contactMobile = (TextView) findViewById(R.id.contact_mobile);

		orderComment = (TextView) findViewById(R.id.order_comment);// 留言

		logisticsPrice = (TextView) findViewById(R.id.tv_logistics_price);// 物流费用
		totalPrice = (TextView) findViewById(R.id.tv_total_price);// 订单总价

		invoiceTitle = (TextView) findViewById(R.id.tv_invoice_title);// 发票标题

		invoiceContent = (TextView) findViewById(R.id.tv_invoice_con);// 发票内容

		invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);// 发票布局

		// The request is sent only after all views are bound.
		loadData();
	}

	public void loadData() {

		requestOrderDetail();

	}

	// 填充请求参数
	public JSONObject buildRequestParams() {

		JSONObject jsonObject = new JSONObject();

		try {
			// order_id is the only parameter; if the extra is missing, put with null leaves the
			// object empty.
			String orderId = getIntent().getStringExtra("order_id");
			jsonObject.put("order_id", orderId);

		} catch (Exception e) {
			// Unlike the wait-delivery version, an exception here still returns the possibly empty
			// object rather than null.
			e.printStackTrace();
		}

		return jsonObject;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow and the relabelled send button are the only ids handled; others fall
		// through to default.
		case R.id.ret_back_btn:
			onBackPressed();
			break;
		case R.id.btn_send_order:

			/**************Translate to logistic activity***************/
			if (detailsVo == null) {
				break;
			}
			Intent intent = new Intent();
			intent.setClass(this, MyLogisticsActivity.class);
			// The order id comes from the loaded details, while logistics_lowercase and invoice_no
			// are copied unchanged from this page's own intent and may be null.
			intent.putExtra("order_id", detailsVo.getOrderId());
			String logistics_lowercase = getIntent().getStringExtra("logistics_lowercase");
			String invoice_no = getIntent().getStringExtra("invoice_no");

			intent.putExtra("logistics_lowercase", logistics_lowercase);
			intent.putExtra("invoice_no", invoice_no);
			startActivity(intent);

			break;
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_delivery_order_detail);

		extras = getIntent().getExtras();
		type = getIntent().getStringExtra("TYPE");

		// initViews runs right after setContentView because it looks up views in that layout.
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
	
	
}
