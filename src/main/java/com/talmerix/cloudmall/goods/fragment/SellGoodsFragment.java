/*
 * Shows the current shop's on-sale goods in a pull-to-refresh list, backed by a local FinalDb
 * cache and refreshed from the server with Volley POST requests. onCreateView builds the view and
 * database once, then calls reloadGoods on every call, which shows the cached rows first and then
 * requests page 1 with status "103" and the current keyword. showGoods takes a fetched page and
 * either appends it or replaces the list and rewrites the cache. The fragment is a lazily created
 * singleton reached through getInstance, which GoodsManagerFragment also uses to trigger searches
 * and refreshes. pageNumber, isLoadingMore and searchKeyword are shared state that every search
 * path resets before fetching.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.fragment.BaseFragment;
import com.talmerix.cloudmall.goods.adapter.GoodsActionListener;
import com.talmerix.cloudmall.goods.adapter.GoodsAdapter;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.view.AbPullListView;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出售中的商品列表
 * @ClassName SellGoodsFragment
 */
@SuppressLint("NewApi")
public class SellGoodsFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Created on the first loadLocalGoods call and bound to the list there; later calls only swap
	 * its list.
	 */
	public GoodsAdapter adapter = null;
	
	/** 商品列表 */
	public List<GoodsVo> goodsList;
	
	public int totalCount;
	
	//列表控件
	AbPullListView listView;
	/**
	 * 当前页码
	 */
	public int pageNumber = 1;
	
	public boolean isRefreshing;
	
	/**
	 * 是否正在加载更多
	 */
	protected boolean isLoadingMore;
	
	/**
	 * 搜索关键字
	 */
	public String searchKeyword;
	
	/**
	 * Built on the first showMessageDialog call and reused afterwards.
	 */
	Dialog messageDialog;
	
	RelativeLayout searchLayout;
	
	/**
	 * Opened once in onCreateView; loadLocalGoods and showGoods both need it to be set.
	 */
	FinalDb database;
	
	EditText searchEditText;
	
	/**商品列表项事件监听器*/
	GoodsActionListener itemListener = new SellGoodsActionListener(this);;
	
	/** 加载商品响应监听器 */
	private Listener<JSONObject> createSearchResponseListener(String status){
		return new SellGoodsLoadResponseListener(this);
	}
	/**
	 * 修改商品状态
	 * @param status 修改状态 
	 */
	private Listener<JSONObject> createStatusResponseListener(String goodsId,String status){
		// goodsId is passed to the handler so it knows which item's shelf status changed.
		return new SellGoodsStatusResponseListener(this,goodsId);
	}
	
	private static SellGoodsFragment instance;
	
	/**
	 * 获取单例
	 * @return
	 */
	public static SellGoodsFragment getInstance() {
		// Returns the same fragment until clearInstance sets the field to null; the next call then
		// builds a fresh fragment with default state.
		if(instance == null) {
			instance = new SellGoodsFragment();
		}
		
		return instance;
	}
	
	
	/**
	 * 显示消息提示框
	 */
	public void showMessageDialog(String title,String msg) {
		// The dialog layout and size are set only when it is first created; each call then just
		// sets the texts and shows it again.
		if(messageDialog == null) {
			View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_meg, null);
			
			messageDialog = new Dialog(getActivity(), R.style.loading_dialog);
			//设置是否可以关闭
			messageDialog.setCancelable(true);
			messageDialog.setCanceledOnTouchOutside(false);
			
			//获取获得窗口宽和高
			int[] screenWH = KeyboardUtils.getScreenSize(getActivity());
			int width = screenWH[0] - DensityUtils.dip2px(getActivity(), 80.0F);
			int height = screenWH[1] - DensityUtils.dip2px(getActivity(), 96.0F);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
			messageDialog.setContentView(popupView,params);
			
			//窗口控件背景
			int padding = DensityUtils.dip2px(getActivity(), 10.0F);
			popupView.setPadding(padding, padding, padding, padding);
		}
		
		TextView msgTitle = (TextView)messageDialog.findViewById(R.id.tv_msg_title);
		TextView msgContent = (TextView)messageDialog.findViewById(R.id.tv_msg_content);
		Button confirmButton = (Button)messageDialog.findViewById(R.id.btn_msg_confirm);
		
		msgTitle.setText(title);
		msgContent.setText(msg);
		confirmButton.setOnClickListener(this);
		messageDialog.show();
	}
	
	/**
	 * 加载商品
	 * @param status : 加载商品状态,103.出售中的商品
	 * @param searchword 查询条件
	 * @param pages
	 * @param showStatues
	 */
	public void searchGoods(String status, String searchword,int pages,boolean showStatues) {
		// The JSON body carries the keyword, shopCode taken from the logged-in user id, the page,
		// and the status under the key "number". A JSONException is only printed, so the request
		// is still sent with whatever fields were added. The progress dialog is shown only when
		// showStatues is true.
		String url = KeyboardUtils.getServerUrl(getActivity()) + "/apkInterface.php?m=product&s=admin_product_manage";
		if (showStatues) {
			showDialog(getActivity());
		}
		
		JSONObject params = new JSONObject();
		try {
			params.put("searchword", searchword);
			params.put("shopCode", LoadInfoVo.getInstance().getUserid());
			params.put("pages", pages);
			params.put("number", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LogUtils.log("URL:" + url + ",param:" + params.toString());
		
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, params,
				createSearchResponseListener(status), createSearchErrorListener());
		// DefaultRetryPolicy arguments: a 5000 ms timeout, one retry, and a backoff multiplier of
		// 1.0, so the retry also waits 5000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		sendRequest(request);
	}
	
	/**
	 * 修改商品上下架状态
	 * @param shopId 商户代码
	 * @param goodsId 商品编码
	 * @param status 商品状态
	 */
	public void updateShelfStatus(String shopId,String goodsId, String status) {
		// Uses a different endpoint path from searchGoods and always shows the progress dialog.
		String url = KeyboardUtils.getServerUrl(getActivity()) + "/appInterface.php?m=product&s=admin_on_off_shelves";
		showDialog(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("status", status);
			params.put("shop_id", shopId);
			params.put("product_id", goodsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LogUtils.log("URL:" + url + ",param:" + params.toString());
		
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, params,
				createStatusResponseListener(goodsId,status), createStatusErrorListener());
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		sendRequest(request);
	}
	
	
	
	public boolean requestPending;
	/**
	 * 显示商品列表
	 * @param goodsList
	 */
	public void showGoods(List<GoodsVo> goodsList) {
		// When loading more, the page counter goes up and the new page is appended, which needs
		// goodsList to be non-null already; for example, page 2 plus a 10-item page becomes page 3
		// with 10 more rows. Otherwise the list is replaced and the page counter is reset to 1.
		requestPending = false;
		
		List<GoodsVo> newList = new ArrayList<GoodsVo>();
		String userCode = LoadInfoVo.getInstance().getUserid();
		//获取列表控件
		listView = (AbPullListView)rootView.findViewById(R.id.mListView);
		
		if(isLoadingMore) {
			pageNumber++;
			
			SellGoodsFragment.this.goodsList.addAll(goodsList);
			isLoadingMore = false;
		}else {
			pageNumber = 1;
			SellGoodsFragment.this.goodsList = goodsList;
			
			//刷新数据库
			if(SellGoodsFragment.this.goodsList != null) {
				// Deletes and rewrites exactly the rows loadLocalGoods reads (goodsStatus '1' for
				// this shop), so the cache holds only the latest replacement page. Appended pages
				// are never saved, and a null list leaves the old rows in place.
				database.deleteByWhere(com.talmerix.cloudmall.vo.GoodsVo.class,"goodsStatus='1' AND shopId='" + userCode + "'");
				for (int i = 0; i < SellGoodsFragment.this.goodsList.size(); i++) {
					database.save(SellGoodsFragment.this.goodsList.get(i));
				}
			}
		}
		
		// The adapter always receives the whole accumulated list and is notified; it must already
		// exist, which loadLocalGoods ensures.
		newList = SellGoodsFragment.this.goodsList;
		
		if(listView.getAdapter() == null || pageNumber == 1) {
			adapter.setGoodsList(newList);
			adapter.notifyDataSetChanged();
		}else {
			if (isLoadingMore && listView.getAdapter() instanceof GoodsAdapter) {
				adapter.setGoodsList(newList);
				adapter.notifyDataSetChanged();
			}else {
				adapter.setGoodsList(newList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void clearInstance() {
		instance = null;
	}
	
	
	public void initViews() {
		// Runs once per view. The soft keyboard is hidden because the search field would otherwise
		// open it, and pull events are routed to SellGoodsPullListener.
		searchLayout = (RelativeLayout)rootView.findViewById(R.id.rl_search);
		
		searchEditText = (EditText)rootView.findViewById(R.id.et_search);
		View searchView = rootView.findViewById(R.id.iv_search);
		searchView.setOnClickListener(this);
		
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		
		//默认一进来输入法是弹出的,所以这里将输入法弹出关闭
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		
		//获取列表控件
		listView = (AbPullListView)rootView.findViewById(R.id.mListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.setAbOnListViewListener(new SellGoodsPullListener(this));
	}

	
	
	

	/**
	 * 加载本地出售中的商品,然后在重新查询服务器
	 */
	public void reloadGoods() {
		// The cached rows appear at once; then paging is reset and page 1 is fetched without a
		// progress dialog, using the current keyword.
		loadLocalGoods();
		
		isLoadingMore = false;
		String searchWord = SellGoodsFragment.this.searchKeyword;
		pageNumber = 1;
		searchGoods("103", searchWord, 1,false);
	}
	
	/**
	 * 加载本地出售中产品
	 */
	public void loadLocalGoods() {
		String userCode = LoadInfoVo.getInstance().getUserid();
		//通过数据库查询获得当前用户所有的出售的商品
		SellGoodsFragment.this.goodsList = database.findAllByWhere(com.talmerix.cloudmall.vo.GoodsVo.class,"goodsStatus='1' AND shopId='" + userCode + "'");
		
		// listView must already be set by initViews before the first call binds the adapter and
		// the item listener.
		if (SellGoodsFragment.this.adapter == null) {
			adapter = new GoodsAdapter(getActivity(), SellGoodsFragment.this.goodsList);
			//设置适配器
			listView.setAdapter(adapter);
			adapter.setGoodsListener(itemListener);
		}else {
			adapter.setGoodsList(SellGoodsFragment.this.goodsList);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 搜索管理
	 */
	public void refreshSearch() {
		// Unlike reloadGoods, this leaves the cache and isLoadingMore untouched and only refetches
		// page 1.
		String searchWord = SellGoodsFragment.this.searchKeyword;
		pageNumber = 1;
		searchGoods("103", searchWord, 1,false);
	}
	
	/**
	 * 显示或隐藏搜索栏
	 */
	public void toggleSearchBar() {
		// Hiding the bar clears the keyword and refetches page 1 unfiltered; showing it puts the
		// last keyword back in the field without searching.
		if(searchLayout.isShown()) {
			searchLayout.setVisibility(View.GONE);
			searchEditText.setText("");
			isLoadingMore = false;
			searchKeyword = "";
			pageNumber = 1;
			String status = "103";
			searchGoods(status, "",1,false);
		}else {
			searchEditText.setText(searchKeyword);
			searchLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	int requestCount = 0;
//----------------------------------------------------------

	protected ErrorListener createSearchErrorListener() {
		return new SellGoodsLoadErrorListener(this);
	}
	
	/** 修改商品状态网络错误事件 */
	protected ErrorListener createStatusErrorListener(){
		return new SellGoodsNetworkErrorListener(this);
	}
	
//--------------------------接口管理------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		if(rootView == null) {
			// Only the first call creates the view and database, but reloadGoods runs on every
			// call, so each re-creation refetches the list.
			database = FinalDb.create(getActivity(), "goodsList.db",true,8,new SellGoodsDbUpdateListener(this));
			rootView = inflater.inflate(R.layout.item_goods_fragment, container, false);
			initViews();
		}
		
		//重新加载一下本地数据然后再刷新列表
		reloadGoods();
		
		//因为在切换管理时，onCreateView被不断的调用，所以这里在创建时如果已经有父元素，则先移除
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent != null) {
			parent.removeView(rootView);
		}
		
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//刷新上架下架的商品
		if(requestCode == 50 && resultCode == Activity.RESULT_OK) {
			// Matches the same request code 50 that GoodsManagerFragment uses, but shows this
			// fragment's own reusable dialog.
			showMessageDialog("温馨提示", "你的商品已经发布成功");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_search: {
			// The keyword is read from the field at click time, and paging is reset so results
			// start again from page 1.
			this.searchKeyword = searchEditText.getText().toString();
			KeyboardUtils.hideKeyboard(getActivity());
			isLoadingMore = false;
			String searchWord = SellGoodsFragment.this.searchKeyword;
			pageNumber = 1;
			searchGoods("103", searchWord,1,false);
		}
		break;
			
		case R.id.btn_msg_confirm: {
			if(messageDialog != null) {
				messageDialog.dismiss();
			}
		}
		break;
			
		default:
			break;
		}
	}
	
}
