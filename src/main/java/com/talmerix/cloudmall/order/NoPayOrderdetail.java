/*
 * Shows the detail of one order and lets the merchant pick a delivery method. onCreate sets the
 * layout, reads the "TYPE" extra into orderType and calls initViews. initViews binds the views,
 * shows or hides the bottom controls according to orderType, and calls loadData last, so the order
 * request starts only after every view exists. The request body comes from buildRequestParams, and
 * the response is handed to a NoPayOrderDetailListener built with this activity. Tapping the send
 * button opens a dialog whose two rows each get a click listener that also receives this activity.
 */
package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.view.ScrollViewIncludeListView;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单详情页
 */
public class NoPayOrderdetail extends CloudMallBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	ScrollViewIncludeListView goodsListView;
	LinearLayout statusLayout, invoiceLayout;
	TextView sendOrderButton, orderSourceText, orderStatusText, statusDescribeText, setPassText, orderIdText, createTimeText, createTimeSecondText, 
	payStatusText, extraInfoText, needInvoiceText, contacterNameText, contactMobileText, orderCommentText, 
	logisticsPriceText, totalPriceText, invoiceTitleText, invoiceContentText;
	WaitDeliveryDetailsVo deliveryDetail;
	/**
	 * Static, so one list is shared by every instance of this class; initViews swaps in a new
	 * empty list each time an instance is set up.
	 */
	public static ArrayList<Map<String, Object>> orderItems;

	
	/**
	 * Holds the "TYPE" intent extra; initViews compares it with "wait_delivery", "wait_receipt"
	 * and "not_pay" to decide which controls show.
	 */
	private String orderType = null;
	public String remark = null;
	// 发货方式选择对话框
	AlertDialog contactDialog = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_delivery_order_detail);
		orderType = getIntent().getStringExtra("TYPE");
		initViews();
	}

	
	
	/**
	 * Reuses the dialog_forget_pass layout and relabels its two rows as logistics delivery and
	 * delivery without logistics; each row gets its own listener constructed with this activity.
	 */
	private void showContactDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View mobileView = inflater.inflate(R.layout.dialog_forget_pass, null);
		// context is not declared in this class, so it comes from the base activity.
		AlertDialog.Builder newAd = new AlertDialog.Builder(context);
		TextView findByMobile = (TextView) mobileView.findViewById(R.id.tx_find_by_mobile);
		findByMobile.setText("物流发货");
		TextView findByEmail = (TextView) mobileView.findViewById(R.id.tx_find_by_email);
		findByEmail.setText("无物流发货");
		LinearLayout byMobileLayout = (LinearLayout) mobileView.findViewById(R.id.find_by_mobile);
		byMobileLayout.setOnClickListener(new NoPayToDeliverClickListener(this));
		LinearLayout byEmailLayout = (LinearLayout) mobileView.findViewById(R.id.find_by_email);
		byEmailLayout.setOnClickListener(new NoPayToNoDeliverClickListener(this));

		newAd.setView(mobileView);
		// show() builds and displays the dialog and returns it, so contactDialog refers to the
		// dialog now on screen.
		contactDialog = newAd.show();
	}

	/**
	 * The URL is the ip resource, ":", the port resource and the admin_order_detail path. The JSON
	 * body is posted to it, success goes to the detail listener and errors go to the base class's
	 * error listener.
	 */
	private void requestOrderDetail() {
		StringBuffer url = new StringBuffer();
		url.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=product&s=admin_order_detail");
		JsonObjectRequest orderDetailRequest = new JsonObjectRequest(Request.Method.POST, url.toString(),
				buildRequestParams(), createOrderDetailListener(), createErrorListener());
		addRequest(orderDetailRequest);

	}

	private Listener<JSONObject> createOrderDetailListener() {
		return new NoPayOrderDetailListener(this);
	}

	public void initViews() {
		// Resetting here means a recreated activity starts with no items from an earlier order.
		orderItems = new ArrayList<Map<String, Object>>();
		goodsListView = (ScrollViewIncludeListView) findViewById(R.id.lv_order_good);
		
		//设置标题
		setPassText = (TextView) findViewById(R.id.tv_set_pass);
		
		statusLayout = (LinearLayout) findViewById(R.id.ll_2);
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		
		sendOrderButton = (TextView) findViewById(R.id.btn_send_order);
		sendOrderButton.setOnClickListener(this);
		
		// 订单来源
		orderSourceText = (TextView) findViewById(R.id.order_source);
		// 订单状态
		orderStatusText = (TextView) findViewById(R.id.tx_order_status);
		// 订单id
		orderIdText = (TextView) findViewById(R.id.order_id);
		// 订单当前状态
		statusDescribeText = (TextView) findViewById(R.id.status_describe);
		statusDescribeText.setVisibility(View.GONE);
		// 下单时间
		createTimeText = (TextView) findViewById(R.id.create_time);
		//下单时间分行
		createTimeSecondText = (TextView) findViewById(R.id.create_time_1);
		// 支付状态
		payStatusText = (TextView) findViewById(R.id.pay_status);
		// 额外信息
		extraInfoText = (TextView) findViewById(R.id.tv_extra_info);
		// 是否需要发票
		needInvoiceText = (TextView) findViewById(R.id.tv_need_invoice);
		// 联系人姓名
		contacterNameText = (TextView) findViewById(R.id.contacter_name);
		// 联系人手机号
		contactMobileText = (TextView) findViewById(R.id.contact_mobile);
		// 订单备注
		orderCommentText = (TextView) findViewById(R.id.order_comment);
		//底部按钮
	if (orderType.equals("wait_delivery") || orderType.equals("wait_receipt")) {
				
				// The send button is revealed only for wait_delivery and wait_receipt; for any
				// other type it keeps the visibility set in the layout.
				sendOrderButton.setVisibility(View.VISIBLE);
			} else 	if (orderType.equals("not_pay"))  {
				// Unpaid orders hide the status block entirely.
				statusLayout.setVisibility(View.GONE);
				
			}
		
		// 物流价格
		logisticsPriceText = (TextView) findViewById(R.id.tv_logistics_price);
		// 商品总价
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		// 发票抬头
		invoiceTitleText = (TextView) findViewById(R.id.tv_invoice_title);
		// 发票内容
		invoiceContentText = (TextView) findViewById(R.id.tv_invoice_con);
		// 发票信息栏
		invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);

		// Called last so the response listener finds every view already bound.
		loadData();
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		requestOrderDetail();

	}

	/**
	 * 构建请求参数
	 * 
	 * @return JSONObject 请求参数
	 */
	public JSONObject buildRequestParams() {
		JSONObject object = new JSONObject();
		try {
			LoadInfoVo mLoadInfoVo = LoadInfoVo.getInstance();
			String userId = mLoadInfoVo.getUserid();
			// The body carries only order_id, taken from the intent extra of the same name.
			object.put("order_id", getIntent().getStringExtra("order_id"));
		} catch (Exception e) {
			e.printStackTrace();
			// If building the body throws, null is returned instead of a partly filled object.
			object = null;
		}
		return object;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.ret_back_btn:
			// 退出
			onBackPressed();
			break;
		// The send button opens the delivery-method dialog rather than sending anything directly.
		case R.id.btn_send_order:
			// 确认发货
			showContactDialog();
			
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
