/*
 * Shows the detail of a finished order and lets the user open its logistics screen. onCreate binds
 * the layout, reads the TYPE extra, looks up every view in initViews and then calls loadData,
 * which posts the order id to the admin_order_detail endpoint with controll set to "finished". The
 * reply goes to a FinishOrderDetailListener built around this activity. The logistics button does
 * nothing until deliveryDetails is set; after that it forwards the order id and two extras to
 * MyLogisticsActivity.
 */
package com.talmerix.cloudmall.openshop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.view.ScrollViewIncludeListView;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class FinishOrderdetail extends CloudMallBaseActivity implements View.OnClickListener {

	ScrollViewIncludeListView goodsList;
	private ImageView backButton;
	TextView orderSource;
	TextView sendOrderButton;
	/**
	 * Static, so every instance of this activity shares it; initViews replaces it with an empty
	 * list on each creation, which drops rows left by an earlier screen.
	 */
	public static ArrayList<Map<String,Object>> orderDetailList;
	
	LinearLayout invoiceLayout;
	TextView invoiceContent;
	TextView invoiceTitle;
	TextView totalPrice;
	TextView logisticsPrice;
	TextView orderComment;
	TextView contactMobile;
	TextView contacterName;
	TextView needInvoice;
	TextView tvExtra;
	TextView payStatus;
	TextView createTime;
	TextView createTime1;
	TextView orderStatus;
	private TextView orderContent;
	private TextView orderInfo;
	private TextView orderGood;
	TextView orderId;
	TextView passText;
	TextView statusDescribe;
	private TextView disagreeReturn;
	private TextView agreeReturn;
	private LinearLayout agreeDisagreeLayout;
	
	private String type = null;
	public String info = null;
	private AlertDialog dialog = null;
	/**
	 * Nothing in this class assigns it; onClick treats null as "detail not loaded yet" and ignores
	 * the logistics button.
	 */
	WaitDeliveryDetailsVo deliveryDetails;
	
	
	
	/**
	 * 加载刷新数据
	 */
	private void loadOrderDetail() {
		// The address is the ip string resource, a colon, the port string resource and then the
		// endpoint path, appended in that order.
		StringBuffer urlStr = new StringBuffer();
		urlStr.append(getResources().getString(R.string.str_bcpservice_ip)).append(":").append(getResources().getString(R.string.str_bcpservice_port))
		.append("/apkInterface.php?m=product&s=admin_order_detail");
		
		// Success goes to the detail listener and failure to the inherited error listener;
		// addRequest, inherited from CloudMallBaseActivity, submits the request.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, urlStr.toString(), buildRequestParams(), createDetailListener(), createErrorListener());
		addRequest(jsonObjectRequest);
	}
	
	/**
	 * @return 构建请求参数
	 */
	public JSONObject buildRequestParams() {
		JSONObject jsonParam = new JSONObject();
		try {
			// The id comes only from the launching intent's order_id extra; if that extra is
			// absent, put with a null value leaves the key out of the body.
			jsonParam.put("order_id",getIntent().getStringExtra("order_id"));
			jsonParam.put("controll","finished");
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the method returns null rather than a partial object, so the request
			// is built without a JSON body.
			jsonParam = null;
		}
		return jsonParam;
	}
	
	private Listener<JSONObject> createDetailListener() {
		return new FinishOrderDetailListener(this);
	}
	
	
	public void initViews() {
		orderDetailList = new ArrayList<Map<String,Object>>();
		goodsList = (ScrollViewIncludeListView)findViewById(R.id.lv_order_good);
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		sendOrderButton = (TextView) findViewById(R.id.btn_send_order);
		sendOrderButton.setOnClickListener(this);
		// The send-order button is reused here: it is forced visible and relabelled, and its click
		// opens the logistics screen in onClick.
		sendOrderButton.setVisibility(View.VISIBLE);
		sendOrderButton.setText("查看物流");
		orderSource = (TextView) findViewById(R.id.order_source);
		orderId = (TextView) findViewById(R.id.order_id);
		passText = (TextView) findViewById(R.id.tv_set_pass);
		orderContent = (TextView) findViewById(R.id.order_content);
		orderStatus = (TextView) findViewById(R.id.tx_order_status);
		orderGood = (TextView) findViewById(R.id.order_good);
		orderInfo = (TextView) findViewById(R.id.tx_order_info);
		statusDescribe = (TextView) findViewById(R.id.status_describe);
		statusDescribe.setVisibility(View.GONE);
		
		disagreeReturn = (TextView) findViewById(R.id.disagree_return);
		agreeReturn = (TextView) findViewById(R.id.agree_return);
		agreeDisagreeLayout = (LinearLayout) findViewById(R.id.ll_agree_disagree);
		
		createTime = (TextView) findViewById(R.id.create_time);
		createTime1 = (TextView) findViewById(R.id.create_time_1);
		payStatus = (TextView) findViewById(R.id.pay_status);
		tvExtra = (TextView) findViewById(R.id.tv_extra_info);
		needInvoice = (TextView) findViewById(R.id.tv_need_invoice);
		contacterName = (TextView) findViewById(R.id.contacter_name);
		contactMobile = (TextView) findViewById(R.id.contact_mobile);
		orderComment = (TextView) findViewById(R.id.order_comment);
		logisticsPrice = (TextView) findViewById(R.id.tv_logistics_price);
		totalPrice = (TextView) findViewById(R.id.tv_total_price);
		invoiceTitle = (TextView) findViewById(R.id.tv_invoice_title);
		invoiceContent = (TextView) findViewById(R.id.tv_invoice_con);
		
		invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);
	}
	
	

	public void loadData() {
		
		
		loadOrderDetail();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ret_back_btn:
			onBackPressed();
			break;
		case R.id.btn_send_order:
			// Guards against taps before detail data is present; without it getOrderId would be
			// called on a null reference.
			if (deliveryDetails == null) {
				break;
			}
			intent = new Intent();
			intent.setClass(this, MyLogisticsActivity.class);
			intent.putExtra("order_id", deliveryDetails.getOrderId());
			// These two values do not come from the detail reply; they pass through from the
			// intent that opened this screen, and MyLogisticsActivity sends them as logistics_name
			// and logistics_no.
			intent.putExtra("logistics_lowercase", getIntent().getStringExtra("logistics_lowercase"));
			intent.putExtra("invoice_no", getIntent().getStringExtra("invoice_no"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private Bundle extras;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.wait_delivery_order_detail);
		extras = getIntent().getExtras();
		type = getIntent().getStringExtra("TYPE");
		// initViews must run before loadData so the views exist and the static list is fresh
		// before any reply is handled.
		initViews();
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	
}
