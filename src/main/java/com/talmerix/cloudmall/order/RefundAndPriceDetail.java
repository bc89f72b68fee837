/*
 * Shows the detail of a refund, return or price application and lets the merchant act on it.
 * onCreate keeps the intent extras, reads "TYPE" and calls initViews. initViews binds the views,
 * reveals the agree and reject buttons for the "refund" and "price" types, and ends by calling
 * loadData to post the detail request. The body identifies the shop and the application, and the
 * response goes to a RefundDetailListener built with this activity. onActivityResult closes this
 * screen when a screen it started returns result code 10 or 11.
 */
package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.talmerix.cloudmall.vo.NoPayInfo;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.talmerix.cloudmall.vo.OrderDetailVo;
import com.talmerix.cloudmall.vo.RefundDetail;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退款退货详情页
 */
public class RefundAndPriceDetail extends CloudMallBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	ScrollViewIncludeListView goodsListView, infoListView;
	TextView orderSourceText, orderIdText, setPassText, orderGoodText, orderContentText, orderInfoText, currentStatusText, 
	statusDescribeText, orderStatusText, createTimeText, payStatusText;
	
	private TextView sendOrderButton;
	/**
	 * Static, so it is shared across instances; initViews replaces it with a new empty list on
	 * each setup.
	 */
	public static ArrayList<Map<String, Object>> orderItems;
	//退款退货列表
	ArrayList<RefundDetail> refundDetails;
	/** 订单商品信息class */
	OrderDetailProductVo 
	productDetail;
	NoPayInfo payInfo;
	TextView disagreeButton, agreeButton;
	
	private String orderType = null;
	public String remark = null;
	// 发货方式选择对话框
	AlertDialog contactDialog = null;
	/**
	 * The login singleton is fetched when the activity is constructed; buildRequestParams reads
	 * the user name and shop id from it.
	 */
	private LoadInfoVo 
	loadInfo = LoadInfoVo.getInstance();
	private String extraText1 = "";
	private String extraText2 = "";
	/**
	 * Filled in onCreate with the extras bundle of the launching intent.
	 */
	private Bundle extras;
	LinearLayout agreeDisagreeLayout;
	/** 订单基本信息class */
	OrderDetailVo 
	orderDetail;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		extras = RefundAndPriceDetail.this.getIntent().getExtras();
		orderType = getIntent().getStringExtra("TYPE");
		initViews();
	}

	
	
	/**
	 * Builds the same two-row delivery dialog as the order detail screen, but the rows are wired
	 * to DeliverGoodClickListener and NoDeliverGoodClickListener, each constructed with this
	 * activity.
	 */
	private void showContactDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View mobileView = inflater.inflate(R.layout.dialog_forget_pass, null);
		AlertDialog.Builder newAd = new AlertDialog.Builder(context);
		TextView findByMobile = (TextView) mobileView.findViewById(R.id.tx_find_by_mobile);
		findByMobile.setText("物流发货");
		TextView findByEmail = (TextView) mobileView.findViewById(R.id.tx_find_by_email);
		findByEmail.setText("无物流发货");
		LinearLayout byMobileLayout = (LinearLayout) mobileView.findViewById(R.id.find_by_mobile);
		byMobileLayout.setOnClickListener(new DeliverGoodClickListener(this));
		LinearLayout byEmailLayout = (LinearLayout) mobileView.findViewById(R.id.find_by_email);
		byEmailLayout.setOnClickListener(new NoDeliverGoodClickListener(this));

		newAd.setView(mobileView);
		contactDialog = newAd.show();
	}

	

	/**
	 * Posts to admin_apply_handle, the endpoint the refuse and agree screens also use; the
	 * "action" value in the body selects the detail operation.
	 */
	private void requestDetail() {
		StringBuffer url = new StringBuffer();
		url.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=product&s=admin_apply_handle");
		JsonObjectRequest orderDetailRequest = new JsonObjectRequest(Request.Method.POST, url.toString(),
				buildRequestParams(), createDetailListener(), createErrorListener());
		addRequest(orderDetailRequest);

	}

	private Listener<JSONObject> createDetailListener() {
		return new RefundDetailListener(this);
	}

	public void initViews() {
		// A new list per setup, so nothing is carried over from a previous application.
		orderItems = new ArrayList<Map<String, Object>>();
		goodsListView = (ScrollViewIncludeListView) findViewById(R.id.lv_order_good);
		//退款信息列表
		infoListView = (ScrollViewIncludeListView) findViewById(R.id.lv_order_info);
			
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		sendOrderButton = (TextView) findViewById(R.id.btn_send_order);
		sendOrderButton.setOnClickListener(this);
		orderSourceText = (TextView) findViewById(R.id.order_source);
		//订单ID
		orderIdText = (TextView) findViewById(R.id.order_id);
		setPassText = (TextView) findViewById(R.id.tv_set_pass);
		//商品信息
		orderContentText = (TextView) findViewById(R.id.order_content);
		//状态
		orderStatusText = (TextView) findViewById(R.id.tx_order_status);
		//订单商品
		orderGoodText = (TextView) findViewById(R.id.order_good);
		//订单信息
		orderInfoText = (TextView) findViewById(R.id.tx_order_info);
		//订单当前状态
		currentStatusText = (TextView) findViewById(R.id.current_status);
		//订单当前状态描述
		statusDescribeText = (TextView) findViewById(R.id.status_describe);
		
		// 驳回
		disagreeButton = (TextView) findViewById(R.id.disagree_return);
		// The reject and agree buttons route their clicks to this activity's onClick.
		disagreeButton.setOnClickListener(this);
		// 同意
		agreeButton = (TextView) findViewById(R.id.agree_return);
		agreeButton.setOnClickListener(this);
		//显示驳回和同意按钮
		if (orderType.equals("refund") || orderType.equals("price")) {
			// Only the "refund" and "price" types show the reject and agree buttons.
			disagreeButton.setVisibility(View.VISIBLE);
			agreeButton.setVisibility(View.VISIBLE);
		
		}
		//同意/驳回按钮栏
		agreeDisagreeLayout = (LinearLayout) findViewById(R.id.ll_agree_disagree);
		//下单时间
			createTimeText = (TextView) findViewById(R.id.create_time);
			// 支付状态
			payStatusText = (TextView) findViewById(R.id.pay_statue);
		// Runs after all views are bound so the listener can fill them.
		loadData();
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		requestDetail();

	}

	/**
	 * 构建请求参数
	 * 
	 * @return JSONObject 请求参数
	 */
	public JSONObject buildRequestParams() {
		JSONObject object = new JSONObject();
		
		try {
			String user = loadInfo.getUser();
			String shopid = loadInfo.getUserid();
			
			// controll and action together pick the operation on the shared endpoint; here it is
			// refundHandle/detail.
			object.put("controll", "refundHandle");
			object.put("action", "detail");
			object.put("order_id", getIntent().getStringExtra("order_id"));//订单编号
			object.put("user", user);
			object.put("shopid", shopid);
			object.put("refund_id", getIntent().getStringExtra("refund_id"));//退款退货订单编号
		} catch (Exception e) {
			// Unlike the other builders, the object is still returned after a failure, holding
			// whatever keys were added before the exception.
			e.printStackTrace();
		}
		return object;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 10 and 11 from a child screen close this detail too; for example, a child
		// finishing with 11 returns the user past this page, while any other code leaves it open.
		if (resultCode == 10 || resultCode == 11) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.ret_back_btn:
			// 退出
			onBackPressed();
			break;
case R.id.btn_send_order:
			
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
