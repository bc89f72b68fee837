/*
 * Opens the screen for a tapped workbench counter, chosen by the item's integer code. Codes 101,
 * 107, 108 and 109 start an activity and pass the displayed value as the "value" extra. Codes 102
 * and 103 call selectTab with tabTitles[1] and R.id.search_status, and 104 to 106 call it with
 * tabTitles[2], R.id.search_order_status and a radio button id.
 */
package com.talmerix.cloudmall.workbench.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.openshop.FinishOrderActivity;
import com.talmerix.cloudmall.openshop.NowADaysOrderActivity;
import com.talmerix.cloudmall.openshop.RevenueByTodayActivity;
import com.talmerix.cloudmall.openshop.RevenueByYesterdayActivity;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.talmerix.cloudmall.workbench.adapter.ShopWorkAdapter;
import com.zhjl.ling.cloudmall.R;

class WorkbenchItemClickListener implements AdapterView.OnItemClickListener {
	final WorkbenchFragment fragment;

	WorkbenchItemClickListener(WorkbenchFragment frag) {
		fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The grid's adapter must be a ShopWorkAdapter.
		ShopWorkVo vo = ((ShopWorkAdapter) parent.getAdapter()).getItemAt(position);
		String value = vo.getValue();
		// Non-integer codes are ignored, as are integer codes with no case below.
		if (StringUtils.isInteger(vo.getCode())) {
			// The host must be a MainActivity, since this cast runs before the switch for every
			// integer code.
			MainActivity activity = (MainActivity) fragment.getActivity();
			switch (Integer.parseInt(vo.getCode())) {
			case 101:// 今日订单
				Intent intent=new Intent(fragment.getActivity(),NowADaysOrderActivity.class);
				// The value may still be the "--" placeholder if no workbench reply has arrived
				// yet.
				intent.putExtra("value", value);
				fragment.startActivity(intent);
				break;
			case 102:// 仓库商品
				// The code string itself is passed as selectTab's third argument.
				activity.selectTab(activity.tabTitles[1],
						R.id.search_status, "102");
				break;
			case 103:// 上架商品
				activity.selectTab(activity.tabTitles[1],
						R.id.search_status, "103");
				break;
			case 104:// 待发货
				activity.selectTab(activity.tabTitles[2],
						R.id.search_order_status, R.id.rb_wait_delivery);
				break;
			case 105:// 待付款
				activity.selectTab(activity.tabTitles[2],
						R.id.search_order_status, R.id.rb_not_pay);
				break;
			case 106:// 退款中
				activity.selectTab(activity.tabTitles[2],
						R.id.search_order_status, R.id.rb_price);
				break;
			case 107:// 已完成
				Intent finishedOrdersIntent=new Intent(fragment.getActivity(),FinishOrderActivity.class);
				finishedOrdersIntent.putExtra("value", value);
				fragment.startActivity(finishedOrdersIntent);
				break;
			case 108:// 今日营收
				Intent todayRevenueIntent=new Intent(fragment.getActivity(),RevenueByTodayActivity.class);
				todayRevenueIntent.putExtra("value", value);
				fragment.startActivity(todayRevenueIntent);
				break;
			case 109:// 昨日营收
				Intent yesterdayRevenueIntent=new Intent(fragment.getActivity(),RevenueByYesterdayActivity.class);
				yesterdayRevenueIntent.putExtra("value", value);
				fragment.startActivity(yesterdayRevenueIntent);
				break;
			}
		}
	}

}
