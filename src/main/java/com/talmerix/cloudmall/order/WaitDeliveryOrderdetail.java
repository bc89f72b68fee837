/*
 * Shows the detail page of an order waiting for delivery. onCreate reads the launching intent, and
 * initViews binds the views and then calls loadData, which posts the order_id to the order-detail
 * endpoint; WaitDeliveryDetailResponseListener handles the reply. The send button opens a chooser
 * between logistics delivery and delivery without logistics. The page closes itself when a started
 * screen returns result code 10 or 11.
 */
package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.view.ScrollViewIncludeListView;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class WaitDeliveryOrderdetail extends CloudMallBaseActivity implements
		View.OnClickListener {

	private ImageView backButton;	//返回
	TextView sendOrderButton;	//发货

	private TextView orderGoods;	//商品信息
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
	TextView payStatus;
	TextView infoText;
	TextView needInvoice;
	TextView contacterName;
	TextView contactMobile;
	TextView orderComment;// 留言
	TextView logisticsPrice;// 物流费用
	TextView totalPrice;// 订单总价
	WaitDeliveryDetailsVo detailsVo;// 商品和订单信息的数据实体类
	/**
	 * Static, so one list is shared by every instance of this class; initViews replaces it with a
	 * new empty list each time a page is set up.
	 */
	public static ArrayList<Map<String, Object>> goodsList;
	ScrollViewIncludeListView goodsListView;	//订单商品列表
	TextView invoiceTitle;// 发票信息title
	TextView invoiceContent;// 发票内容
	LinearLayout invoiceLayout;// 发票信息及发票内容布局
	public String deliveryType = null;
	private TextView setPassText;

	/**
	 * 发货
	 */
	private void showDeliverDialog() {
		// Reuses the dialog_forget_pass layout, relabels its two rows as logistics delivery and
		// delivery without logistics, and attaches a click listener to each row.
		LayoutInflater inflater = LayoutInflater.from(this);
		TextView mobileFindText;	//物流发货
		TextView noDeliverText;	//无需物流
		LinearLayout findByMobileLayout;	//物流发货的layout
		LinearLayout findByEmailLayout;		//无需物流的layout
		View view = inflater.inflate(R.layout.dialog_forget_pass, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		mobileFindText = (TextView) view.findViewById(R.id.tx_find_by_mobile);
		//物流发货的文字
		mobileFindText.setText("物流发货");
		noDeliverText = (TextView) view.findViewById(R.id.tx_find_by_email);
		//无物流发货的文字
		noDeliverText.setText("无物流发货");
		findByMobileLayout = (LinearLayout) view
				.findViewById(R.id.find_by_mobile);
		//设置物流点击事件
		findByMobileLayout.setOnClickListener(new DeliverGoodClickListener2(
				this));
		findByEmailLayout = (LinearLayout) view.findViewById(R.id.find_by_email);
		//店铺类型为“surrounding”时，“物流发货”不可点击
		if (LoadInfoVo.getInstance().getShoptype() != null
				&& LoadInfoVo.getInstance().getShoptype()
						.equals("surrounding")) {
			// For the "surrounding" shop type, the logistics row is greyed and disabled; the null
			// check stops a missing shop type from throwing, and any other value leaves the row
			// active. Disabling comes after setOnClickListener, which would otherwise make the row
			// clickable again.
			findByMobileLayout.setBackgroundResource(R.drawable.next_selector);
			findByMobileLayout.setClickable(false);
			findByMobileLayout.setEnabled(false);
			findByMobileLayout.setGravity(Gravity.CENTER);
		}
		//监听无物流
		findByEmailLayout
				.setOnClickListener(new NoDeliverGoodClickListener2(this));
		builder.setView(view);
		// builder.show() both creates and displays the dialog, and the reference is kept in the
		// dialog field.
		dialog = builder.show();

	}

	AlertDialog dialog = null;

	/**
	 * 请求待发货的订单详情信息
	 * 
	 */
	private void requestOrderDetail() {
		// The URL is built from the ip resource, a colon, the port resource, then the detail path;
		// no scheme is added here, so the ip string must carry one.
		StringBuffer url = new StringBuffer();
		url.append(getResources().getString(R.string.str_bcpservice_ip));
		url.append(":");
		url.append(getResources().getString(R.string.str_bcpservice_port));
		url.append("/apkInterface.php?m=product&s=admin_order_detail");
		// 发送请求
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.POST, url.toString(), buildRequestParams(),
				createDetailListener(), createErrorListener());
		// The reply goes to WaitDeliveryDetailResponseListener, and failures go to the error
		// listener from CloudMallBaseActivity.
		addRequest(jsonRequest);
		System.out.println("----待发货详情  xyz：-----" + url);
	}

	private Response.Listener<JSONObject> createDetailListener() {
		return new WaitDeliveryDetailResponseListener(this);
	}

	/**
	 * initViews reads isLock once to decide whether to lock the send button, so onCreate assigns
	 * it from the IsLock extra before calling initViews.
	 */
	String isLock = "";
	String extraValue = "";

	public void initViews() {
		// Replaces the static goodsList, discarding any entries from an earlier page.
		goodsList = new ArrayList<Map<String, Object>>();
		goodsListView = (ScrollViewIncludeListView) findViewById(R.id.lv_order_good);
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		sendOrderButton = (TextView) findViewById(R.id.btn_send_order);
		sendOrderButton.setOnClickListener(this);
		sendOrderButton.setVisibility(View.VISIBLE);
		// When IsLock is "true", the send button stays visible but is greyed and unclickable. This
		// must follow setOnClickListener, which makes the view clickable.
		if (isLock.equals("true")) {
			sendOrderButton.setClickable(false);
			sendOrderButton.setBackgroundResource(R.drawable.next_selector);

		}

		orderSource = (TextView) findViewById(R.id.order_source);

		orderId = (TextView) findViewById(R.id.order_id);

		setPassText = (TextView) findViewById(R.id.tv_set_pass);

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

		// The detail request goes out only after every view is bound, so the views exist when the
		// reply arrives.
		loadData();
	}

	public void loadData() {
		requestOrderDetail();
	}

	public JSONObject buildRequestParams() {
		JSONObject jsonObject = new JSONObject();
		try {
			LoadInfoVo loadvo = LoadInfoVo.getInstance();
			String userId = loadvo.getUserid();

			// Only order_id is put into the body; if the extra is missing, put with null removes
			// the key and leaves an empty object.
			String orderId = getIntent().getStringExtra("order_id");
			jsonObject.put("order_id", orderId);
		} catch (Exception e) {
			// On any exception the method returns null instead of a partial object, and the
			// request is then built with no body.
			jsonObject = null;
			e.printStackTrace();
		}
		return jsonObject;
	}

	// 发货完成后关闭详情页
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 10 and 11 are the ones DeliverResultListener and NoDeliverSubmitListener set after
		// a successful submission when isNowOrder is in their intent; either code closes this
		// page, and other codes keep it open.
		if (resultCode == 10 || resultCode == 11) {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the back arrow and the send button are handled; any other id is ignored.
		switch (v.getId()) {
		case R.id.ret_back_btn:
			onBackPressed();
			break;
		case R.id.btn_send_order:
			showDeliverDialog();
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
		// IsLock is read only when present; otherwise isLock stays "" and the button is not
		// locked.
		if(getIntent().hasExtra("IsLock")){
			isLock = getIntent().getStringExtra("IsLock");
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
