/*
 * Shows the seller's orders with status "2" in a pull-to-refresh list and lets the user narrow
 * them by a chosen search type. Each resume calls reloadByMode, which fetches either the plain
 * list through loadOrders and buildOrderParams or the current search through searchOrders and
 * buildSearchParams. Both POST to the same endpoint and hand the reply to separate response
 * listeners. UI listeners and dialogs write page, offset, searchType, beginContent and endContent,
 * and the request builders read them, so these must be set before searchOrders runs. One instance
 * is shared through getInstance.
 */
package com.talmerix.cloudmall.order.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
 * 待发货页面Fragment类
 *
 */
public class WaitDeliveryFragment extends BaseFragment implements View.OnClickListener,
		TextView.OnEditorActionListener {
	
	/**
	 * Shared instance handed out by getInstance; it lasts until clearInstance sets it back to
	 * null.
	 */
	private static WaitDeliveryFragment instance = null;
	/**
	 * Inflated once and kept across view recreations by onCreateView.
	 */
	private View rootView5;
	
	private ImageView searchButton;
	private RelativeLayout searchLayout;
	
	PullToRefreshListView orderListView;
	
	private TextView emptyView;
	
	
	TextView searchTypeView;
	EditText searchEditText;
	
	com.talmerix.cloudmall.order.adapter.WaitDeliveryAdapter2 orderAdapter;
	
	
	String searchKeyword = "";
	
	/**
	 * Paging state. Every reload and search path resets it to page 1 and offset 0, and only page
	 * is sent to the server.
	 */
	int offset = 0;
	int page = 1;
	/**
	 * When false, updateSearchOptions keeps the current label instead of showing the first
	 * option's message; reloads set it back to true.
	 */
	boolean showMessage = true;
	private LoadInfoVo loadInfo = LoadInfoVo.getInstance();	
	public ArrayList<Map<String, String>> searchOptions = new ArrayList<Map<String,String>>();
	/**
	 * Sent as searchType in search requests; it starts as "order_id".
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
	 * Start and end of the search value. An empty value is left out of the search body, and
	 * endContent is sent as a day with an end-of-day time appended.
	 */
	String beginContent;
	String endContent;
	
	int toggleCount = 0;
	/**
	 * Chooses what reloadByMode fetches: 1 fetches the plain list, 2 repeats the current search,
	 * and any other value fetches nothing.
	 */
	int loadMode = 1;

	
	ArrayList<WaitDeliveryVo> orders;
	
	
	AdapterView.OnItemClickListener categoryClickListener = new SearchItemClickListener(this);
	
	int pageCount = 0;
	int pendingCount = 0;
	int spareCount=0;

	List<String> categoryNames ;

	
	/**
	 * Toggles the search-type dropdown under the given view. The popup is built on the first call
	 * only, so its width is the anchor's width at that moment. The list adapter is likewise
	 * created once with the item click listener, and later calls only swap its items, so the
	 * listener is bound a single time.
	 */
	private void showCategoryPopup(View view, ArrayList<Map<String, String>> categories){
		int width = view.getWidth();
		if(categoryPopup == null){
			View contentView = getActivity().getLayoutInflater().inflate(R.layout.select_category, null);
			categoryPopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable together with focus and outside touch lets a tap outside the
			// popup close it.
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
	public static WaitDeliveryFragment getInstance(){
		if(instance == null){
			instance = new WaitDeliveryFragment();
		}
		return instance;
	}
	
	@Override
	public void onClick(View event){
		switch (event.getId()) {
		case R.id.img_search:
			//搜索按钮
			beginContent = searchEditText.getText().toString();
			// The typed text becomes beginContent, while endContent keeps whatever a dialog last
			// set. Paging restarts at page 1 and the held order list is dropped before
			// searchOrders builds its body from these fields.
			page=1;
			offset=0;
			showMessage=true;
			orders = null;
			searchOrders();
			
			KeyboardUtils.hideKeyboard(getActivity());
			break;
		case R.id.tv_search_type:
			// 搜索类型
			View parent = (View)searchTypeView.getParent();
			// The popup opens only once updateSearchOptions has stored an option list as the
			// search layout's tag.
			if(searchLayout.getTag() != null && searchLayout.getTag() instanceof ArrayList){
				showCategoryPopup(event, (ArrayList<Map<String, String>>)parent.getTag());
			}
			break;

		default:
			break;
		}
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Editor actions that reach the fragment itself are not consumed; the search field's
		// actions go to SearchEditorActionListener2, set in initViews.
		return false;
	}
	
	final void refreshList(){
	}
	
	final void loadOrders(){
		// Builds host:port/apkInterface.php?m=product&s=admin_sellorder from the host and port
		// string resources.
		StringBuffer sbf = new StringBuffer();
		sbf.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
			.append(getResources().getString(R.string.str_bcpservice_port))
			.append("/apkInterface.php")
			.append("?")
			.append("m=product&s=admin_sellorder");
			
		// POSTs buildOrderParams as the JSON body; success goes to
		// WaitDeliveryListResponseListener and failure to ErrorResponseListener.
		JsonObjectRequest request = new JsonObjectRequest(Method.POST,
				sbf.toString(), buildOrderParams(), createLoadListener(),
				createErrorListener());
		sendRequest(request);
		System.out.println("-----待发货 sbf:-----" + sbf);
	}
	
	/**
	 * 获取请求构建查询
	 */
	public JSONObject buildSearchParams(){
		// Holds the same fields as buildOrderParams plus searchType and the optional range; page
		// is sent as a string.
		JSONObject jsonObj = new JSONObject();
		try {
			String user = loadInfo.getUser();
			String userid = loadInfo.getUserid();
			jsonObj.put("controll", "sellerorder");
			jsonObj.put("user", user);
			jsonObj.put("shopid", userid);
			jsonObj.put("status", "2");
			jsonObj.put("searchType", searchType);
			
			if(!TextUtils.isEmpty(beginContent))
				jsonObj.put("beginContent", beginContent);
			
			// endContent holds a day, and appending " 23:59:59" makes the range cover that whole
			// day.
			if(!TextUtils.isEmpty(endContent))
				jsonObj.put("endContent", endContent + " 23:59:59");
			jsonObj.put("page", String.valueOf(page));
			
			System.out.println("-----search getPic:-----" + jsonObj);
		} catch (Exception e) {
			// A failed put is only printed, so the caller still gets the object with the keys
			// added before the failure.
			e.printStackTrace();
		}
		return jsonObj;
	}

	public JSONObject buildOrderParams() {

		JSONObject jsonobj = new JSONObject();
		try {
			String user = loadInfo.getUser();
			String userid = loadInfo.getUserid();
			jsonobj.put("controll", "sellerorder");
			jsonobj.put("user", user);
			jsonobj.put("shopid", userid);
			jsonobj.put("status", "2");
			jsonobj.put("page", String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonobj;
	}
	
	
	private Response.Listener<JSONObject> createLoadListener() {
		return new WaitDeliveryListResponseListener(this);
	}
	
	final void showPriceDialog(){
		// Each call inflates a new dialog and replaces startPriceEdit, endPriceEdit and
		// priceDialog, so they always refer to the newest dialog. Its OK button is handled by
		// PriceRangeConfirmListener2.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_for_price, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		startPriceEdit = (EditText) view.findViewById(R.id.tx_start_price);
		endPriceEdit = (EditText) view.findViewById(R.id.tx_end_price);
		Button priceOkBtn = (Button) view.findViewById(R.id.btn_ok);
		priceOkBtn.setOnClickListener(new PriceRangeConfirmListener2(this));
		builder.setView(view);
		priceDialog = builder.show();
	}

	
	final void showTimeDialog(){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_for_time, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		startTimeView = (TextView) view.findViewById(R.id.starttime1);
		endTimeView = (TextView) view.findViewById(R.id.endtime1);
		TextView timeOkBtn = (TextView) view.findViewById(R.id.btn_ok);
		
		// The range is cleared as soon as the time dialog opens, so a later search sends no range
		// until something sets these fields again.
		beginContent = "";
		endContent = "";
		
		startTimeView.setOnClickListener(new FirstTabClickListener(this));
		endTimeView.setOnClickListener(new SecondTabClickListener(this));
		timeOkBtn.setOnClickListener(new TimeRangeConfirmListener(this));
		
		builder.setView(view);
		timeDialog = builder.show();
	}
	
	/**
	 * 搜索请求
	 */
	final void searchOrders(){
		// Uses the same endpoint as loadOrders; only the body (from buildSearchParams) and the
		// success listener (SearchResponseListener2) differ.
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
		
		return new SearchResponseListener2(this);
	}
	
	@SuppressLint("NewApi")
	public void showDatePicker(final int dateTarget){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.date_time_dialog, null);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		// The picker opens on the current date. Calendar.MONTH is zero-based, which is the form
		// DatePicker.init expects.
		calendar = Calendar.getInstance(); 
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		
		datePicker.setOnDragListener(new WaitDeliveryDragListener(this));
		
		builder.setTitle("选取日期");
		// dateTarget is passed unchanged to DatePickerConfirmListener, which handles the OK
		// button.
		builder.setPositiveButton("确  定", new DatePickerConfirmListener(this, dateTarget));
		
		builder.setView(view);
		builder.create().show();
	}
	
	public void updateSearchOptions(ArrayList<Map<String, String>> items){
		// Stores the option list on the search layout, where a click on the type label looks for
		// it, and makes the first option's "filed" the label's tag.
		searchLayout = (RelativeLayout) rootView5.findViewById(R.id.ll_search);
		searchLayout.setTag(items);
		// With an empty list the label and tag stay as they were, but the layout still toggles
		// below.
		if(items.size()>0){
			Map<String, String> item = (Map<String, String>)items.get(0);
			if(showMessage){
				searchTypeView.setText(item.get("message"));
			}
			searchTypeView.setTag(item.get("filed"));
		}
		// isShown is true only when the layout and all its ancestors are visible. A visible search
		// bar is hidden and the plain list is reloaded from page 1; otherwise the bar is shown.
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
		return new ErrorResponseListener(this);
	}
	/**
	 * 释放实例引用
	 */
	public void clearInstance(){
		// The next getInstance call then builds a new fragment.
		instance = null;
	}
	
	/**
	 * 初始化视图
	 */
	public void initViews(){
		// Runs on every onCreateView, so listeners are rebound and the search text and range are
		// reset each time the view is recreated.
		searchButton = (ImageView) rootView5.findViewById(R.id.img_search);
		searchButton.setOnClickListener(this);
		
		searchTypeView = (TextView) rootView5.findViewById(R.id.tv_search_type);
		searchTypeView.setOnClickListener(this);
		orderListView = (PullToRefreshListView) rootView5.findViewById(R.id.ll_order_list);
		
		
		
		emptyView = (TextView) rootView5.findViewById(R.id.tv_empty);
		emptyView.setVisibility(View.VISIBLE);
		// The empty view is shown in place of the list while the list has no rows.
		orderListView.setEmptyView(emptyView);
		
		
		searchEditText = (EditText) rootView5.findViewById(R.id.edt_search);
		searchEditText.setText("");
		beginContent = "";
		endContent = "";
		// The search field starts as a typable text field with no click listener.
		searchEditText.setOnClickListener(null);
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener2(this));
	}
	
	public void reloadByMode(){
		
		// Both branches reset paging and showMessage before fetching, so a reload always requests
		// the first page.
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
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated only once and then reused. It is detached from any previous
		// parent first, because a view that still has a parent cannot be added to another
		// container.
		if(rootView5 == null){
			rootView5 = inflater.inflate(R.layout.fragment_waitdelivery, null, false);
		}
		ViewGroup parent = (ViewGroup)rootView5.getParent();
		if(parent != null){
			parent.removeView(rootView5);
		}
		initViews();
		return rootView5;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Every resume refetches the first page in the current loadMode.
		reloadByMode();
	}
}
