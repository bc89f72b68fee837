/*
 * Shows bank cards in a list, one row per BankCardVo, with the bank name, branch and card number.
 * Recycled row views are reused, but their child views are looked up again on each getView call.
 * getCard and getItem return the card at a position, so a click handler can find the chosen card.
 */
package com.talmerix.cloudmall.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.BankCardVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {

	Context context;
	ArrayList<BankCardVo> cards;

	public BankCardAdapter(Context context, ArrayList<BankCardVo> cards) {
		this.context = context;
		this.cards = cards;
	}
	
	public BankCardVo getCard(int index){
		return cards.get(index);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int index) {
		return getCard(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are positions, so they change whenever the list order changes.
		return index;
	}

	@Override
	public View getView(int index, View convert, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered.
		if(convert == null)
			convert = LayoutInflater.from(context).inflate(R.layout.item_select_bank_card, null);
		
		ImageView logo = (ImageView) convert.findViewById(R.id.iv_bank_logo);
		TextView bankNameView = (TextView) convert.findViewById(R.id.tv_bank_name);
		TextView bankBranchView = (TextView) convert.findViewById(R.id.tv_bank_card_type);
		TextView bankCardNoView = (TextView) convert.findViewById(R.id.tv_bank_card_no);
		
		BankCardVo card = cards.get(index);
		bankNameView.setText(card.getBankName());
		bankBranchView.setText(card.getBankBranch());
		bankCardNoView.setText(card.getBankCardNo());
		return convert;
	}

}
