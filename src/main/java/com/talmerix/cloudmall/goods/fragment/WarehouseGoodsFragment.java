/*
 * A fragment showing warehouse goods, which are requested from the server with "102" and cached as
 * goodsStatus '0' rows. A single static instance is created lazily. On the first view creation it
 * opens goodsList.db, builds the views and calls refreshList, which shows the current shop's
 * cached rows and then requests page 1. showGoods either replaces goodsList and rewrites the
 * cache, or appends to it. Search, resume, toggling search and edit results all restart at page 1.
 * Delete and shelf-status requests are posted with listener objects bound to this fragment.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.MainActivity;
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
 * 仓库中的商品管理界面，会显示所有下架的商品列表<br>
 * 提供编辑、删除、上架等管理功能<br>
 * 商品数据会缓存到本地数据库，在进入到该页面时，直接获取显示本地数据<br>
 * 同时，开启异步线程去获取最新数据，完成后再更新显示
 */
@SuppressLint("NewApi")
public class WarehouseGoodsFragment extends BaseFragment implements
		OnClickListener {
	/**
	 * Cleared on every showGoods call.
	 */
	public boolean pendingReload = false;

	/**
	 * The shared object returned by getInstance and reset by clearInstance; because it is static,
	 * it keeps the fragment referenced beyond any single view.
	 */
	private static WarehouseGoodsFragment instance;

	/** 搜索栏布局 */
	RelativeLayout searchLayout;
	EditText searchEdit;

	/** 下拉刷新ListView */
	AbPullListView listView;

	/**商品列表适配器*/
	public GoodsAdapter adapter = null;

	/** 当前缓存的页码 */
	public int pageNumber = 1;

	/** 当前已经缓存的商品列表 */
	public List<GoodsVo> goodsList;

	/** 总共商品数量 */
	public int totalCount;

	/** 标记当前请求的是否是上拉加载*/
	protected boolean isLoadingMore;

	/** 弹出窗口 */
	Dialog messageDialog;

	/** 搜索关键字 */
	public String searchWord;

	/** 数据本地存储的FinalDb对象 */
	FinalDb db;

	/** 标记是否有列表项被移除 */
	public boolean itemRemoved;

	int spareIndex = 0;

	/**
	 * Creates the fragment on the first call and returns that same object until clearInstance
	 * runs.
	 */
	public static WarehouseGoodsFragment getInstance() {
		if (instance == null)
			instance = new WarehouseGoodsFragment();
		return instance;
	}

	/**
	 * 释放单例
	 */
	public void clearInstance() {
		// After this, the next getInstance call builds a new fragment, and any existing references
		// still point to the old one.
		instance = null;
	}

	/**
	 * 请求删除商品
	 * @param removeGoods 待删除的商品
	 * @param memberId 用户
	 * @param shopId 店铺编号
	 */
	public void deleteGoods(GoodsVo removeGoods,String memberId, String shopId) {
		// Posts controll "product", action "delid", the goods id, user and shop id to the product
		// admin endpoint; the success listener receives only the goods id.
		String url = KeyboardUtils.getServerUrl(getActivity()) + "/apkInterface.php?m=product&s=admin_product";
		showDialog(getActivity());
		JSONObject jsonRequest = new JSONObject();
		// If a put throws, the trace is printed and the request is still sent with the fields that
		// were added before the failure.
		try {
			jsonRequest.put("controll", "product");
			jsonRequest.put("action", "delid");
			jsonRequest.put("delid", removeGoods.getGoodsId());
			jsonRequest.put("user", memberId);
			jsonRequest.put("shopid", shopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("URL:" + url + ",param:" + jsonRequest.toString());
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, createDeleteListener(removeGoods.getGoodsId(),removeGoods.getGoodsStatus()),
				createDeleteErrorListener());
		// Uses a 5000 ms initial timeout with Volley's default retry count and backoff multiplier;
		// the other requests here use the same settings.
		mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		sendRequest(mJsonRequest);
	}

	/**
	 * The success listener for a delete, bound to this fragment and the deleted goods id.
	 */
	private Response.Listener<JSONObject> createDeleteListener(String goodsId,String goodsStatus) {
		return new DeleteGoodsListener(this, goodsId);
	}

	protected Response.ErrorListener createDeleteErrorListener() {
		return new WarehouseListErrorListener(this);
	}

	/**
	 * 加载商品列表<br>
	 * 	@param goodsStatus  商品状态：(标志量：103：出售中；102：仓库中) 
	 * 	@param searchKeyword 搜索关键字
	 * 	@param pageNumber 页码
	 * 	@param showLoading 是否显示加载对话框
	 */
	public void loadGoods(final String goodsStatus, final String searchKeyword,int pageNumber, boolean showLoading) {
		// The status code goes in "number", the shop code is the current user id, and "pages"
		// carries the requested page.
		String url = KeyboardUtils.getServerUrl(getActivity()) + "/apkInterface.php?m=product&s=admin_product_manage";
		// Every call to this method within the class passes false, so these loads show no dialog.
		if(showLoading) {
			showDialog(getActivity());
		}
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("searchword", searchKeyword);
			jsonRequest.put("shopCode", LoadInfoVo.getInstance().getUserid());
			jsonRequest.put("pages",pageNumber);
			jsonRequest.put("number", goodsStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("URL:" + url + ",param:" + jsonRequest.toString());
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, createLoadListener(goodsStatus),
				createLoadErrorListener());
		mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		sendRequest(mJsonRequest);
	}

	/**
	 * Every list load uses a WarehouseListListener bound to this fragment.
	 */
	private Response.Listener<JSONObject> createLoadListener(
			final String goodsStatus) {
		return new WarehouseListListener(WarehouseGoodsFragment.this);
	}

	/**
	 * List-load errors go to WarehouseRefreshErrorListener, while delete errors go to
	 * WarehouseListErrorListener.
	 */
	protected Response.ErrorListener createLoadErrorListener() {
		return new WarehouseRefreshErrorListener(WarehouseGoodsFragment.this);
	}


	/**
	 * Builds the dialog on first use and reuses it afterwards. Each call only resets the texts and
	 * stores the goods as the confirm button's tag, which onClick reads back.
	 */
	public void showDeleteDialog(String title,String message,GoodsVo removeGoods){

		if(messageDialog == null){
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_meg, null);
			messageDialog = new Dialog(getActivity(), R.style.loading_dialog);
			messageDialog.setCancelable(true);
			messageDialog.setCanceledOnTouchOutside(false);
			
			int[] screenDps = KeyboardUtils.getScreenSize(getActivity());
			// Width is the screen width minus dip2px of 80 dp; for example, if dip2px returns 240,
			// a 1080 px screen gives 840 px.
			int width = screenDps[0] - DensityUtils.dip2px(getActivity(), 80.0F);
			int height = screenDps[1] - DensityUtils.dip2px(getActivity(), 96.0F);
			
			// Only the width is fixed; the height wraps the content.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
			messageDialog.setContentView(view, params);
			
			int dp10 = DensityUtils.dip2px(getActivity(), 10.0F);
			view.setPadding(dp10, dp10, dp10, dp10);
			
		}
		
		TextView tvTitle = (TextView) messageDialog.findViewById(R.id.tv_msg_title);
		TextView tvContent = (TextView) messageDialog.findViewById(R.id.tv_msg_content);
		Button btnConfirm = (Button) messageDialog.findViewById(R.id.btn_msg_confirm);
		
		btnConfirm.setTag(removeGoods);
		
		tvTitle.setText(title);
		tvContent.setText(message);
		
		// The listener is set again on each call, but this fragment is always the handler, so
		// repeated calls give the same routing.
		btnConfirm.setOnClickListener(this);
		
		messageDialog.show();
	}
	

	
	/**
	 * Closes the delete confirmation dialog only if it exists and is showing, so it is safe to
	 * call before the dialog is ever built.
	 */
	public void dismissDialog2(){
		if(messageDialog != null && messageDialog.isShowing()){
			messageDialog.dismiss();
		}
	}
	

	
	
	/**
	 * 请求修改商品上下架状态
	 * @param memberId 店铺编号
	 * @param goodsId 商品编号
	 * @param status 目标状态
	 */
	public void changeShelfStatus(final String memberId, final String goodsId, final String status) {
		// Posts status, shop_id and product_id. The success handler is bound to goodsId so that it
		// can find and remove that entry from goodsList.
		final String url = KeyboardUtils.getServerUrl(getActivity())
				+ "/appInterface.php?m=product&s=admin_on_off_shelves";
		showDialog(getActivity());
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("status", status);
			jsonRequest.put("shop_id", memberId);
			jsonRequest.put("product_id", goodsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("URL:" + url + ",param:" + jsonRequest.toString());
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, createShelfListener(goodsId, status),
				createErrorListener());
		mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		sendRequest(mJsonRequest);
	}

	private Response.Listener<JSONObject> createShelfListener(
			final String goodsId,String goodsStatus) {
		return new WarehouseStatusResponseListener(WarehouseGoodsFragment.this,
				goodsId);
	}


	/**
	 * 显示商品<br>
	 * 将请求到的数据更新到本地数据库，并通过GoodsAdapter显示
	 * @param goodsList 需要显示的商品
	 */
	public void showGoods(List<GoodsVo> goodsList) {
		pendingReload = false;
		// 不是加载更多时，用新数据替换本地数据库中缓存的商品
		// 如果是加载更多，则直接将数据追加到列表
		List<GoodsVo> namesToDelete = new ArrayList<GoodsVo>();
		String shopId = LoadInfoVo.getInstance().getUserid();
		// On load-more, pageNumber advances and the items are appended; for example, pageNumber 2
		// with 20 new items becomes 3 and the list grows by 20. Appended pages are not written to
		// the cache.
		if (isLoadingMore) {
			pageNumber++;
			this.goodsList.addAll(goodsList);
			isLoadingMore = false;
		} else {
			// On a fresh load, goodsList becomes the given list object itself and the page resets
			// to 1.
			pageNumber = 1;
			this.goodsList = goodsList;
			if (this.goodsList != null) {
				// 更新表中的商品
				db.deleteByWhere(GoodsVo.class, "goodsStatus='0' AND shopId="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(shopId)));
				for (int i = 0; i < this.goodsList.size(); i++) {
					GoodsVo goods = this.goodsList.get(i);
					db.save(goods);
				}
			}
		}
		// 更新列表显示
		List<GoodsVo> list = this.goodsList;

		// A new adapter is attached on page 1 or when none is set. Later pages only swap the list
		// and notify, so the view is not reset. The adapter must already exist, which
		// loadLocalGoods ensures.
		if (listView.getAdapter() != null && pageNumber != 1) {
			if (isLoadingMore && listView.getAdapter() instanceof GoodsAdapter) {
				adapter.setGoodsList(list);
				adapter.notifyDataSetChanged();
			} else {
				adapter.setGoodsList(list);
				adapter.notifyDataSetChanged();
			}
		} else {
			adapter.setGoodsList(list);
			listView.setAdapter(adapter);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The database, views and first load are set up only once. Later calls reuse rootView,
		// detaching it from its old parent first, because a view can have only one parent.
		if (rootView == null) {
			// Opens goodsList.db at version 8, with WarehouseDbUpdateListener as the upgrade
			// callback.
			db = FinalDb.create(getActivity(), "goodsList.db", true, 8,
					new WarehouseDbUpdateListener(this));
			rootView = inflater.inflate(R.layout.item_goods_fragment, container, false);
			// initViews must run before refreshList, which needs listView to attach the adapter.
			initViews();
			refreshList();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 重新加载列表
	 */
	public void reloadList() {
		// Unlike refreshList, this does not show cached rows first. showGoods clears isLoadingMore
		// after each load-more, so the result replaces the list.
		String keyword = searchWord;

		pageNumber = 1;
		loadGoods("102", keyword, 1, false);
	}

	/**
	 * 更新列表：<br>
	 * 先获取本地数据库中的待显示商品并显示<br>
	 * 再向服务器请求最新数据，并更新到数据库，完成后重新显示
	 */
	public void refreshList() {
		// Shows the cached rows first, so the list has content before the reply arrives; this also
		// creates the adapter that showGoods reuses.
		loadLocalGoods();
		isLoadingMore = false;
		String keyword = searchWord;

		pageNumber = 1;
		loadGoods("102", keyword, 1, false);
	}

	/**
	 * 加载并显示本地数据库中商品列表
	 */
	public void loadLocalGoods() {
		String shopId = LoadInfoVo.getInstance().getUserid();
		// The result of findAllByWhere becomes goodsList directly, and the adapter is built around
		// that same list object.
		goodsList = db.findAllByWhere(GoodsVo.class,
				"goodsStatus='0' AND shopId=" + DatabaseUtils.sqlEscapeString(String.valueOf(shopId)));
		adapter = new GoodsAdapter(getActivity(), goodsList);
		adapter.setGoodsListener(actionListener);
		listView.setAdapter(adapter);
	}

	/**
	 * A long press opens the delete dialog for the pressed goods.
	 */
	AdapterView.OnItemLongClickListener itemLongClickListener = new WarehouseItemLongClickListener(this);

	/**
	 * Item actions are handed to each adapter made in loadLocalGoods.
	 */
	GoodsActionListener actionListener = new WarehouseGoodsItemListener(this);

	/**
	 * 初始化控件
	 */
	public void initViews() {
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);
		searchEdit = (EditText) rootView.findViewById(R.id.et_search);

		// Clicks on the search icon are routed to onClick, which runs the search.
		rootView.findViewById(R.id.iv_search).setOnClickListener(this);

		searchEdit.addTextChangedListener(new WarehouseSearchTextWatcher(this));
		
		((InputMethodManager) getActivity().getSystemService("input_method"))
				.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

		listView = (AbPullListView) rootView.findViewById(R.id.mListView);
		/** 允许下拉刷新 */
		listView.setPullRefreshEnable(true);
		/** 允许上拉加载 */
		listView.setPullLoadEnable(true);
		/** 设置进度条的样式 */
		listView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.setAbOnListViewListener(new WarehousePullListener(this));
		listView.setOnItemLongClickListener(itemLongClickListener);
	}

	/**
	 * Closing the search clears the keyword in both the field and searchWord, shows the cached
	 * rows, then reloads page 1 with an empty keyword. Opening it puts the last keyword back into
	 * the field.
	 */
	public void toggleSearch() {
		if (searchLayout.isShown()) {
			// 关闭搜索栏
			searchLayout.setVisibility(View.GONE);
			searchWord = "";
			searchEdit.setText("");
			loadLocalGoods();
			// 加载网络
			isLoadingMore = false;
			searchWord = "";
			pageNumber = 1;
			loadGoods("102", "", 1, false);
		} else {
			searchEdit.setText(searchWord);
			searchLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 编辑商品回来
		case 50:
			if (resultCode == Activity.RESULT_OK) {
				// After both lists are reloaded, an isPublish value of true sends the pager to
				// page 0 (selling) and false sends it to page 1 (warehouse).
				boolean needRemove = data.getBooleanExtra("isPublish", false);
				MainActivity activity = (MainActivity) getActivity();
				FragmentManager manager = getFragmentManager();
				// The main activity's second tab title serves as the tag used to find
				// GoodsManagerFragment.
				Fragment fragment = manager.findFragmentByTag(activity.tabTitles[1]);
				if (fragment != null && fragment instanceof GoodsManagerFragment) {
					// 编辑完需要重新加载两个列表
					// 同时根据是否提交审核跳到出售中或仓库
					GoodsManagerFragment fgmt = (GoodsManagerFragment) fragment;
					// Only edits that return an editGoodsId trigger the reloads and the page
					// switch.
					if (!TextUtils.isEmpty(data.getStringExtra("editGoodsId"))) {
						SellGoodsFragment.getInstance().refreshSearch();
						WarehouseGoodsFragment.getInstance().reloadList();
						if (needRemove) {
							fgmt.viewPager.setCurrentItem(0);
						} else {
							fgmt.viewPager.setCurrentItem(1);
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume asks for page 1 with the current keyword; the result replaces the list.
		loadGoods("102", searchWord, 1, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The search resets to page 1 with the typed text as the new searchWord.
		case R.id.iv_search:
			// 获取搜索结果列表
			searchWord = searchEdit.getText().toString();
			isLoadingMore = false;
			String keyword = searchWord;
			pageNumber = 1;
			loadGoods("102", keyword, 1, false);

			break;

		// Confirm on the delete dialog. The goods comes from the button tag set in
		// showDeleteDialog, and the user and user id are passed as member and shop.
		case R.id.btn_msg_confirm:

			if(v.getTag() != null && v.getTag() instanceof GoodsVo){
				GoodsVo goodToRemove = (GoodsVo) v.getTag();
				dismissDialog2();
				deleteGoods(goodToRemove, LoadInfoVo.getInstance().getUser(), LoadInfoVo.getInstance().getUserid());
			}
			break;
		}
	}
}
