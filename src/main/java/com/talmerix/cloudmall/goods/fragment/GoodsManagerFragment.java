/*
 * Hosts the goods-management screen: a title bar, a two-button tab RadioGroup, and a ViewPager
 * whose page 0 is the SellGoodsFragment singleton and page 1 is the WarehouseGoodsFragment
 * singleton. onCreateView builds the view only once and keeps it, so initViews runs only on the
 * first call. onResume then reads a search status tag from MainActivity's tab host to pick the
 * checked tab and relabels the tabs with their counts. The tab buttons and counts are static, so
 * the static updateTabCounts can relabel the tabs without holding an instance. The edit button
 * opens GoodsPublishActivity with request code 50, and onActivityResult refreshes both lists and
 * moves the pager to the matching page.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.fragment.BaseFragment;
import com.talmerix.cloudmall.goods.activity.GoodsPublishActivity;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 商品管理碎片页面
 */
@SuppressLint("NewApi")
public class GoodsManagerFragment extends BaseFragment implements View.OnClickListener {

	//底部标签切换控件
	public RadioGroup tabBar;
	//搜索状态
	public String searchStatus;
	//页面标签点击事件 
	CompoundButton.OnCheckedChangeListener tabCheckedListener = new ManagerTabCheckListener(this);
	//左侧按钮
	private ImageButton leftButton;
	//存放碎片的列表
	private List<Fragment> fragments;
	//碎片页面ViewPager
	public ViewPager viewPager;
	
	//出售中的商品标签
	static RadioButton sellGoodsButton;
	//仓库中的商品标签
	static RadioButton warehouseGoodsButton;
	public static int sellTabIndex = 1;
	public static int warehouseTabIndex = 1;
	
	//商品数据库
	FinalDb db;
	/**
	 * showMessageDialog replaces this with a new Dialog on every call, so dismissMessageDialog
	 * only acts on the most recently created dialog.
	 */
	Dialog messageDialog;
	
	
	
	
	
	/**
	 * 显示商品发布成功消息框
	 */
	public void showMessageDialog(String title,String content,boolean isOnSell) {
		// The dialog width is the screen width less dip2px(80), and its height wraps the content.
		// For example, if getScreenSize reports 1080 and dip2px(80) returns 240, the dialog is 840
		// px wide. isOnSell is stored as the confirm button's tag, and onClick only dismisses the
		// dialog for that button.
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
		
		TextView msgTitle = (TextView)messageDialog.findViewById(R.id.tv_msg_title);
		TextView msgContent = (TextView)messageDialog.findViewById(R.id.tv_msg_content);
		Button confirmButton = (Button)messageDialog.findViewById(R.id.btn_msg_confirm);
		
		msgTitle.setText(title);
		msgContent.setText(content);
		
		confirmButton.setTag(isOnSell);
		confirmButton.setOnClickListener(this);
		messageDialog.show();
	}
	
	/**
	 * 隐藏消息提示框
	 */
	public void dismissMessageDialog() {
		if(messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews() {
		
		// Needs rootView to be set already, so onCreateView calls this only after inflating the
		// layout.
		TextView title = (TextView) rootView.findViewById(R.id.tv_title);
		title.setText("商品管理");
		
		//左侧按钮
		leftButton = (ImageButton) rootView.findViewById(R.id.btn_left);
		leftButton.setOnClickListener(this);
		
		//右侧按钮
		Button rightOne =(Button)this.rootView.findViewById(R.id.btn_right_one);
		Button rightTwo =(Button)this.rootView.findViewById(R.id.btn_right_two);
		
		// Both right buttons get a square size of dip2px(30); the second also gets a left margin
		// of dip2px(10), which spaces the search icon from the edit icon.
		int rightWidth = DensityUtils.dip2px(getActivity(), 30.0F);
		int rightHeight = DensityUtils.dip2px(getActivity(), 30.0F);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rightWidth,rightWidth);
		lp.rightMargin = 0;
		rightOne.setLayoutParams(lp);
		//重新设置位置关系
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(rightHeight,rightHeight);
		lp2.setMargins(DensityUtils.dip2px(getActivity(), 10.0F), 0, 0, 0);
		rightTwo.setLayoutParams(lp2);
		
		rightOne.setBackgroundResource(R.drawable.btn_search);
		rightTwo.setBackgroundResource(R.drawable.icon_edit);
		rightOne.setVisibility(View.VISIBLE);
		rightTwo.setVisibility(View.VISIBLE);
		
		//右侧按钮点击事件
		rightOne.setOnClickListener(this);
		rightTwo.setOnClickListener(this);
		
		//标签切换
		tabBar = (RadioGroup) rootView.findViewById(R.id.rg_goods_tab_bar);
		sellGoodsButton = (RadioButton)tabBar.findViewById(R.id.rb_sell_goods);
		warehouseGoodsButton =(RadioButton)tabBar.findViewById(R.id.rb_warehouse_goods);
		
		// Every RadioButton child of the tab bar shares the same listener; children that are not
		// RadioButtons are skipped.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			View childView = tabBar.getChildAt(i);
			if (childView instanceof RadioButton) {
				RadioButton button = (RadioButton)childView;
				button.setOnCheckedChangeListener(tabCheckedListener);
			}
		}
		
		// The order of this list sets the page indices: 0 is sell and 1 is warehouse, which is the
		// order onClick and onActivityResult rely on.
		fragments = new ArrayList<Fragment>();
		fragments.add(SellGoodsFragment.getInstance());
		fragments.add(WarehouseGoodsFragment.getInstance());
		// Uses the child fragment manager because the pages are nested inside this fragment.
		GoodsManagerFragment$MyFragmentPagerAdapter adapter = new GoodsManagerFragment$MyFragmentPagerAdapter(this,getChildFragmentManager(),fragments);
		viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ManagerPageChangeListener(this));
		
		
	}

	public void initData() {
		
	}
	
	
	
	
	
	/**
	 * 更新标签上面的数量
	 */
	public static int warehouseGoodsCount;
	/**
	 * Static counts that updateTabCounts renders into the tab labels. For example, a
	 * sellGoodsCount of 5 gives the label "出售中的商品\n(5)".
	 */
	public static int sellGoodsCount;
	public static void updateTabCounts() {
		String sellText = String.format("出售中的商品\n(%s)", String.valueOf(sellGoodsCount));
		String warehouseText = String.format("仓库中的商品\n(%s)", String.valueOf(warehouseGoodsCount));
		
		// The label text is built first, but if the static buttons are not bound (before initViews
		// or after onDestroy) the method returns without changing anything.
		if (sellGoodsButton == null || warehouseGoodsButton == null) {
			return;
		}
		sellGoodsButton.setText(sellText);
		warehouseGoodsButton.setText(warehouseText);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static buttons only if they still belong to this instance's tab bar, so a
		// newer instance that has already rebound them keeps its references.
		if (tabBar != null && tabBar.findViewById(R.id.rb_sell_goods) == sellGoodsButton) {
			sellGoodsButton = null;
			warehouseGoodsButton = null;
		}
		LogUtils.log("===========onDestroy============");
	}
	

	//-----------------------------------------系统接口------------------------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null) {
			// Opens the same "goodsList.db" with the same arguments that SellGoodsFragment uses.
			db = FinalDb.create(getActivity(), "goodsList.db",true,8,new ManagerDbUpdateListener(this));
			rootView = inflater.inflate(R.layout.fragment_goods, container, false);
			retryCount++;
			initViews();
			initData();
		}
		
		// The retained view may still be attached to the parent from an earlier call, and a View
		// can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent != null) {
			parent.removeView(rootView);
		}
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//需要重新获得一下管理按钮状态
		MainActivity activity = (MainActivity)getActivity();
		// The host must be a MainActivity, because the cast fails otherwise. leftButton and the
		// static tab buttons must already be bound, which the earlier onCreateView call ensures.
		Object status = activity.tabHost.getTag(R.id.search_status);
		if(status != null && !TextUtils.isEmpty(status.toString())) {
			leftButton.setVisibility(View.VISIBLE);
			searchStatus = status.toString();
			
			// The status "103" checks the sell tab; any other non-empty status checks the
			// warehouse tab.
			if(!TextUtils.isEmpty(searchStatus) && "103".equals(searchStatus) == false) {
				warehouseGoodsButton.setChecked(true);
			}else {
				sellGoodsButton.setChecked(true);
			}
		}else {
			leftButton.setVisibility(View.GONE);
		}
		
		// Makes sure exactly one tab starts checked when no status tag chose one and neither
		// button is checked.
		if(sellGoodsButton.isChecked() == false && warehouseGoodsButton.isChecked() == false) {
			sellGoodsButton.setChecked(true);
		}
		
		updateTabCounts();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.log("===========onDestroyView==========");
	}
	

	
	
	
	
	@Override
	public void onClick(View view) {
		Intent intent = null;
		// The right-hand buttons act on whichever page is currently showing, and the confirm
		// button belongs to the dialog built in showMessageDialog.
		switch (view.getId()) {
		//返回
		case R.id.btn_left:
			MainActivity activity = (MainActivity)getActivity();
			activity.selectTab(activity.tabTitles[0], 0, null);
			break;
			
		case R.id.btn_right_one: {
			// Page 0 toggles the sell search bar; page 1 or any other index falls to the warehouse
			// search.
			switch (viewPager.getCurrentItem()) {
			case 0:
				SellGoodsFragment.getInstance().toggleSearchBar();
				break;
			case 1:
			default:
				WarehouseGoodsFragment.getInstance().toggleSearch();
				break;
			}
		}
		break;
		
		case R.id.btn_right_two:
			intent = new Intent(getActivity(),GoodsPublishActivity.class);
			// Request code 50 is the value onActivityResult checks for.
			startActivityForResult(intent,50);
			break;
			
			
		case R.id.btn_msg_confirm: {
			dismissMessageDialog();
		}
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**刷新上架下架的商品*/
		if(requestCode == 50 && resultCode == Activity.RESULT_OK) {
			// data is read without a null check, so a RESULT_OK reply must carry an Intent. When
			// isPublish is true the pager moves to page 0 (sell); when it is false it moves to
			// page 1 (warehouse).
			boolean options = data.getBooleanExtra("isPublish",false);
			//编辑的商品的id
			String goodsId = data.getStringExtra("editGoodsId");
			
			/**发布新产品时刷新列表并弹出提示,编辑产品时只刷新列表*/
			if(TextUtils.isEmpty(goodsId)) {
				// Both paths refresh both lists and move the pager; only this path, where
				// editGoodsId is empty, also shows the success dialog.
				SellGoodsFragment.getInstance().refreshSearch();
				WarehouseGoodsFragment.getInstance().reloadList();
				
				//将页面调整到当前上架或下架的商品
				if(options) {
					 viewPager.setCurrentItem(0);
				}else {
					viewPager.setCurrentItem(1);
				}
				
				//弹出消息提示窗口
				showMessageDialog("温馨提示", "你的商品已经发布成功", options);
			}else {
				SellGoodsFragment.getInstance().refreshSearch();
				WarehouseGoodsFragment.getInstance().reloadList();
				
				//将页面调整到当前上架或下架的商品
				if(options) {
					 viewPager.setCurrentItem(0);
				}else {
					viewPager.setCurrentItem(1);
				}
				
			}
		}
	}
	
	
}
