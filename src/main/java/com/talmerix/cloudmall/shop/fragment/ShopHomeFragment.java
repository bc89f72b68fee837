/*
 * Builds the shop center tab. It inflates the layout once, binds the header, shop info rows and
 * action buttons, fills a four-cell revenue grid with zero values and takes the current ShopVo
 * from MainActivity. On every resume it posts three requests: shop info, cash balance and daily
 * revenue. Their listeners write into shopVo and shopWorkList, then call refreshShopInfoViews or
 * redraw the grid adapter. Clicks go through onClick to settings, statistics, security, waiter
 * management, update check, about, withdrawal and logout, and grid taps go to
 * ShopItemClickListener.
 */
package com.talmerix.cloudmall.shop.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.fragment.BaseFragment;
import com.talmerix.cloudmall.shop.activity.AboutActivity;
import com.talmerix.cloudmall.shop.activity.ShopDrawmoneyOneActivity;
import com.talmerix.cloudmall.shop.activity.ShopSecuritySetActivity;
import com.talmerix.cloudmall.shop.activity.ShopSetingActivity;
import com.talmerix.cloudmall.shop.activity.ShopStatisticsActivity;
import com.talmerix.cloudmall.shop.activity.ShopWaiterManagerActivity;
import com.talmerix.cloudmall.update.UpdateAppServiceAboutUs;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.view.CloudMallGridView;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.talmerix.cloudmall.workbench.adapter.ShopWorkAdapter;
import com.zhjl.ling.cloudmall.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopHomeFragment extends BaseFragment implements View.OnClickListener {
	TextView accountAmountView, shopHoursView, goodsManagerView,
			shopStatusView, msgPromptView;
	RelativeLayout waiterSettingLayout;
	/**
	 * Read by refreshShopInfoViews and passed to the settings, security and withdrawal screens.
	 * initData copies it from MainActivity, and the cash and info listeners write it back there,
	 * so it can be null until one of them runs.
	 */
	ShopVo shopVo;
	Button drawMoneyButton;
	CloudMallGridView gridView;
	/**
	 * Holds the four grid items built by buildWorkItems. ShopRevenueListener updates their values
	 * in place by matching codes.
	 */
	ArrayList<ShopWorkVo> shopWorkList;
	ShopWorkAdapter workAdapter;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Created in the field initializer, so it already exists when initViews attaches it to the
	 * grid.
	 */
	AdapterView.OnItemClickListener itemClickListener = new ShopItemClickListener(
			this);

	/**
	 * Must run after rootView is inflated. It also has to run before initData, which needs
	 * gridView, and before refreshShopInfoViews, which writes to the views found here.
	 */
	public void initViews() {
		prefs = getActivity().getSharedPreferences("cloudmall_user",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		TextView titleBar = (TextView) rootView.findViewById(R.id.tv_title);
		titleBar.setText("店铺中心");
		Button rightOneBtn = (Button) rootView
				.findViewById(R.id.btn_right_one);
		rightOneBtn.setBackgroundResource(R.drawable.icon_gear);
		// The gear button is sized to 30 dp, converted to pixels for the current screen density.
		int btnsize = DensityUtils.dip2px(getActivity(), 30);
		rightOneBtn.setLayoutParams(new LinearLayout.LayoutParams(btnsize,
				btnsize));
		rightOneBtn.setVisibility(View.VISIBLE);
		rightOneBtn.setOnClickListener(this);
		accountAmountView = (TextView) rootView
				.findViewById(R.id.tv_account_amount);
		shopHoursView = (TextView) rootView.findViewById(R.id.tv_shop_hours);
		goodsManagerView = (TextView) rootView
				.findViewById(R.id.tv_goods_manager);
		shopStatusView = (TextView) rootView.findViewById(R.id.tv_shop_status);
		msgPromptView = (TextView) rootView.findViewById(R.id.tv_msg_prompt);
		gridView = (CloudMallGridView) rootView.findViewById(R.id.gv_shop_home);
		rootView.findViewById(R.id.rl_goods_manager).setOnClickListener(this);
		rootView.findViewById(R.id.rl_statistics).setOnClickListener(this);
		rootView.findViewById(R.id.rl_security).setOnClickListener(this);
		waiterSettingLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_waiter_seting);
		waiterSettingLayout.setOnClickListener(this);
		rootView.findViewById(R.id.rl_about).setOnClickListener(this);
		drawMoneyButton = (Button) rootView.findViewById(R.id.btn_draw_money);
		drawMoneyButton.setOnClickListener(this);
		rootView.findViewById(R.id.btn_logout).setOnClickListener(this);
		rootView.findViewById(R.id.rl_checkUpdate).setOnClickListener(this);
		gridView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Resets the grid items to zero values and takes shopVo from the host. Outside MainActivity,
	 * shopVo keeps its previous value and the views are not refreshed.
	 */
	public void initData() {
		shopWorkList = buildWorkItems();
		workAdapter = new ShopWorkAdapter(getActivity(), shopWorkList, 8888);
		gridView.setAdapter(workAdapter);
		if (getActivity() instanceof MainActivity) {
			shopVo = ((MainActivity) getActivity()).shopVo;
			refreshShopInfoViews();
		}
	}

	/**
	 * Posts the cash request to the server URL from KeyboardUtils, sending the logged-in user id.
	 * ShopCashListener handles the reply and createErrorListener handles a failed request.
	 */
	public void requestPayInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append(KeyboardUtils.getServerUrl(getActivity()))
				.append("/interface/pay/?m=payment&s=cash");
		String url = sb.toString();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("controll", "pay");
			jsonParam.put("userid", LoadInfoVo.getInstance().getUserid());
			jsonParam.put("action", "cash");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("请求条件", "URL:" + url + ",param:" + jsonParam.toString());
		JsonObjectRequest objRequest = new JsonObjectRequest(Method.POST, url,
				jsonParam, cashListener(), createErrorListener());
		sendRequest(objRequest);
	}

	public Response.Listener<JSONObject> cashListener() {
		return new ShopCashListener(this);
	}

	/**
	 * Posts the day revenue query, sending the user id as shopid. The reply fills the grid values
	 * through ShopRevenueListener.
	 */
	public void requestDayRevenue() {
		StringBuilder sb = new StringBuilder();
		sb.append(KeyboardUtils.getServerUrl(getActivity()))
				.append("/apkInterface.php?m=shop&s=day_revenue");
		String url = sb.toString();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("controll", "day_revenue");
			jsonParam.put("shopid", LoadInfoVo.getInstance().getUserid());
			jsonParam.put("user", LoadInfoVo.getInstance().getUser());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("请求条件", "URL:" + url + ",param:" + jsonParam.toString());
		JsonObjectRequest objRequest = new JsonObjectRequest(Method.POST, url,
				jsonParam, revenueListener(), createErrorListener());
		sendRequest(objRequest);
	}

	public Response.Listener<JSONObject> revenueListener() {
		return new ShopRevenueListener(this);
	}

	/**
	 * Uses the same request shape as requestDayRevenue but asks for shop info. ShopInfoListener
	 * merges the reply into shopVo.
	 */
	public void requestShopInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append(KeyboardUtils.getServerUrl(getActivity()))
				.append("/apkInterface.php?m=shop&s=shopinfo");
		String url = sb.toString();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("controll", "shop");
			jsonParam.put("shopid", LoadInfoVo.getInstance().getUserid());
			jsonParam.put("user", LoadInfoVo.getInstance().getUser());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("请求条件", "URL:" + url + ",param:" + jsonParam.toString());
		JsonObjectRequest objRequest = new JsonObjectRequest(Method.POST, url,
				jsonParam, shopInfoListener(), createErrorListener());
		sendRequest(objRequest);
	}

	public Response.Listener<JSONObject> shopInfoListener() {
		return new ShopInfoListener(this);
	}

	/**
	 * The codes 108, 101, 109 and 110 are matched by ShopRevenueListener against each reply
	 * entry's code, and ShopItemClickListener switches on them to choose a screen. Changing a code
	 * here therefore needs matching changes in both listeners.
	 */
	public ArrayList<ShopWorkVo> buildWorkItems() {
		ArrayList<ShopWorkVo> workItems = new ArrayList<ShopWorkVo>();
		String itemCodes[] = { "108", "101", "109", "110" };
		String itemTitles[] = { "今日营收:", "今日订单:", "昨日营收:", "本月营收:" };
		int itemValueColors[] = { R.color.black, R.color.black, R.color.black,
				R.color.black };
		String itemValues[] = { "0", "0", "0", "0" };
		ShopWorkVo item = null;
		// The loop bound is itemTitles.length, so itemCodes and itemValues need at least as many
		// entries.
		for (int i = 0; i < itemTitles.length; i++) {
			item = new ShopWorkVo();
			item.setCode(itemCodes[i]);
			item.setTitle(itemTitles[i]);
			item.setValue(itemValues[i]);
			workItems.add(item);
		}
		return workItems;
	}

	/**
	 * Does nothing while shopVo is null. Otherwise the balance is formatted with two decimals and
	 * a leading zero: 1234.5 shows as ￥1234.50 and 0.5 shows as ￥0.50.
	 */
	public void refreshShopInfoViews() {
		if (shopVo != null) {
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			accountAmountView.setText("￥"
					+ decimalFormat.format(shopVo.getAccountSum()));
			String hours = "无";
			// Hours show as start~end only when both times are non-empty; otherwise the
			// placeholder text is shown.
			if (!TextUtils.isEmpty(shopVo.getShopStartTime())
					&& !TextUtils.isEmpty(shopVo.getShopEndTime())) {
				hours = shopVo.getShopStartTime() + "~" + shopVo.getShopEndTime();
			}
			shopHoursView.setText(hours);
			goodsManagerView.setText(shopVo.getShopGoodsCount());
			shopStatusView
					.setText("1".equals(shopVo.getShopStatus()) ? "营业中" : "休息中");
			msgPromptView.setText("1".equals(shopVo.getIsRemind()) ? "是" : "否");
			// Withdrawal and waiter settings appear only for user type "1". For any other type
			// they are set to GONE, so they take no space.
			if ("1".equals(LoadInfoVo.getInstance().getType())) {
				drawMoneyButton.setVisibility(View.VISIBLE);
				waiterSettingLayout.setVisibility(View.VISIBLE);
			} else {
				drawMoneyButton.setVisibility(View.GONE);
				waiterSettingLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reuses the generic message dialog layout and makes its cancel button visible. The back key
	 * closes the dialog, but touches outside it do not. Confirm goes to LogoutClickListener and
	 * cancel goes to DismissClickListener; each receives the dialog.
	 */
	public void showLogoutDialog() {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_meg, null);
		TextView title = (TextView) view.findViewById(R.id.tv_msg_title);
		TextView contentView = (TextView) view.findViewById(R.id.tv_msg_content);
		Button confirm = (Button) view.findViewById(R.id.btn_msg_confirm);
		Button cancel = (Button) view.findViewById(R.id.btn_msg_cancel);
		cancel.setVisibility(View.VISIBLE);
		title.setText("应用注销");
		contentView.setText("您确定要注销吗");
		Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
		confirm.setOnClickListener(new LogoutClickListener(this, dialog));
		cancel.setOnClickListener(new DismissClickListener(this, dialog));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1003 is the code used when starting the settings screen from the gear button. On
		// RESULT_OK the views are only redrawn from the current shopVo, and results for 1004 from
		// waiter management are ignored here.
		if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
			refreshShopInfoViews();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right_one:
			Intent intent = new Intent(getActivity(), ShopSetingActivity.class);
			intent.putExtra("shopInfo", shopVo);
			startActivityForResult(intent, 1003);
			break;
		case R.id.rl_goods_manager:
			// Assumes the host is MainActivity and selects the tab whose tag is tabTitles[1].
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.tabHost.setCurrentTabByTag(mainActivity.tabTitles[1]);
			break;
		case R.id.rl_statistics:
			startActivity(new Intent(getActivity(), ShopStatisticsActivity.class));
			break;
		case R.id.rl_security:
			Intent securityIntent = new Intent(getActivity(),
					ShopSecuritySetActivity.class);
			securityIntent.putExtra("shopInfo", shopVo);
			startActivity(securityIntent);
			break;
		case R.id.rl_waiter_seting:
			startActivityForResult(new Intent(getActivity(),
					ShopWaiterManagerActivity.class), 1004);
			break;
		case R.id.rl_checkUpdate:
			Toast.makeText(getActivity(), "开始检查应用更新...", Toast.LENGTH_SHORT)
					.show();
			UpdateAppServiceAboutUs.start(getActivity());
			break;
		case R.id.rl_about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.btn_draw_money:
			// Withdrawal needs a loaded shopVo with a balance of at least 100. For example, 99.99
			// is refused with a toast, while 100.00 opens the first withdrawal screen.
			if (shopVo == null || shopVo.getAccountSum() < 100) {
				ToastUtils.show(getActivity(), "账户余额低于100元不能提款!");
				return;
			}
			Intent drawMoneyIntent = new Intent(getActivity(),
					ShopDrawmoneyOneActivity.class);
			drawMoneyIntent.putExtra("shopInfo", shopVo);
			startActivity(drawMoneyIntent);
			break;
		case R.id.btn_logout:
			showLogoutDialog();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree is inflated and initialised only on the first call; later calls reuse
		// rootView and the state already bound to it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_shop_home, container,
					false);
			initViews();
			initData();
		}
		// 防止Fragment重复重置
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A View can have only one parent, so rootView is detached from its previous container
		// before it is returned. Otherwise the new container would throw when adding it.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// All three requests go out on every resume, including returns from the screens opened
		// here. Replies can arrive in any order, and both the info and the cash listener redraw
		// the views.
		requestShopInfo();
		requestPayInfo();
		requestDayRevenue();
	}
}
