/*
 * Collects the details of a bank card and posts them to the payment interface to bind the card.
 * Province, city and district are picked in turn from one shared dialog, whose ListView and
 * AreaAdapter are built on first use and reused after that. Each pick stores the area id in that
 * field's tag. Picking a province or city also requests area data for that id through
 * AreaListResponseListener. The three ArrayLists serve as the adapter's data, so clearing one
 * empties the list shown. Submitting runs checkInput first, then sends the form as nested JSON
 * with the stored tags as ids, and hands the reply to BankCardBindResponseListener.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.shop.adapter.AreaAdapter;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.AreaVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopBankCardBindActivity extends CloudMallBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/** 银行 */
	EditText bankField;
	/** 持卡人姓名 */
	EditText cardHolderField;
	/** 银行卡号 */
	EditText cardNoField;
	/** 确认银行卡号 */
	EditText confirmCardNoField;
	/** 开户行所在区域 */
	TextView branchAreaView;
	/** 开户省 */
	TextView provinceView;
	/** 开户市 */
	TextView cityView;
	/** 开户区域 */
	TextView districtView;
	/** 开户分行 */
	EditText branchBankField;
	/** 开户分行地址 */
	EditText branchAddressField;

	/**
	 * Created by the first showAreaDialog call and reused for every level after that.
	 */
	AreaAdapter areaAdapter;
	/**
	 * Set when an area field is tapped; onItemClick decides the level from the adapter instead.
	 */
	public String areaLevel;
	/**
	 * The adapter holds a reference to whichever of these lists was passed last, so clearing that
	 * list empties the open dialog.
	 */
	ArrayList<AreaVo> districts;
	ArrayList<AreaVo> cities;
	ArrayList<AreaVo> provinces;
	/**
	 * Built once and kept, so later pickers reuse the same window and ListView.
	 */
	Dialog areaDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_bank_card_bind);
		initView();
		initData();
	}

	protected void initView() {
		((TextView) findViewById(R.id.tv_title))
				.setText("绑定银行卡");
		ImageButton btn_left = (ImageButton) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		Button btnRight = (Button) findViewById(R.id.btn_right_one);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("确定");
		btnRight.setOnClickListener(this);

		bankField = (EditText) findViewById(R.id.et_drawmoney_bank);
		cardHolderField = (EditText) findViewById(R.id.et_bank_card_name);
		cardNoField = (EditText) findViewById(R.id.et_bank_card_no);
		confirmCardNoField = (EditText) findViewById(R.id.et_confirm_bank_card_no);
		branchAreaView = (TextView) findViewById(R.id.tv_branch_bank_area);
		// 设置开户行所在区域
		provinceView = (TextView) findViewById(R.id.tv_open_account_province);
		cityView = (TextView) findViewById(R.id.tv_open_account_city);
		districtView = (TextView) findViewById(R.id.tv_open_account_district);
		branchBankField = (EditText) findViewById(R.id.et_branch_bank);
		branchAddressField = (EditText) findViewById(R.id.et_branch_bank_addr);

		cityView.setOnClickListener(this);
		districtView.setOnClickListener(this);
		provinceView.setOnClickListener(this);
	}

	protected void initData() {
		districts = new ArrayList<AreaVo>();
		cities = new ArrayList<AreaVo>();
		provinces = new ArrayList<AreaVo>();
		// The first request carries an empty area id, because nothing has been picked yet.
		requestDistricts("", "");
	}
	
	public void requestDistricts(String areaid, String controll){
		String url = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s=district";
		JSONObject params = new JSONObject();
		// A JSONException from put is only printed, so the request is still sent with whatever was
		// added.
		try {
			params.put("areaid", areaid);
			params.put("controll", "district");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LogUtils.log("请求条件", "URL:"+url+",param:"+params.toString());
		// Sends a POST with a JSON body; success goes to districtListener and failure to the base
		// class's error listener.
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, params, districtListener(), createErrorListener());
		addRequest(request);
		
	}
	
	/**
	 * Each call builds a new listener bound to this activity, so each request gets its own.
	 */
	public Response.Listener<JSONObject> districtListener(){
		return new AreaListResponseListener(this);
	}
	
	/**
	 * The local listView is set only on the first call; later calls find the ListView again inside
	 * the existing dialog.
	 */
	public void showAreaDialog(String level, ArrayList<AreaVo> data, String title){
		ListView listView = null;
		int dialogWidth = 0;
		if(areaDialog == null){
			int[] size = KeyboardUtils.getScreenSize(this);
			// The dialog width is the screen width from KeyboardUtils minus 80dp converted to
			// pixels.
			dialogWidth = size[0] - DensityUtils.dip2px(this, 80.0F);
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_area, null);
			
			listView = (ListView) dialogView.findViewById(R.id.lv_select_area);
			listView.setOnItemClickListener(this);
			
			areaDialog = KeyboardUtils.createDialog(this, dialogView, dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		ListView lv_areas = listView == null ? (ListView) areaDialog.findViewById(R.id.lv_select_area) : listView;
		TextView areaTitle = (TextView) areaDialog.findViewById(R.id.tv_msg_title);
		areaTitle.setText(title);
		// One adapter serves all three levels. On later calls its level and list are swapped and
		// notifyDataSetChanged redraws the rows; the level must change with the list because
		// onItemClick uses it to choose which field a tap fills.
		if(areaAdapter == null){
			areaAdapter = new AreaAdapter(data, this, level);
			lv_areas.setAdapter(areaAdapter);
		}else{
			areaAdapter.setLevel(level);
			areaAdapter.setAreas(data);
			areaAdapter.notifyDataSetChanged();
		}
		// Shows the dialog only when it is hidden, so swapping levels while it is open does not
		// call show again.
		if(!areaDialog.isShowing())
			areaDialog.show();
	}
	
	/**
	 * Does nothing if the dialog was never built or is already closed.
	 */
	public void dismissAreaDialog(){
		if(areaDialog != null){
			if(areaDialog.isShowing())
				areaDialog.dismiss();
		}
	}

	/**
	 * Checks the fields in order and stops at the first empty or mismatched one, shows a toast and
	 * returns false; returns true only if every check passes.
	 */
	public boolean checkInput() {
		boolean check = false;
		if (TextUtils.isEmpty(bankField.getText().toString())) {
			ToastUtils.show(this, "请选择银行");
			return check;
		} else if (TextUtils.isEmpty(cardHolderField.getText().toString())) {
			ToastUtils.show(this, "姓名不能为空");
			return check;
		} else if (TextUtils.isEmpty(cardNoField.getText().toString())) {
			ToastUtils.show(this, "银行卡号不能为空");
			return check;
		} else if (!cardNoField.getText().toString()
				.equals(confirmCardNoField.getText().toString())) {
			ToastUtils.show(this, "两次输入的银行卡号不一致");
			return check;
		} else if (TextUtils.isEmpty(provinceView.getText().toString())) {
			ToastUtils.show(this, "请选择开户省份或直辖市");
			return check;
		} else if (TextUtils.isEmpty(cityView.getText().toString())) {
			ToastUtils.show(this, "请选择开户市");
			return check;
		} else if (districts != null && districts.size() > 0
				&& TextUtils.isEmpty(districtView.getText().toString())) {
			ToastUtils.show(this, "请选择开户区域");
			return check;
		} else if (TextUtils.isEmpty(branchBankField.getText().toString())) {
			ToastUtils.show(this, "请输入开户分行");
			return check;
		}
		return true;
	}

	/**
	 * Sends nothing unless checkInput passes; a progress dialog is shown before the request.
	 */
	public void submitBind(){
		if(checkInput()){
			showProgressDialog(this);
			String url = KeyboardUtils.getServerUrl(this) + "/interface/pay/?m=payment&s=choose_bank";
			JSONObject param = new JSONObject();
			try{
				param.put("controll", "pay");
				param.put("action", "bindcard");
				param.put("userid", LoadInfoVo.getInstance().getUserid());
				JSONObject bindParam = new JSONObject();
				bindParam.put("bank", bankField.getText().toString());
				bindParam.put("CardNo", cardNoField.getText().toString());
				bindParam.put("CardName", cardHolderField.getText().toString());
				// The province and city tags are set in onItemClick together with the text that
				// checkInput required, so they hold the ids of the picked areas.
				bindParam.put("provinceid", provinceView.getTag().toString());
				bindParam.put("cityid", cityView.getTag().toString());
				// The district tag is null until a province is picked, and then "" after each
				// reset; both cases send an empty areaid.
				bindParam.put("areaid", districtView.getTag() == null ? "" : districtView.getTag().toString());
				bindParam.put("branch", branchBankField.getText().toString());
				bindParam.put("openaddress", branchAddressField.getText().toString());
				param.put("withdrawInfo", bindParam);
			}catch(JSONException e){
				e.printStackTrace();
			}
			LogUtils.log("请求条件", "URL:"+url+",param:"+param.toString());
			JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, param, bindListener(), createErrorListener());
			addRequest(request);
		}
	}
	
	public Response.Listener<JSONObject> bindListener(){
		return new BankCardBindResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.btn_right_one:
				submitBind();
				break;
			case R.id.tv_open_account_province:
				// Each area field opens the shared dialog with its own list, level and title.
				areaLevel = "province";
				showAreaDialog("province", provinces, "请选择省");
				break;
			case R.id.tv_open_account_city:
				areaLevel = "city";
				showAreaDialog("city", cities, "请选择市");
				break;
			case R.id.tv_open_account_district:
				areaLevel = "district";
				showAreaDialog("district", districts, "请选择区");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The level is read from the adapter behind the tapped list, not from areaLevel.
		AreaAdapter adapter = (AreaAdapter) parent.getAdapter();
		AreaVo area = adapter.getArea(position);
		if("province".equals(adapter.level)){
			provinceView.setText(area.getName());
			provinceView.setTag(area.getId());
			// The request is sent before the lists are cleared; Volley delivers the reply later on
			// the main thread, after this method returns, so the clearing below does not wipe it.
			requestDistricts(area.getId(), area.getFlag());
			cities.clear();
			districts.clear();
			
			// Resetting city and district text and tags keeps an area from the previous province
			// from being validated or submitted.
			cities.clear();
			cityView.setText("");
			cityView.setTag("");
			districts.clear();
			districtView.setText("");
			districtView.setTag("");
		}else if("city".equals(adapter.level)){
			cityView.setText(area.getName());
			cityView.setTag(area.getId());
			// A new city clears only the district list, text and tag; the province stays.
			requestDistricts(area.getId(), area.getFlag());
			districts.clear();
			districtView.setText("");
			districtView.setTag("");
		}else if("district".equals(adapter.level)){
			districtView.setText(area.getName());
			districtView.setTag(area.getId());
		}
		
		// Joins the three names with no separator; for example, province "A", city "B" and no
		// district give "AB".
		StringBuffer branchAreaLocate = new StringBuffer();
		branchAreaLocate.append(provinceView.getText().toString())
		.append(cityView.getText().toString())
		.append(districtView.getText().toString());
		branchAreaView.setText(branchAreaLocate.toString());
		dismissAreaDialog();
	}

}
