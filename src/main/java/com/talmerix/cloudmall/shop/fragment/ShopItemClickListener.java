/*
 * Opens a revenue or order detail screen when a cell of the shop home grid is tapped. The screen
 * is chosen by the numeric code of the tapped ShopWorkVo, and the cell's current value is passed
 * along as the "value" extra.
 */
package com.talmerix.cloudmall.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.openshop.NowADaysOrderActivity;
import com.talmerix.cloudmall.openshop.RevenueByCurrentMonthActivity;
import com.talmerix.cloudmall.openshop.RevenueByTodayActivity;
import com.talmerix.cloudmall.openshop.RevenueByYesterdayActivity;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.talmerix.cloudmall.workbench.adapter.ShopWorkAdapter;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final ShopHomeFragment fragment;

	ShopItemClickListener(ShopHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShopWorkVo item = ((ShopWorkAdapter) parent.getAdapter())
				.getItemAt(position);
		String value = item.getValue();
		// Codes that are not integers are ignored, and so are integer codes other than the four
		// handled below.
		if (StringUtils.isInteger(item.getCode())) {
			Intent intent = null;
			// These codes follow the titles set in buildWorkItems: 108 is today's revenue, 101 is
			// today's orders, 109 is yesterday's revenue and 110 is this month's revenue.
			switch (Integer.parseInt(item.getCode())) {
			case 108:
				intent = new Intent(fragment.getActivity(),
						RevenueByTodayActivity.class);
				// The value is the count last written by ShopRevenueListener, or "0" before any
				// reply has arrived.
				intent.putExtra("value", value);
				fragment.startActivity(intent);
				break;
			case 101:
				intent = new Intent(fragment.getActivity(),
						NowADaysOrderActivity.class);
				intent.putExtra("value", value);
				fragment.startActivity(intent);
				break;
			case 109:
				intent = new Intent(fragment.getActivity(),
						RevenueByYesterdayActivity.class);
				intent.putExtra("value", value);
				fragment.startActivity(intent);
				break;
			case 110:
				intent = new Intent(fragment.getActivity(),
						RevenueByCurrentMonthActivity.class);
				intent.putExtra("value", value);
				fragment.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
