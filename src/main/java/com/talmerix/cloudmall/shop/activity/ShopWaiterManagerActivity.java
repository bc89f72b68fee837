/*
 * Lists the shop's waiters and lets some users add, edit and delete them. Every server call is
 * posted as JSON to one bartender endpoint and told apart by its action field. onCreate runs
 * initViews, which wires the title bar and, for type "1", the add button and long-press handler;
 * it then runs initAdapter, which binds WaiterAdapter and starts loadWaiterList.
 * showOperationDialog tags its update and delete buttons with a list position. onClick sends
 * update and add to ShopWaiterChangeActivity under request code 1005, and sends delete through the
 * showMessageDialog confirmation to deleteWaiter.
 */
package com.talmerix.cloudmall.shop.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.shop.adapter.WaiterAdapter;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.view.CloudMallListView;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.WaiterVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店小二管理
 */
@TargetApi(16)
public class ShopWaiterManagerActivity extends CloudMallBaseActivity implements View.OnClickListener {

	CloudMallListView listView;
	WaiterAdapter adapter = null;
	/**
	 * Starts null and is the reference handed to WaiterAdapter. onClick indexes it with position
	 * tags, so its order must match the rows shown.
	 */
	ArrayList<WaiterVo> waiterList = null;
	/**
	 * Built on first use and then reused, so its buttons keep this activity as listener and only
	 * their tags change per call.
	 */
	Dialog operationDialog;
	/**
	 * Replaced on each showMessageDialog call; the confirm and cancel branches dismiss whichever
	 * dialog was built last.
	 */
	Dialog messageDialog;

	/**
	 * 构造长按监听器
	 */
	AdapterView.OnItemLongClickListener longClickListener = new WaiterItemLongClickListener(this);

	/**
	 * 构造删除成功监听器
	 */
	private Response.Listener<JSONObject> buildDeleteListener(WaiterVo vo) {
		// Each delete gets its own listener carrying the waiter being removed.
		return new WaiterRemoveListener(this, vo);
	}

	/**
	 * 构造店小二列表加载成功监听器
	 */
	private Response.Listener<JSONObject> buildLoadListener() {
		return new WaiterListListener(this);
	}

	/**
	 * 删除店小二
	 */
	public void deleteWaiter(WaiterVo vo){
		// 请求店小二接口地址
		String URL = new StringBuilder(String.valueOf(KeyboardUtils.getServerUrl(this))) // 获取基础URL
				.append("/apkInterface.php?m=shop&s=bartender") // 获取店小二接口
				.toString();

		this.showProgressDialog(this);

		JSONObject jsonRequest = new JSONObject();

		try {
			// Same endpoint as loadWaiterList; the action "bartender_del" plus the waiter id
			// select the delete.
			jsonRequest.put("controll", "bartender");
			jsonRequest.put("action", "bartender_del");
			jsonRequest.put("shopid", LoadInfoVo.getInstance().getUserid()); // 平台店铺编码
			jsonRequest.put("user", LoadInfoVo.getInstance().getUser()); // 平台用户名
			jsonRequest.put("id", vo.getWaiterId()); //店小二编码
		} catch (JSONException e) {
			e.printStackTrace();
		}// 请求参数

		LogUtils.log("请求URL", URL);
		LogUtils.log("请求参数", jsonRequest.toString());
		JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonRequest,
				buildDeleteListener(vo), createErrorListener());

		// 设置超时时间
		int timeOut = 5000;
		// Allows one retry with backoff multiplier 1.0, so Volley waits 5000 ms on the first try
		// and then 5000 + 5000 = 10000 ms on the retry.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(timeOut, 1, 1.0f));
		// 添加请求到请求集合
		addRequest(postRequest);
	}
	
	/**
	 * 显示操作对话框
	 */
	public void showOperationDialog(WaiterVo vo, int postion) {
		if (operationDialog == null) {
			View dv = LayoutInflater.from(context).inflate(R.layout.dialog_shop_manager, null);

			dv.findViewById(R.id.btn_update).setOnClickListener(this);

			dv.findViewById(R.id.btn_delete).setOnClickListener(this);

			operationDialog = new Dialog(context, R.style.loading_dialog);
			operationDialog.setCancelable(true);
			operationDialog.setCanceledOnTouchOutside(false);

			// The dialog width is the first entry of getScreenSize less dip2px(60f); if those give
			// 1080 and 180, the content is 900 px wide and fills the parent's height.
			int screenWidth = KeyboardUtils.getScreenSize(context)[0];

			int btnLeftAndRightWidth = DensityUtils.dip2px(this, 60f);
			operationDialog.setContentView(dv, new LinearLayout.LayoutParams(screenWidth
					- btnLeftAndRightWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		}

		// The buttons are looked up and retagged on every call, so update and delete act on the
		// latest position even though the dialog is reused.
		Button updateButton = (Button) operationDialog.findViewById(R.id.btn_update);
		Button deleteButton = (Button) operationDialog.findViewById(R.id.btn_delete);
		updateButton.setTag(postion);
		deleteButton.setTag(postion);
		operationDialog.show();
	}
	
	/**
	 * 显示确认信息对话框
	 * 
	 * @param title
	 * @param content
	 * @param vo
	 */
	public void showMessageDialog(String title, String content, WaiterVo vo) {
		// Unlike the operation dialog, this one is inflated anew on each call, so its title,
		// content and tag come only from this call's arguments.
		View dv = LayoutInflater.from(this).inflate(R.layout.dialog_meg, null);

		messageDialog = new Dialog(this, R.style.loading_dialog);
		messageDialog.setCancelable(true);
		messageDialog.setCanceledOnTouchOutside(false);

		int[] displayMetrics = KeyboardUtils.getScreenSize(this);

		int dialogWidth = displayMetrics[0] - DensityUtils.dip2px(this, 80);
		int dialogHeight = displayMetrics[1] - DensityUtils.dip2px(this, 96);

		messageDialog.setContentView(dv, new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		int paddingSize = DensityUtils.dip2px(this, 10);
		dv.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
		TextView titleText = (TextView) messageDialog.findViewById(R.id.tv_msg_title);
		TextView contentText = (TextView) messageDialog.findViewById(R.id.tv_msg_content);
		Button confirmButton = (Button) messageDialog.findViewById(R.id.btn_msg_confirm);
		Button cancelButton = (Button) messageDialog.findViewById(R.id.btn_msg_cancel);

		cancelButton.setVisibility(View.VISIBLE);
		titleText.setText(title);
		contentText.setText(content);
		// The confirm button carries the waiter itself, so deleting does not depend on a list
		// position once the dialog is open.
		confirmButton.setTag(vo);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		messageDialog.show();
	}
	
	/**
	 * 初始化views
	 */
	@Override
	protected void initViews() {
		((TextView) this.findViewById(R.id.tv_title)).setText("店小二"); // 设置标题

		ImageButton leftButton = (ImageButton) this.findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		Button rightButton = (Button) this.findViewById(R.id.btn_right_one);
		rightButton.setText("新增");
		rightButton.setOnClickListener(this);
		
		listView = (CloudMallListView) findViewById(R.id.lv_waiter_list);
		
		// Only type "1" sees the add button and gets the long-press listener. For other types the
		// button is GONE and the long-press listener is removed.
		if ("1".equals(LoadInfoVo.getInstance().getType())) {
			rightButton.setVisibility(View.VISIBLE);
			listView.setOnItemLongClickListener(longClickListener);
		} else {
			rightButton.setVisibility(View.GONE);
			listView.setOnItemLongClickListener(null);
		}
	}

	/**
	 * 初始化适配器
	 */
	@Override
	protected void initAdapter() {
		adapter = new WaiterAdapter(waiterList, this);
		listView.setAdapter(adapter);

		// Loading starts only after the list view has its adapter.
		loadWaiterList(); // 加载店小二列表
	}
	
	/**
	 * 加载店小二列表
	 */
	public void loadWaiterList() {
		// 请求店小二接口地址
		String URL = new StringBuilder(String.valueOf(KeyboardUtils.getServerUrl(this))) // 获取基础URL
				.append("/apkInterface.php?m=shop&s=bartender") // 获取店小二接口
				.toString();

		this.showProgressDialog(this);

		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("controll", "bartender");
			jsonRequest.put("action", "bartender_list");
			jsonRequest.put("shopid", LoadInfoVo.getInstance().getUserid()); // 平台店铺编码
			jsonRequest.put("user", LoadInfoVo.getInstance().getUser()); // 平台用户名
			jsonRequest.put("page", "1"); // 当前页数
		} catch (JSONException e) {
			e.printStackTrace();
		}// 请求参数

		LogUtils.log("URL:" + URL + "参数：" + jsonRequest.toString());
		JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonRequest,
				buildLoadListener(), createErrorListener());

		// 设置超时时间
		int timeOut = 5000;
		postRequest.setRetryPolicy(new DefaultRetryPolicy(timeOut, 1, 1.0f));
		// 添加请求到请求集合
		addRequest(postRequest);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1005 reloads, and only when the change screen returned RESULT_OK with
		// a non-null intent; a cancelled or data-less return leaves the list as it is.
		if (requestCode == 1005 && resultCode == RESULT_OK && data != null) {
			loadWaiterList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_waiter);
		// initViews must come before initAdapter, because initAdapter calls setAdapter on listView
		// and initViews is what assigns listView.
		initViews();
		initAdapter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
			
		case R.id.btn_right_one:
			Intent intent = new Intent(this, ShopWaiterChangeActivity.class);
			// Mode "I" is sent without a waiter, while the update branch sends "U" with the
			// selected one. Both use 1005, so onActivityResult reloads after either.
			intent.putExtra("waiterChangeStatus", "I");
			startActivityForResult(intent, 1005);
			break;
			
		case R.id.btn_update:
			if(v.getTag() != null && v.getTag() instanceof Integer) {
				int position = (Integer) v.getTag();
				WaiterVo selectedVo = waiterList.get(position);
				operationDialog.dismiss();
				Intent updateIntent = new Intent(this, ShopWaiterChangeActivity.class);
				updateIntent.putExtra("waiterChangeStatus", "U");
				// putExtra accepts this only because WaiterVo is Serializable or Parcelable.
				updateIntent.putExtra("waiterVo", selectedVo);
				startActivityForResult(updateIntent, 1005);
			}
			break;
			
		case R.id.btn_delete:
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				// The position is checked against the current list before the confirmation opens.
				// The operation dialog is closed only after the confirmation is shown.
				if(waiterList != null && position < waiterList.size()) {
					showMessageDialog("删除店小二", "确定删除店小二吗", waiterList.get(position));
					operationDialog.dismiss();
				}
			}
			break;
			
		case R.id.btn_msg_confirm: //信息对话框确定按钮
			// The dialog closes on every confirm press, but deletion runs only if the tag holds a
			// WaiterVo.
			messageDialog.dismiss();
			if (v.getTag() != null && v.getTag() instanceof WaiterVo) {
				WaiterVo vo = (WaiterVo)v.getTag();
				deleteWaiter(vo);
			}
			break;
			
		case R.id.btn_msg_cancel:
			messageDialog.dismiss();
			break;
			
		default:
			break;
		}
	}

}
