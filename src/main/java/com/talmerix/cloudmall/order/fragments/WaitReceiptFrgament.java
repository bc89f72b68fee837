/*
 * Lists the seller's orders with status "3" and lets the user search them by type, following the
 * same flow as WaitDeliveryFragment with its own listeners. onResume calls reloadByMode, which
 * picks loadOrders with buildOrderParams for the plain list or searchOrders with buildSearchParams
 * for a search. Both POST to one endpoint; replies go to WaitReceiptPageResponseListener or
 * WaitReceiptSearchResponseListener, and failures to WaitReceiptErrorListener. Dialogs and
 * listeners write page, searchType, beginContent and endContent, which the request builders read
 * when the body is assembled. getInstance hands out a single shared instance.
 */
package com.talmerix.cloudmall.order.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talmerix.cloudmall.fragment.BaseFragment;
import com.talmerix.cloudmall.order.OrderItemVo;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 待收货
 *
 */
public class WaitReceiptFrgament extends BaseFragment implements View.OnClickListener
	{
	
	/**
	 * Shared instance from getInstance; clearInstance sets it back to null.
	 */
	private static WaitReceiptFrgament instance = null;
	/**
	 * Root view kept across view recreations; see onCreateView.
	 */
	private View rootView6;
	
	public List<OrderItemVo> orderItems;
	
	private ImageView searchButton;
	private RelativeLayout searchLayout;
	
	PullToRefreshListView orderListView;
	
	private TextView emptyView;
	
	/**
	 * Replaced by a new empty list each time initViews runs.
	 */
	private List<Map<String, Object>> resultMaps;
	
	TextView searchTypeView;
	EditText searchEditText;
	String searchKeyword = "";
	
	com.google.gson.Gson gson = new com.google.gson.Gson();
	
    /**
     * Paging state, reset to page 1 and offset 0 by every reload and search; only page goes into
     * the request bodies.
     */
    int offset = 0;
    public int page = 1;
    /**
     * When false, updateSearchOptions leaves the type label's text unchanged; each reload sets it
     * back to true.
     */
    boolean showMessage = true;
    private LoadInfoVo loadInfo = LoadInfoVo.getInstance();	
    
    /**
     * Search type sent with each search request; it starts as "order_id".
     */
    String searchType = "order_id";
	
	PopupWindow categoryPopup;
	
	AlertDialog timeDialog = null;
	AlertDialog priceDialog = null;
	
	EditText endPriceEdit;
	EditText startPriceEdit;
	
	TextView endTimeView;
	TextView startTimeView;
	
	DatePicker datePicker;
	Calendar calendar;
	
	/**
	 * Search range. Either part left empty is omitted from the search body, and the end gets an
	 * end-of-day time appended.
	 */
	String beginContent;
	String endContent;
	
	int toggleCount = 0;
	/**
	 * Chooses what reloadByMode fetches: 1 fetches the plain list, 2 repeats the search, and any
	 * other value fetches nothing.
	 */
	int loadMode = 1;

	ArrayList<WaitDeliveryVo> orders;
	
	com.talmerix.cloudmall.order.adapter.WaitDeliveryAdapter orderAdapter;
	
	/**
	 * Bound to the dropdown list the first time showCategoryPopup builds its adapter.
	 */
	AdapterView.OnItemClickListener categoryClickListener = new FilterItemClickListener2(this);
	
	int pageCount = 0;
	int pendingCount = 0;
	int spareCount = 0;
	
	/**
	 * Toggles the dropdown under the given view. The first call builds the popup at the anchor's
	 * current width, and every later call reuses it, only showing or dismissing it. The list
	 * adapter is created on the first call together with the item click listener; later calls swap
	 * in the new option list and refresh.
	 */
	private void showCategoryPopup(View view, ArrayList<Map<String, String>> categories){
		int width = view.getWidth();
		if(categoryPopup == null){
			View contentView = getActivity().getLayoutInflater().inflate(R.layout.select_category, null);
			categoryPopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			categoryPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
			categoryPopup.setFocusable(true);
			categoryPopup.setOutsideTouchable(true);
		}

		if(!categoryPopup.isShowing()){
			categoryPopup.showAsDropDown(view, 0, 0);
		}else {
			categoryPopup.dismiss();
		}
		
		ListView mCategoryListview = (ListView) categoryPopup.getContentView().findViewById(R.id.lv_category);
		com.talmerix.cloudmall.order.adapter.SearchTypeAdapter mCategoryAdapter = (com.talmerix.cloudmall.order.adapter.SearchTypeAdapter)mCategoryListview.getAdapter();
		if(mCategoryAdapter == null){
			mCategoryListview.setAdapter(new com.talmerix.cloudmall.order.adapter.SearchTypeAdapter(getActivity(), categories));
			mCategoryListview.setOnItemClickListener(categoryClickListener);
		}else {
			mCategoryAdapter.setItems(categories);
			mCategoryAdapter.notifyDataSetChanged();
		}
	}

	
	/**
	 * @return 单例实例
	 */
	public static WaitReceiptFrgament getInstance(){
		// Lazy creation; the same object is returned until clearInstance runs.
		if(instance == null){
			instance = new WaitReceiptFrgament();
		}
		return instance;
	}
	
	
	final void loadOrders(){
		StringBuffer sbf = new StringBuffer();
		// The URL is host:port/apkInterface.php?m=product&s=admin_sellorder, with host and port
		// taken from string resources.
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
			.append(getResources().getString(R.string.str_bcpservice_port))
			.append("/apkInterface.php")
			.append("?")
			.append("m=product&s=admin_sellorder");
			
		// Sends buildOrderParams as the JSON body; the reply goes to
		// WaitReceiptPageResponseListener and errors go to WaitReceiptErrorListener.
		JsonObjectRequest request = new JsonObjectRequest(Method.POST,
				sbf.toString(), buildOrderParams(), createLoadListener(),
				createErrorListener());
		sendRequest(request);
		System.out.println("-----WaitReceiptFrgament sbf:-----" + sbf);
	}
	
	private Response.Listener<JSONObject> createLoadListener() {
		return new WaitReceiptPageResponseListener(this);
	}
	
	final void showPriceDialog(){
		// Each call inflates a new layout and overwrites startPriceEdit, endPriceEdit and
		// priceDialog, so they point to the newest dialog. Its OK button is handled by
		// PriceRangeConfirmClickListener2.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_for_price, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		startPriceEdit = (EditText) view.findViewById(R.id.tx_start_price);
		endPriceEdit = (EditText) view.findViewById(R.id.tx_end_price);
		Button priceOkBtn = (Button) view.findViewById(R.id.btn_ok);
		priceOkBtn.setOnClickListener(new PriceRangeConfirmClickListener2(this));
		
		builder.setView(view);
		priceDialog = builder.show();
	}
	
	final void showTimeDialog(){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_for_time, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		startTimeView = (TextView) view.findViewById(R.id.starttime1);
		endTimeView = (TextView) view.findViewById(R.id.endtime1);
		TextView timeOkBtn = (TextView) view.findViewById(R.id.btn_ok);
		
		// Opening the time dialog clears any earlier range at once, so a search made before new
		// dates are set sends none.
		beginContent = "";
		endContent = "";
		
		startTimeView.setOnClickListener(new TabZeroClickListener(this));
		endTimeView.setOnClickListener(new TabOneClickListener(this));
		timeOkBtn.setOnClickListener(new DateRangeConfirmClickListener(this));
		
		builder.setView(view);
		timeDialog = builder.show();
	}
	
	/**
	 * 搜索请求
	 */
	final void searchOrders(){
		// Same endpoint as loadOrders, but with the search body and
		// WaitReceiptSearchResponseListener for the reply.
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
			.append(getResources().getString(R.string.str_bcpservice_port))
			.append("/apkInterface.php")
			.append("?")
			.append("m=product&s=admin_sellorder");
			
		JsonObjectRequest request = new JsonObjectRequest(Method.POST,
				sbf.toString(), buildSearchParams(), createSearchListener(),
				createErrorListener());
		sendRequest(request);
		System.out.println("-----search sbf:-----" + sbf);
	}
	
	private Response.Listener<JSONObject> createSearchListener() {
		return new WaitReceiptSearchResponseListener(this);
	}
	
	@SuppressLint("NewApi")
	public void showDatePicker(final int dateTarget){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.date_time_dialog, null);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		// The picker starts at today's date; Calendar.MONTH is zero-based, as DatePicker.init
		// expects.
		calendar = Calendar.getInstance(); 
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		
		datePicker.setOnDragListener(new WaitReceiptDragListener(this));
		
		builder.setTitle("选取日期");
		// dateTarget is forwarded unchanged to DatePickerClickListener, which handles the OK
		// button.
		builder.setPositiveButton("确  定", new DatePickerClickListener(this, dateTarget));
		
		builder.setView(view);
		builder.create().show();
	}
	
	public void updateSearchOptions(ArrayList<Map<String, String>> items){
		searchLayout = (RelativeLayout) rootView6.findViewById(R.id.ll_search);
		// The list is stored as the search layout's tag; a click on the type label looks for it on
		// the label's parent view.
		searchLayout.setTag(items);
		// An empty list leaves the label untouched, but the visibility toggle below still runs.
		if(items.size()>0){
			Map<String, String> item = (Map<String, String>)items.get(0);
			if(showMessage){
				searchTypeView.setText(item.get("message"));
			}
			searchTypeView.setTag(item.get("filed"));
		}
		// isShown also requires every ancestor to be visible. When the bar shows, it is hidden,
		// the text cleared and the plain list reloaded from page 1; otherwise the bar is revealed.
		if(searchLayout.isShown()){
			searchLayout.setVisibility(View.GONE);
			searchEditText.setText("");
			showMessage = true;
			page = 1;
			offset = 0;
			loadOrders();
			orderListView.setVisibility(View.VISIBLE);
		}else {
			searchLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected Response.ErrorListener createErrorListener() {
		return new WaitReceiptErrorListener(this);
	}
	/**
	 * 释放实例引用
	 */
	public void clearInstance(){
		// The next getInstance call creates a fresh fragment.
		instance = null;
	}
	
	/**
	 * 初始化视图
	 */
	public void initViews(){
		// Called from every onCreateView, so widgets are looked up again, listeners rebound, and
		// the range and search text reset.
		searchButton = (ImageView) rootView6.findViewById(R.id.img_search);
		searchButton.setOnClickListener(this);
		
		searchTypeView = (TextView) rootView6.findViewById(R.id.tv_search_type);
		searchTypeView.setOnClickListener(this);
		orderListView = (PullToRefreshListView) rootView6.findViewById(R.id.ll_order_list);
		
		emptyView = (TextView) rootView6.findViewById(R.id.tv_empty);
		emptyView.setVisibility(View.VISIBLE);
		// The empty view appears in place of the list whenever the list has no rows.
		orderListView.setEmptyView(emptyView);
		
		resultMaps = new ArrayList<Map<String, Object>>();
		
		searchEditText = (EditText) rootView6.findViewById(R.id.edt_search);
		
		beginContent = "";
		endContent = "";
		searchEditText.setText("");
		// Keyboard actions in the search field go to WaitReceiptEditorActionListener.
		searchEditText.setOnEditorActionListener(new WaitReceiptEditorActionListener(this));
	}
	
	
	
	
	public void reloadByMode(){
		
		// Both branches reset paging and showMessage first, so a reload always asks for the first
		// page.
		if(loadMode == 1){
			showMessage = true;
			page = 1;
			offset = 0;
			loadOrders();
		}else if(loadMode == 2){
			showMessage=true;
			page=1;
			offset=0;
			searchOrders();
		}
		
	}
	
	/**
	 * 拼装请求参数
	 */
	public JSONObject buildOrderParams() {

		// Plain-list body: account fields, status "3" and page as a string.
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("controll", "sellerorder");
			jsonobj.put("user", loadInfo.getUser());
			jsonobj.put("shopid", loadInfo.getUserid());
			jsonobj.put("status", "3");
			jsonobj.put("page", String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonobj;
	}
	
	public JSONObject buildSearchParams(){
		JSONObject jsonObj = new JSONObject();
		try {
			String user = loadInfo.getUser();
			String userid = loadInfo.getUserid();
			jsonObj.put("controll", "sellerorder");
			// Unlike buildOrderParams, this body carries "action": "search", and page is put as a
			// number.
			jsonObj.put("action", "search");
			jsonObj.put("user", user);
			jsonObj.put("shopid", userid);
			jsonObj.put("status", "3");
			jsonObj.put("searchType", searchType);
			if(!TextUtils.isEmpty(beginContent))
				jsonObj.put("beginContent", beginContent);
			
			// endContent names a day; appending " 23:59:59" stretches the range to the end of that
			// day.
			if(!TextUtils.isEmpty(endContent))
				jsonObj.put("endContent", endContent + " 23:59:59");
			jsonObj.put("page", page);
			System.out.println("-----search getPic:-----" + jsonObj);
		} catch (Exception e) {
			// On a failed put the error is printed and the partly filled object is still returned.
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
			beginContent = searchEditText.getText().toString();
			// The typed text becomes beginContent, endContent stays as a dialog left it, and
			// paging restarts before searchOrders reads these fields.
			page=1;
			offset=0;
			showMessage=true;
			orders = null;
			searchOrders();
			
			KeyboardUtils.hideKeyboard(getActivity());
			break;
		case R.id.tv_search_type:
			View parent = (View)searchTypeView.getParent();
			// The option list comes from the type label's parent tag, which updateSearchOptions
			// fills; without it the click does nothing.
			if(parent.getTag() != null && parent.getTag() instanceof ArrayList){
				showCategoryPopup(v, (ArrayList<Map<String, String>>)parent.getTag());
			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused. It is removed from any old parent first,
		// since a view that still has a parent cannot be attached to another container.
		if(rootView6 == null){
			rootView6 = inflater.inflate(R.layout.frgament_waitreceipt, null, false);
		}
		ViewGroup parent = (ViewGroup)rootView6.getParent();
		if(parent != null){
			parent.removeView(rootView6);
		}
	
		initViews();
		return rootView6;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Each resume refetches the first page in the current loadMode.
		reloadByMode();
	}
	
}
