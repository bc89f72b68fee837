/*
 * Shows waiters in a list with nickname, account and a status label. getView reuses recycled row
 * views, looks up the three text views each time and maps the status code to text. setWaiters only
 * replaces the list reference, so the caller must call notifyDataSetChanged to redraw.
 */
package com.talmerix.cloudmall.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.WaiterVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class WaiterAdapter extends BaseAdapter {
	ArrayList<WaiterVo> waiters = null;
	Context context;

	public WaiterAdapter(ArrayList<WaiterVo> waiters, Context context) {
		this.waiters = waiters;
		this.context = context;
	}

	public WaiterVo getWaiter(int position) {
		return waiters.get(position);
	}
	
	public void setWaiters(ArrayList<WaiterVo> waiters){
		this.waiters = waiters;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return waiters == null ? 0 : waiters.size();
	}

	@Override
	public Object getItem(int position) {
		return getWaiter(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not waiter ids.
		return position;
	}

	@Override
	public View getView(int index, View convert, ViewGroup parent) {
		if (convert == null) {
			convert = LayoutInflater.from(context).inflate(R.layout.item_waiter, null);
		}
		TextView waiterNicknameView = (TextView) convert.findViewById(R.id.tv_waiter_nickname);
		TextView waiterAccountView = (TextView) convert.findViewById(R.id.tv_waiter_account);
		TextView waiterStatusView = (TextView) convert.findViewById(R.id.tv_waiter_status);

		WaiterVo waiterVo = getWaiter(index);
		waiterNicknameView.setText(waiterVo.getWaiterNickname());
		waiterAccountView.setText(waiterVo.getWaiterAccount());
		// Only the string "1" shows as in use; any other value, null included, shows as stopped,
		// because "1".equals is called on the literal.
		if ("1".equals(waiterVo.getWaiterStatus())) {
			waiterStatusView.setText("使用中");

		} else {
			waiterStatusView.setText("停用中");
		}

		return convert;
	}

}
