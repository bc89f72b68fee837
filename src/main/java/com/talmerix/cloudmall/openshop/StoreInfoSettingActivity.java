/*
 * Collects a store-opening application (login email, store name, one- or two-level category, five
 * photos, intro, address, business hours, arrival time, contact and phone code) and posts it to
 * the shop service. onCreate reads optional intent extras, wires the views in initViews and
 * fetches the category list. Every click goes through one onClick. Photo slots launch a picker
 * whose result fills the matching URL field, dialogs collect the category and times, and the send
 * button runs a fixed chain of checks before posting an email validation request. Each request
 * builder reads the current view and field state when called, and each reply goes to a separate
 * listener class that is given this activity.
 */
package com.talmerix.cloudmall.openshop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.wheel.test.WheelView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.activity.MuchViewPhotoActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.view.RapidClickGuard;
import com.zhjl.ling.cloudmall.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreInfoSettingActivity extends CloudMallBaseActivity implements
		View.OnClickListener {
	ImageView backView;
	TextView titleView;
	DisplayMetrics metrics;

	EditText usernameInput;
	TextView addressView;
	/**
	 * 二级类目父布局
	 */
	LinearLayout secondTypeLayout;
	/**
	 * 提示
	 */
	TextView tipsView;
	TextView phoneTipView;
	/**
	 * 一级类目
	 */
	TextView storeTypeView, storeNameView;
	/**
	 * 二级类目
	 */
	TextView secondStoreTypeView;
	/**
	 * 店铺的简介
	 */
	TextView introView;

	TextView contactNameView, contactPhoneView;
	/**
	 * 验证码
	 */
	private EditText phoneCodeInput;

	Button codeButton;

	Button sendButton;

	/**
	 * 验证倒计时
	 */
	VerifyCodeCountdownTimer codeCountDownTimer;
	/**
	 * 选择营业时间
	 */
	TextView businessTimeView;
	/**
	 * 选择交货时间
	 */
	TextView arrivalTimeView;

	ImageView facePhotoView, licenceView, idCard1View, idCard2View,
			frontCardView;

	CatListAdapter catAdapter;

	/**
	 * When this list is non-null and non-empty, onClick also requires secondCatId before it will
	 * submit.
	 */
	List<CatData> secondCatList;

	/**
	 * Created empty in onCreate before catAdapter is built.
	 */
	List<CatData> catList;

	/**
	 * Built afresh from selectedIds by each call to buildShopInfoParams.
	 */
	String propertyIds = "";

	Dialog catDialog;

	/**
	 * Each URL stays empty until onActivityResult fills its slot. Any empty one stops submission
	 * in onClick, and all five are posted as they are.
	 */
	String facePhotoUrl = "", licenceUrl = "", idCard1Url = "", idCard2Url = "",
			handCardUrl = "";

	CharSequence pendingText, userName;

	/**
	 * An empty businessStartTime blocks submission. Both values are sent as start_time and
	 * end_time.
	 */
	String businessStartTime = "", businessEndTime = "", beginTime = "0",
			finishTime = "0";

	/**
	 * Stays empty unless the intent carries the OpenType extra.
	 */
	String cityName = "";

	Calendar calendar;

	private View timePickView, wheelContainer;
	Dialog timeDialog, wheelDialog;
	private WheelView yearWheel, monthWheel, dayWheel;
	/**
	 * 当前选择的类目级别，1 为一级，2 为二级
	 */
	int catLevel = 1, screenWidth = 0;

	private List<String> dayItems, hourItems, minuteItems;

	WheelTextAdapter dayAdapter, hourAdapter, minuteAdapter;

	private Resources resources;
	private Button wheelDoneButton;
	Boolean enabled = true;
	private final int initialValue = 0;
	/**
	 * Upper bound of the day wheel, inclusive: 20 gives 21 entries, "00天" through "20天".
	 */
	private int dayCount = 20;
	private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
	private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
	/**
	 * Not assigned in this class. It is sent alongside the typed code in buildPhoneCodeParams.
	 */
	String phoneCodeId;
	com.google.gson.Gson gson = new com.google.gson.Gson();
	/**
	 * catId stays empty until a category is picked, and while empty it blocks submission. It is
	 * also sent as shopTypeId when second-level categories are requested.
	 */
	String catId = "", catName = "";
	String secondCatId = "";
	private EditText telAreaInput, telNumberInput;
	/**
	 * shopFlag is "N" by default and "Y" when the intent has OpenType. It is the only field of the
	 * getShopCat body in requestShopCats.
	 */
	String mailType = "mailbox", shopFlag = "N";
	/**
	 * Null unless the intent has OpenType; buildShopInfoParams treats null and empty alike.
	 */
	List<String> selectedIds;
	Boolean isChecked = true;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("填写店铺信息");
		backView = (ImageView) findViewById(R.id.img_back);
		// The back arrow reaches onClick's img_back case, which finishes the activity.
		backView.setOnClickListener(this);
	}

	/**
	 * 验证
	 */
	private void requestEmailValidation() {
		// Email validation and phone-code validation both post to validateEmailMobile; only the
		// body and the reply listener differ.
		showProgressDialog(context, "正在发送请求");
		StringBuffer urlBuFfer = new StringBuffer();
		urlBuFfer
				.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=validateEmailMobile");
		JsonObjectRequest openShopRequest = new JsonObjectRequest(
				Request.Method.POST, urlBuFfer.toString(),
				buildEmailParams(), emailValidateListener(),
				requestErrorListener());
		addRequest(openShopRequest);
	}

	/**
	 * Sends the raw email text. If building fails the method returns null, so the request is
	 * created with a null body; the other builders follow the same pattern except
	 * buildPhoneVerifyParams.
	 */
	private JSONObject buildEmailParams() {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("email", usernameInput.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
			jsonParams = null;
		}
		return jsonParams;
	}

	private Response.Listener<JSONObject> emailValidateListener() {
		return new UserNameCheckListener(this);
	}

	/**
	 * 验证 手机验证码
	 */
	final void requestPhoneCodeValidation() {
		// Not called within this class. Being package-private lets other classes in this package
		// that hold the activity trigger it.
		StringBuffer urlBuFfer = new StringBuffer();
		urlBuFfer
				.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=validateEmailMobile");
		JsonObjectRequest openShopRequest = new JsonObjectRequest(
				Request.Method.POST, urlBuFfer.toString(),
				buildPhoneCodeParams(), phoneCodeValidateListener(),
				requestErrorListener());
		addRequest(openShopRequest);
	}

	private JSONObject buildPhoneCodeParams() {
		JSONObject jsonParams = new JSONObject();
		try {
			// If phoneCodeId is still null, JSONObject.put removes the key instead of sending a
			// null value.
			jsonParams.put("phoneCodeId", phoneCodeId);
			jsonParams.put("phoneCode", phoneCodeInput.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
			jsonParams = null;
		}
		return jsonParams;
	}

	private Response.Listener<JSONObject> phoneCodeValidateListener() {
		return new VerifyCodeListener(this);
	}

	/**
	 * 得到类目列表
	 */
	private void requestShopCats() {
		// The reply goes to CatListResponseListener. Errors go to the base class's
		// createErrorListener, not NetworkErrorListener.
		StringBuffer urlBuFfer = new StringBuffer();
		urlBuFfer
				.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=getShopCat");
		JsonObjectRequest catRequest = new JsonObjectRequest(
				Request.Method.POST, urlBuFfer.toString(),
				buildShopFlagParams(), shopCatListener(),
				createErrorListener());
		addRequest(catRequest);
	}

	private JSONObject buildShopFlagParams() {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("shopFlag", shopFlag);
		} catch (Exception e) {
			e.printStackTrace();
			jsonParams = null;
		}
		return jsonParams;
	}

	private Response.Listener<JSONObject> shopCatListener() {
		return new CatListResponseListener(this);
	}

	/**
	 * 得到二级类目的列表
	 */
	final void requestSecondCats() {
		// Uses the same getShopCat endpoint as requestShopCats but a different body, so catId must
		// already be set before this call.
		StringBuffer urlBuFfer = new StringBuffer();
		urlBuFfer
				.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=getShopCat");
		Log.i("111111111", urlBuFfer.toString());
		JsonObjectRequest catRequest = new JsonObjectRequest(
				Request.Method.POST, urlBuFfer.toString(), buildCatParams(),
				secondCatListener(), createErrorListener());
		addRequest(catRequest);
	}

	private JSONObject buildCatParams() {
		JSONObject jsonParams = new JSONObject();
		try {
			// Unlike the first-level request, shopFlag is sent empty here and the chosen
			// first-level id selects the children.
			jsonParams.put("shopFlag", "");
			jsonParams.put("shopTypeId", catId);
			Log.i("111111111", jsonParams + "");
		} catch (Exception e) {
			e.printStackTrace();
			jsonParams = null;
		}
		return jsonParams;
	}

	private Response.Listener<JSONObject> secondCatListener() {
		return new SecondCatResponseListener(this);
	}

	/**
	 * 提交开店信息
	 */
	final void submitShopInfo() {
		// Not called within this class. The body is built when this runs, so it reflects the views
		// at that moment.
		StringBuffer urlBuFfer = new StringBuffer();
		urlBuFfer
				.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/apkInterface.php?m=shop&s=applyShopInfo");
		JsonObjectRequest openShopRequest = new JsonObjectRequest(
				Request.Method.POST, urlBuFfer.toString(),
				buildShopInfoParams(), shopInfoListener(),
				requestErrorListener());
		addRequest(openShopRequest);
	}

	private JSONObject buildShopInfoParams() {
		JSONObject jsonParams = new JSONObject();
		try {
			// user, company, telephone and arrival are sent untrimmed, while the summary, address,
			// name and mobile are trimmed.
			jsonParams.put("user", usernameInput.getText().toString());
			jsonParams.put("company", storeNameView.getText().toString());
			jsonParams.put("catId", catId);
			jsonParams.put("catName", catName);
			jsonParams.put("facadeImg", facePhotoUrl);
			jsonParams.put("shop_auth_pic", licenceUrl);
			jsonParams.put("shopkeeper_auth_pic", idCard1Url);
			jsonParams.put("shopkeeper_auth_pic_back", idCard2Url);
			jsonParams.put("shopkeeper_auth_pic_hand", handCardUrl);
			jsonParams.put("shopSummary", introView.getText().toString()
					.trim());
			jsonParams.put("addr", addressView.getText().toString().trim());
			jsonParams.put("name", contactNameView.getText().toString().trim());
			jsonParams.put("mobile", contactPhoneView.getText().toString()
					.trim());
			jsonParams.put("cityName", cityName);
			// 得到PropertyId
			JSONArray place = new JSONArray();
			// With no ids from the intent, nothing is appended and PropertyId is empty.
			propertyIds = "";
			if ((selectedIds != null) && (selectedIds.size() >= 1)) {
				for (int i = 0; i < selectedIds.size(); i++) {
					// Each id gets its own pair of commas. For example, ["7","9"] builds ",7," and
					// then ",7,,9,".
					this.propertyIds = (propertyIds + "," + selectedIds.get(i) + ",");
				}
			}
			// Area code and number are joined with a hyphen, so two empty fields give "-".
			jsonParams.put("telephone",
					telAreaInput.getText().toString()
							+ "-" + telNumberInput.getText().toString());
			jsonParams.put("PropertyId", propertyIds);
			jsonParams.put("start_time", businessStartTime);
			jsonParams.put("end_time", businessEndTime);
			jsonParams.put("arrival", arrivalTimeView.getText().toString());

			Log.i("1111222", jsonParams + "");
		} catch (Exception e) {
			e.printStackTrace();
			jsonParams = null;
		}
		return jsonParams;
	}

	private Response.Listener<JSONObject> shopInfoListener() {
		return new OpenShopResponseListener(this);
	}

	/**
	 * 选择类目
	 */
	private void showCatDialog() {
		// A new dialog is built on every call and kept in catDialog. Its list reuses the shared
		// catAdapter, so what it shows follows the catLevel that onClick set just before.
		AlertDialog.Builder userDialog = new AlertDialog.Builder(this);
		userDialog.setTitle("请选择店铺所属类目");
		View diaView = LayoutInflater.from(this).inflate(R.layout.dialog_item,
				null);
		ListView dialogList = (ListView) diaView.findViewById(R.id.dialoglist);
		dialogList.setAdapter(catAdapter);
		dialogList.setOnItemClickListener(new CatItemClickListener(this));
		userDialog.setView(diaView);
		catDialog = userDialog.create();
		catDialog.show();
	}

	/**
	 * 手机号获取验证码
	 */
	private void requestPhoneVerify() {
		// Posts the trimmed mobile and action "apply_shop". onClick only calls this after the
		// number passes an 11-character length check.
		StringBuffer urlBuFfer = new StringBuffer();
		urlBuFfer
				.append(getResources().getString(R.string.str_bcpservice_ip))
				.append(":")
				.append(getResources().getString(R.string.str_bcpservice_port))
				.append("/phoneverify.php");
		JsonObjectRequest getpicRequest = new JsonObjectRequest(
				Request.Method.POST, urlBuFfer.toString(),
				buildPhoneVerifyParams(), phoneVerifyListener(),
				createErrorListener());
		addRequest(getpicRequest);
	}

	private Response.Listener<JSONObject> phoneVerifyListener() {
		return new SendCodeResponseListener(this);
	}

	public void openPhotoPicker(int rCode) {
		// Asks the picker for one image ("size" 1) and passes the slot number 1–5 as "code". The
		// request code is always 1, so onActivityResult tells the slots apart by resultCode
		// instead.
		Intent pIntent = new Intent(context, MuchViewPhotoActivity.class);
		pIntent.putExtra("size", 1);
		pIntent.putExtra("code", rCode);
		startActivityForResult(pIntent, 1);
	}

	/**
	 * 重新设置选择图片显示框的宽高
	 * 
	 * @param screenW
	 */
	public void resizePhotoView(int screenW, ImageView photo) {
		ViewGroup.LayoutParams params = photo.getLayoutParams();
		// Width and height come from the same formula, so the view is square. For screenW 1080:
		// (1080 − 120) × 4 / 10.6 = 362.26, truncated to 362 pixels.
		params.width = (int) ((screenW - 30 * 4) * 4 / 10.6);
		params.height = (int) ((screenW - 30 * 4) * 4 / 10.6);
		photo.setLayoutParams(params);
	}

	/**
	 * 判断电子邮箱的格式
	 */
	public boolean isValidEmail(String email) {
		// The local part must start with a letter or digit, and if longer must end with one.
		// Domain labels each end in a dot, and the top-level part is 2–4 letters. matches()
		// requires the whole string to fit.
		String regEx1 = "^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@([A-Za-z0-9-_]+\\.)+([A-Za-z]{2,4})";
		Pattern p;
		Matcher m;
		p = Pattern.compile(regEx1);
		m = p.matcher(email);
		if (m.matches())
			return true;
		else
			return false;
	}

	// 判断手机号码是否合理
	public boolean isValidPhone(String phoneNums) {
		// 验证手机号
		String regEx = "^[1][3-8]\\d{9}";
		// Accepts exactly 11 digits: a leading 1, then 3–8, then nine digits. "13812345678"
		// passes; "12812345678" fails on the second digit.
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(phoneNums);
		if (m.matches())
			return true;
		else
			return false;
	}

	@Override
	protected void initViews() {
		// Built with a 120000 ms total and 1000 ms step, which is 120 one-second ticks. onDestroy
		// cancels it.
		codeCountDownTimer = new VerifyCodeCountdownTimer(
				StoreInfoSettingActivity.this, 120000L, 1000L);
		metrics = new DisplayMetrics();
		usernameInput = (EditText) findViewById(R.id.username);
		storeNameView = (TextView) findViewById(R.id.storename);
		// The email field and the contact phone field each get a focus listener that receives this
		// activity.
		usernameInput.setOnFocusChangeListener(new StoreInfoFocusListener(this));
		secondTypeLayout = (LinearLayout) findViewById(R.id.ll_secondtype);
		secondTypeLayout.setOnClickListener(this);
		tipsView = (TextView) findViewById(R.id.tv_tips);
		storeTypeView = (TextView) findViewById(R.id.storetype);
		storeTypeView.setOnClickListener(this);
		secondStoreTypeView = (TextView) findViewById(R.id.second_storetype);
		secondStoreTypeView.setOnClickListener(this);
		introView = (TextView) findViewById(R.id.store_introduction);
		addressView = (TextView) findViewById(R.id.adress);
		contactNameView = (TextView) findViewById(R.id.contact_name);
		contactPhoneView = (TextView) findViewById(R.id.contact_phone);
		phoneTipView = (TextView) findViewById(R.id.tv_tip_phone);
		contactPhoneView.setOnFocusChangeListener(new StoreNameFocusListener(
				this));
		businessTimeView = (TextView) findViewById(R.id.tv_business_time);
		businessTimeView.setOnClickListener(this);
		arrivalTimeView = (TextView) findViewById(R.id.tv_arrival_time);
		arrivalTimeView.setOnClickListener(this);

		// 重新设置选择图片显示框的宽高
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The display width feeds resizePhotoView below and is also kept in screenWidth.
		screenWidth = metrics.widthPixels;

		facePhotoView = (ImageView) findViewById(R.id.imgview_facephoto);
		licenceView = (ImageView) findViewById(R.id.imgview_licence);
		idCard1View = (ImageView) findViewById(R.id.imgview_identificationcard_1);
		idCard2View = (ImageView) findViewById(R.id.imgview_identificationcard_2);
		frontCardView = (ImageView) findViewById(R.id.imgview_identifycard_front);

		// All five photo slots get the same square size from the one screen width.
		resizePhotoView(screenWidth, facePhotoView);
		resizePhotoView(screenWidth, licenceView);
		resizePhotoView(screenWidth, idCard1View);
		resizePhotoView(screenWidth, idCard2View);
		resizePhotoView(screenWidth, frontCardView);

		facePhotoView.setOnClickListener(this);
		licenceView.setOnClickListener(this);
		idCard1View.setOnClickListener(this);
		idCard2View.setOnClickListener(this);
		frontCardView.setOnClickListener(this);
		// 验证
		phoneCodeInput = (EditText) findViewById(R.id.edt_code);
		codeButton = (Button) findViewById(R.id.btn_code);
		codeButton.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.btn_send);
		telAreaInput = (EditText) findViewById(R.id.contact_tell_area);
		telNumberInput = (EditText) findViewById(R.id.contact_tell_content);
		sendButton.setOnClickListener(this);
	}

	/**
	 * 选择限制时间的dailog
	 */
	public void showTimePicker() {
		// A fresh dialog is built on each call and anchored full-width at the bottom, with the
		// view_animation style.
		timeDialog = new Dialog(this);
		timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		timePickView = LayoutInflater.from(this).inflate(R.layout.timepick,
				null);
		timeDialog.setContentView(timePickView);
		Window OrderTimeWindow = timeDialog.getWindow();
		Button btnOK = (Button) timePickView.findViewById(R.id.btn_ok);
		OrderTimeWindow.setGravity(Gravity.BOTTOM);
		OrderTimeWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		OrderTimeWindow.setWindowAnimations(R.style.view_animation);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View timepickView = View.inflate(this, R.layout.timepick, null);
		TimePicker startTimePicker = (TimePicker) timePickView
				.findViewById(R.id.startime);
		TimePicker endTimePicker = (TimePicker) timePickView
				.findViewById(R.id.enndtime);
		builder.setView(timepickView);
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Both pickers use 24-hour mode and open at 00:00 and 23:59. The confirm listener receives
		// both pickers to read the chosen range.
		startTimePicker.setIs24HourView(true);
		startTimePicker.setCurrentHour(0);
		startTimePicker.setCurrentMinute(0);

		endTimePicker.setIs24HourView(true);
		endTimePicker.setCurrentHour(23);
		endTimePicker.setCurrentMinute(59);
		btnOK.setOnClickListener(new TimeRangeConfirmListener(this,
				startTimePicker, endTimePicker));
		timeDialog.show();
	}

	/**
	 * 选择时间区间
	 */
	public void showDateWheelDialog() {
		// The wheel views are inflated again on every call, so wheel state comes only from the
		// selected* fields restored below.
		this.wheelContainer = LayoutInflater.from(this).inflate(
				R.layout.wheel_view, null);
		this.yearWheel = ((WheelView) this.wheelContainer
				.findViewById(R.id.year));
		this.monthWheel = ((WheelView) this.wheelContainer
				.findViewById(R.id.month));
		this.dayWheel = ((WheelView) this.wheelContainer.findViewById(R.id.day));
		this.wheelDoneButton = ((Button) this.wheelContainer
				.findViewById(R.id.done));
		TextView pTextView = (TextView) this.wheelContainer
				.findViewById(R.id.whell_view_textview);
		pTextView.setText("起始日期：");
		this.resources = getResources();
		Date nowDate = new Date();
		yearFormat.format(nowDate);
		this.dayItems = new ArrayList<String>();
		// Single-digit values get a leading zero before the unit: 5 becomes "05天" and 12 becomes
		// "12天". Hours and minutes below follow the same rule.
		for (int i = 0; i <= dayCount; i++) {
			if (i < 10) {
				dayItems.add("0" + i + "天");
			} else {
				dayItems.add(i + "天");
			}
		}
		this.hourItems = new ArrayList<String>();
		for (int i = 0; i <= 23; i++) {
			if (i < 10) {
				hourItems.add("0" + i + "时");
			} else {
				hourItems.add(i + "时");
			}
		}
		this.minuteItems = new ArrayList<String>();
		for (int i = 0; i <= 59; i++) {
			if (i < 10) {
				minuteItems.add("0" + i + "分");
			} else {
				minuteItems.add(i + "分");
			}
		}

		this.dayAdapter = new WheelTextAdapter(this, this, dayItems);

		this.hourAdapter = new WheelTextAdapter(this, this, hourItems);

		this.minuteAdapter = new WheelTextAdapter(this, this, minuteItems);
		// The three wheels show days, hours and minutes in that order, whatever their field names.
		this.yearWheel.setViewAdapter(this.dayAdapter);
		this.monthWheel.setViewAdapter(this.hourAdapter);
		this.dayWheel.setViewAdapter(this.minuteAdapter);

		this.wheelDialog = new Dialog(this);
		wheelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		wheelDialog.setContentView(this.wheelContainer);
		Window OrderTimeWindow = wheelDialog.getWindow();
		OrderTimeWindow.setGravity(Gravity.BOTTOM);
		OrderTimeWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		OrderTimeWindow.setWindowAnimations(R.style.view_animation);
		
		this.yearWheel.addChangingListener(new ProvinceWheelListener(this));
		this.monthWheel.addChangingListener(new CityWheelListener(this));
		this.dayWheel.addChangingListener(new DistrictWheelListener(this));
		// An empty selectedDay marks the first opening, so defaults are seeded. Later openings
		// reuse whatever values are stored in the selected* fields.
		if ("".equals(selectedDay)) {
			selectedDay = dayCount + "";
			selectedHour = monthFormat.format(nowDate);
			selectedMinute = dayFormat.format(nowDate);
		}

		// indexOf needs an exact match including the unit suffix. A value with no match gives −1,
		// which is reset to 0 so that wheel opens on its first item.
		dayIndex = dayItems.indexOf(selectedDay);
		hourIndex = hourItems.indexOf(selectedHour);
		minuteIndex = minuteItems.indexOf(selectedMinute);

		if (dayIndex == -1)
			dayIndex = 0;
		if (hourIndex == -1)
			hourIndex = 0;
		if (minuteIndex == -1)
			minuteIndex = 0;

		this.yearWheel.setCurrentItem(dayIndex);
		this.monthWheel.setCurrentItem(hourIndex);
		this.dayWheel.setCurrentItem(minuteIndex);
		wheelDialog.show();
		this.wheelDoneButton.setOnClickListener(new AreaConfirmListener(this));

	}

	/**
	 * These fields persist across openings of the wheel dialog because showDateWheelDialog never
	 * clears them.
	 */
	String selectedDay = "";
	String selectedHour = "";
	String selectedMinute = "";
	int dayIndex;
	int hourIndex;
	int minuteIndex;

	// 得到发送手机验证码需要传递到的参数
	public JSONObject buildPhoneVerifyParams() {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("mobile", contactPhoneView.getText().toString()
					.trim());
			jsonParams.put("action", "apply_shop");
			System.out.println("-----发送验证码   getpic----" + jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonParams;

	}

	/**
	 * Used by the email validation, phone-code validation and submission requests. The category
	 * and code-sending requests use createErrorListener instead.
	 */
	protected Response.ErrorListener requestErrorListener() {
		return new NetworkErrorListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing changes unless the result carries a non-empty "networkList". A cancelled pick
		// leaves the earlier URL and image in place.
		if (data != null && data.hasExtra("networkList")) {
			if (data.getExtras().getStringArrayList("networkList").size() > 0) {
				List<String> networkList = data.getExtras().getStringArrayList(
						"networkList");
				// resultCode picks the slot: 1 facade, 2 licence, 3 and 4 the two ID-card sides, 5
				// the hand-held card. Only the first URL is used, and any other code is ignored.
				switch (resultCode) {
				case 1:
					imageLoader.displayImage(networkList.get(0), facePhotoView,
							displayImageOptions);
					facePhotoUrl = networkList.get(0);
					break;
				case 2:
					imageLoader.displayImage(networkList.get(0), licenceView,
							displayImageOptions);
					licenceUrl = networkList.get(0);
					break;
				case 3:
					imageLoader.displayImage(networkList.get(0), idCard1View,
							displayImageOptions);
					idCard1Url = networkList.get(0);
					break;
				case 4:
					imageLoader.displayImage(networkList.get(0), idCard2View,
							displayImageOptions);
					idCard2Url = networkList.get(0);
					break;
				case 5:
					imageLoader.displayImage(networkList.get(0), frontCardView,
							displayImageOptions);
					handCardUrl = networkList.get(0);
					break;
				default:
					break;
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.storetype:
			// catLevel is set before the adapter refresh so the level is in place when the list
			// redraws.
			catLevel = 1;
			catAdapter.notifyDataSetChanged();
			showCatDialog();
			break;
		case R.id.second_storetype:
			catLevel = 2;
			catAdapter.notifyDataSetChanged();
			showCatDialog();
			break;
		case R.id.btn_code:
			// Only the trimmed length is checked here. The full pattern in isValidPhone is applied
			// only at submission.
			if (contactPhoneView.getText().toString().trim().length() != 11) {
				ToastUtils.show(context, "手机号码不正确");
			} else {
				requestPhoneVerify();
			}
			break;
		case R.id.btn_send:
			// The checks run in a fixed order and only the first failure is shown, so fields
			// further down are not checked until the earlier ones pass.
			if (usernameInput.getText().toString().equals("")
					|| !isValidEmail(usernameInput.getText().toString())) {
				Log.i("11111111", RapidClickGuard.isRapidClick() + "------");
				Toast.makeText(context, "用户名不正确", 1500).show();
			} else {
				if (storeNameView.getText().toString().equals("")) {
					Toast.makeText(context, "店铺名为空", 1500).show();
				} else if (storeNameView.getText().toString().trim()
						.contains("零距离")) {
					Toast.makeText(context, "店铺名输入了禁用词汇", 1500).show();
				} else if (catId.equals("")) {
					Toast.makeText(context, "请选择店铺类目", 1500).show();
				} else if (secondCatList != null && secondCatList.size() >= 1
						&& secondCatId.equals("")) {
					Toast.makeText(context, "请选择二级店铺类目", 1500).show();
				} else if (facePhotoUrl.equals("")) {
					Toast.makeText(context, "请上传门面照", 1500).show();
				} else if (licenceUrl.equals("")) {
					Toast.makeText(context, "请上传营业执照", 1500).show();
				} else if (idCard2Url.equals("")) {
					Toast.makeText(context, "请上传身份证正反面照", 1500).show();
				} else if (idCard1Url.equals("")) {
					Toast.makeText(context, "请上传身份证正反面照", 1500).show();
				} else if (handCardUrl.equals("")) {
					Toast.makeText(context, "请上传手持身份证正面照", 1500).show();
				} else if (introView.getText().toString().trim().equals("")) {
					Toast.makeText(context, "请填写店铺简介", 1500).show();
				} else if (addressView.getText().toString().equals("")) {
					Toast.makeText(context, "请填写详细地址", 1500).show();
				} else if (businessStartTime.equals("")) {
					Toast.makeText(context, "请选择营业时间", 1500).show();
				} else if (contactNameView.getText().toString().trim()
						.equals("")) {
					Toast.makeText(context, "请填写联系人姓名", 1500).show();
				} else if (contactPhoneView.getText().toString().trim()
						.equals("")
						|| !isValidPhone(contactPhoneView.getText().toString()
								.trim())) {
					Toast.makeText(context, "联系电话不正确", 1500).show();
				} else if (phoneCodeInput.getText().toString()
						.trim().equals("")) {
					Toast.makeText(context, "请输入验证码", 1500).show();
				} else if (arrivalTimeView.getText().toString().equals("")) {
					Toast.makeText(context, "请选择到货时间", 1500).show();
				} else {
					// The send button is made unclickable before the request goes out, so repeated
					// taps cannot start a second validation; it is not re-enabled in this class.
					sendButton.setClickable(false);
					sendButton.setBackgroundResource(R.drawable.next_selector);
					requestEmailValidation();
				}
			}
			break;
		case R.id.tv_business_time:
			showTimePicker();
			break;
		case R.id.tv_arrival_time:
			showDateWheelDialog();
			break;
		case R.id.imgview_facephoto:
			facePhotoView.findFocus();
			openPhotoPicker(1);
			break;
		case R.id.imgview_licence:
			openPhotoPicker(2);
			break;
		case R.id.imgview_identificationcard_1:
			openPhotoPicker(3);
			break;
		case R.id.imgview_identificationcard_2:
			openPhotoPicker(4);
			break;
		case R.id.imgview_identifycard_front:
			openPhotoPicker(5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeinfosetting);
		// The OpenType extra switches shopFlag to "Y" and supplies the property ids and city name
		// that buildShopInfoParams later sends.
		if (getIntent().hasExtra("OpenType")) {
			shopFlag = "Y";
			selectedIds = getIntent().getStringArrayListExtra("id_list");
			cityName = getIntent().getStringExtra("name");
		}
		// catList must exist before the adapter is built, and initViews runs before
		// requestShopCats so the views are wired before any category reply arrives.
		catList = new ArrayList<CatData>();
		initTitleBar();
		catAdapter = new CatListAdapter(this);
		initViews();
		requestShopCats();

	}

	@Override
	protected void onDestroy() {
		// Stops the verification countdown before the activity is torn down.
		codeCountDownTimer.cancel();
		super.onDestroy();
	}
}
