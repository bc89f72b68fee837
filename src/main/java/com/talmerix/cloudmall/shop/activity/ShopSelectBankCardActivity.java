/*
 * First withdrawal step: lists the shop's bank cards and hands the chosen one on. initData takes
 * the ShopVo and amount from the intent and posts the card-list request. Tapping a card starts
 * ShopDrawmoneyTwoActivity with the card, shop and amount. Tapping the add row opens
 * ShopBankCardBindActivity, and an OK result from it reloads the list.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.shop.adapter.BankCardAdapter;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.view.CloudMallListView;
import com.talmerix.cloudmall.vo.BankCardVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户端-提款步骤1
 */
public class ShopSelectBankCardActivity extends CloudMallBaseActivity
		implements OnClickListener, OnItemClickListener {

	CloudMallListView bankListView;

	RelativeLayout addBankCardLayout;

	ShopVo shopInfo;
	/**
	 * Only passed through to the next step; this screen never changes it.
	 */
	double drawmoneySum;

	/**
	 * 初始化UI控件
	 */
	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("选择银行卡");

		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		bankListView = (CloudMallListView) findViewById(R.id.lv_bank_list);
		addBankCardLayout = (RelativeLayout) findViewById(R.id.rl_add_bank_card);
		addBankCardLayout.setOnClickListener(this);
		bankListView.setOnItemClickListener(this);

	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		shopInfo = (ShopVo) getIntent().getSerializableExtra("shopInfo");
		// The default is the field's own value, still 0.0 at this point, so a missing extra gives
		// 0.0.
		drawmoneySum = getIntent().getDoubleExtra("drawmoneySum",
				drawmoneySum);
		loadBankCards();
	}

	/**
	 * 获取银行卡列表
	 */
	public void loadBankCards() {
		// Also called again after a card is bound, so each reload reopens the dialog.
		showProgressDialog(this);
		String target = KeyboardUtils.getServerUrl(this)
				+ "/interface/pay/?m=payment&s=choose_bank";
		// POST参数
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("controll", "pay");
			jsonObject.put("action", "show");
			jsonObject.put("userid", LoadInfoVo.getInstance().getUserid());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Make request for JSONObject
		LogUtils.log("请求条件", "URL:" + target + ",param:" + jsonObject.toString());

		addRequest(new JsonObjectRequest(Request.Method.POST, target,
				jsonObject, getBankCardsListener(), createErrorListener()));

	}

	/**
	 * 获取银行卡列表返回
	 */
	public Listener<JSONObject> getBankCardsListener() {
		return new BankCardListResponseListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code of the bind-card screen; only RESULT_OK refreshes the list, and
		// a cancel leaves it as it was.
		if (requestCode == 1001) {
			if (Activity.RESULT_OK == resultCode) {
				loadBankCards();
			}
		}

		// Checked for any request code: when the withdrawal chain ends with 999999, this screen
		// passes the code and data up and closes too.
		if (resultCode == 999999) {
			setResult(999999, data);
			finish();
		}
	}

	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.rl_add_bank_card:
			Intent intent = new Intent(this, ShopBankCardBindActivity.class);
			startActivityForResult(intent, 1001);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bank_card);
		initViews();
		initData();
	}

	/**
	 * 列表Item项点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// getCard(position) picks the tapped card; the cast requires the list to use a
		// BankCardAdapter.
		BankCardVo bankCard = ((BankCardAdapter) adapter.getAdapter())
				.getCard(position);

		Intent intent = new Intent(this, ShopDrawmoneyTwoActivity.class);
		intent.putExtra("bankCardVo", bankCard);
		intent.putExtra("shopInfo", shopInfo);
		intent.putExtra("drawmoneySum", drawmoneySum);
		// 1009 is not tested in onActivityResult; only the 999999 result code coming back from
		// this step is acted on.
		startActivityForResult(intent, 1009);
	}
}
