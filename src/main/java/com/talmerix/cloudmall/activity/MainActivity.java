/*
 * Hosts the four bottom tabs in a FragmentTabHost and routes push messages to order detail
 * screens. initTabs builds one tab per index of the parallel arrays of fragment classes, icons and
 * titles, and each title is also the tab's tag. The order filter for the selected tab is kept as
 * tags on the tab host under search_status or search_order_status: selectTab sets it and a footer
 * click clears it. A message arrives as the JSON string extra msgObj, in the launching intent or
 * through onNewIntent; handleMessage selects the order tab, sets the matching filter and starts a
 * detail activity.
 */
package com.talmerix.cloudmall.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talmerix.cloudmall.goods.fragment.GoodsManagerFragment;
import com.talmerix.cloudmall.order.MyOrder;
import com.talmerix.cloudmall.order.NoPayOrderdetail;
import com.talmerix.cloudmall.order.RefundAndPriceDetail;
import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;
import com.talmerix.cloudmall.order.WaitReceiptOrderdetail;
import com.talmerix.cloudmall.shop.fragment.ShopHomeFragment;
import com.talmerix.cloudmall.update.UpdateAppService;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.vo.ShopVo;
import com.talmerix.cloudmall.workbench.fragment.WorkbenchFragment;
import com.zhjl.ling.cloudmall.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**App 主Activity*/
public class MainActivity extends CloudMallBaseActivity implements
		View.OnClickListener {
    /**
     * Set in the constructor and handed out by getHandler.
     */
    Handler handler;
    Notification notification;
    Bundle savedBundle;

	public String currentTag = null;

	/** 主要的Fragment */
	private Class[] tabFragments = { WorkbenchFragment.class,
			GoodsManagerFragment.class, MyOrder.class, 
			ShopHomeFragment.class };
	/** foot选中的图片 */
	private int[] tabIcons = { R.drawable.foot_home, R.drawable.foot_goods,
			R.drawable.foot_order, R.drawable.foot_shop };
	/** 底部标签标题：工作台，商品，订单，店铺 */
	public String[] tabTitles = { "工作台", "商品", "订单", "店铺" };

	private final int codeOne = 3;

	private final int codeTwo = 4;

	private final int codeThree = 5;
	
	public HashMap<String, String> paramMap;
	public ShopVo shopVo;

	public MainActivity(){
		// Runs before onCreate, so the handler exists even before the activity has a window.
		handler = new MainUpdateHandler(MainActivity.this);
	}
	/** tabView */
	private View createTabView(int index) {
		View view = getLayoutInflater().inflate(R.layout.foot_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(tabIcons[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(tabTitles[index]);
		// The listener and the title tag go on the inner ll_foot_item_view; onClick matches that
		// id and uses the tag as the tab to show.
		view.findViewById(R.id.ll_foot_item_view).setOnClickListener(this);
		view.findViewById(R.id.ll_foot_item_view).setTag(tabTitles[index]);
		return view;
	}

	public FragmentTabHost tabHost;

	/**
	 * 切换到指定标签；筛选键为 search_status 或 search_order_status 时保存筛选值，
	 * 否则清除两种筛选状态
	 */
	public void selectTab(String tabName, int searchStatusKey,
			Object searchStatusValue) {
		
		// Tab tags are the titles from tabTitles, so tabName must be one of them.
		tabHost.setCurrentTabByTag(tabName);
		// Only these two keys are stored. Any other key clears both filters, e.g.
		// selectTab(tabTitles[0], 0, null) switches to the first tab with no filter.
		if (searchStatusKey == R.id.search_status || searchStatusKey == R.id.search_order_status) {
			tabHost.setTag(searchStatusKey, searchStatusValue);
		} else {
			tabHost.setTag(R.id.search_status, null);
			tabHost.setTag(R.id.search_order_status, null);
		}
	}
	/**
	 * 处理推送消息：切换到订单标签并打开对应的详情页
	 * 消息类型 1 为订单信息，状态 1:待付款, 2:待发货, 3:待收货
	 * 消息类型 2、3 打开退款详情
	 */
	public void handleMessage(JSONObject message) {
		try {
			// A null message does nothing.
			if (message != null) {
				LogUtils.log("轮循通知:"+message.toString());
				Intent intent = new Intent();
				/** （当订单状态有为0时, 不转向新页面）*/
				if (!"0".equals(message.optString("status"))) {
					// Type 1 with status 1, 2 or 3 opens the pending-payment, wait-delivery or
					// wait-receipt detail. Example: {"message_type":"1","status":"2"} selects the
					// order tab with filter rb_wait_delivery and opens WaitDeliveryOrderdetail
					// with TYPE "wait_delivery".
					if("1".equals(message.optString("message_type")) && "1".equals(message.optString("status"))){
						/** 消息类型：1代表订单信息 */
						/** 订单状态：1代表待付款     */
						intent.setClass(this, NoPayOrderdetail.class);
						// The filter value is a radio button id, stored as the search_order_status
						// tag on the tab host.
						selectTab(tabTitles[2], R.id.search_order_status, R.id.rb_not_pay);
						intent.putExtra("orderData", message.toString()); 
						intent.putExtra("order_id", message.optString("order_id"));
						intent.putExtra("TYPE", "not_pay");
					}
					else if("1".equals(message.optString("message_type")) && "2".equals(message.optString("status"))){
						/** 消息类型：1代表订单信息 */
						/** 订单状态：2代表待发货 	  */
						intent.setClass(this, WaitDeliveryOrderdetail.class);
						selectTab(tabTitles[2], R.id.search_order_status, R.id.rb_wait_delivery);
						intent.putExtra("order_id", message.optString("order_id"));
						intent.putExtra("orderData", message.toString()); 
						intent.putExtra("TYPE", "wait_delivery");
					}
					else if("1".equals(message.optString("message_type")) && "3".equals(message.optString("status"))){
						/** 消息类型：1代表订单信息 */
						/** 订单状态：3代表待收货     */
						intent.setClass(this, WaitReceiptOrderdetail.class);
						selectTab(tabTitles[2], R.id.search_order_status, R.id.rb_wait_receipt);
						intent.putExtra("order_id", message.optString("order_id"));
						intent.putExtra("orderData", message.toString()); 
						intent.putExtra("TYPE", "wait_receipt");
					}
					else if("3".equals(message.optString("message_type"))){
							selectTab(tabTitles[2], R.id.search_order_status, R.id.rb_refund);
							intent.setClass(this, RefundAndPriceDetail.class);
							intent.putExtra("order_id", message.optString("order_id"));
							intent.putExtra("refund_id", message.optString("refund_id"));
							intent.putExtra("orderData", message.toString());
							intent.putExtra("TYPE","refund");
					}							
					else if("2".equals(message.optString("message_type"))){
							selectTab(tabTitles[2], R.id.search_order_status, R.id.rb_price);
							intent.setClass(this, RefundAndPriceDetail.class);
							intent.putExtra("order_id", message.optString("order_id"));
							intent.putExtra("orderData", message.toString());
							intent.putExtra("refund_id", message.optString("refund_id"));
							intent.putExtra("TYPE","price");
					}
				}			 
				LogUtils.log(message.toString());
				// The component stays null when no branch matched (status "0", type 1 with another
				// status, or an unknown type), so nothing is started.
				if (intent.getComponent() != null) {
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			// Any exception, including one from startActivity, is only printed.
			e.printStackTrace();
		}
	}
	protected void initTabs() {
		// activity_main must hold a tab host with the platform tabhost id and a fl_content_area
		// container for the fragments.
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// 参数依次：上下文；FragmentManager；Fragment容器的ID
		tabHost.setup(this, getSupportFragmentManager(), R.id.fl_content_area);
		// The count comes from tabFragments, so tabIcons and tabTitles need at least as many
		// entries in the same order, or createTabView indexes past their end.
		int count = tabFragments.length;
		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabView(i));
			// 将Tab按钮添加进Tab选项卡中
			tabHost.addTab(tabSpec, tabFragments[i], null);
		}

		// 设置Tab按钮的分隔线
		tabHost.getTabWidget().setDividerDrawable(R.color.gray);
		
	}
	
	/**
	 * handleIntentMessage 处理启动Intent中的推送消息
	 */
	protected void handleIntentMessage() {
		if (getIntent() != null) {
			try {
				// No extra means nothing to route; malformed JSON is printed and ignored.
				String msgObj = getIntent().getStringExtra("msgObj");
				if(null !=msgObj){
					handleMessage(new JSONObject(msgObj));
				}	
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 重写onBackPressed()方法，不执行默认的返回操作
	 */
	@Override
	public void onBackPressed() {
	    // 取消输入法
		KeyboardUtils.hideKeyboard(this);
	}

	@Override
	public void onClick(View v) {
		// Both branches clear the filters first, so a footer click always shows its tab
		// unfiltered.
		switch (v.getId()) {
		case R.id.ll_foot_item_view:
			// 清除筛选状态
			tabHost.setTag(R.id.search_order_status, null);
			tabHost.setTag(R.id.search_status, null);
			// The tag is the tab title set in createTabView.
			tabHost.setCurrentTabByTag(v.getTag().toString());
			break;
		default:
			// 清除筛选状态
			tabHost.setTag(R.id.search_order_status, null);
			tabHost.setTag(R.id.search_status, null);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The update service is started on every onCreate of this activity.
		UpdateAppService.start(this);// 软件更新
		initTabs();
		// Must follow initTabs, because handleMessage calls selectTab, which uses tabHost.
		handleIntentMessage();  // 处理推送的消息
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 更新ActivityIntent */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls, including the two reads below, then see the new intent.
		setIntent(intent);// 重设置会Activity.getIntent()
		LogUtils.log("=====跳转了====");
		// resId wins: when it is present, any msgObj in the same intent is ignored.
		int resId = getIntent().getIntExtra("resId", -1);//读取跳转类型
		String msgObj = getIntent().getStringExtra("msgObj");
		if (resId != -1) {
			// 切到订单页，MyOrder.onResume 再点中 resId 对应的标签
			selectTab(tabTitles[2], R.id.search_order_status, resId);
			// 保证更新查询处理进行（订单页尚未创建时由其自身初始化）
			MyOrder fragment = (MyOrder) (getSupportFragmentManager()
					.findFragmentByTag(tabTitles[2]));
			// Null when the order tab has not been created yet; the lookup works because addTab
			// used the title as the fragment tag.
			if (fragment != null) {
				fragment.setupSearchFields();
			}
		} else if(null !=msgObj){
			try {
				handleMessage(new JSONObject(msgObj));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
