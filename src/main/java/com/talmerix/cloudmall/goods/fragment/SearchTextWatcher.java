/*
 * Connects the sell-goods search box to SellGoodsFragment. After each edit it copies the text and
 * the reset paging state into the fragment's fields, then starts a search.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 出售中商品的搜索框：输入内容改变后按新关键字重新搜索第一页，与点击搜索图标相同（不收起键盘）
 */
class SearchTextWatcher implements TextWatcher {

	final SellGoodsFragment fragment;

	SearchTextWatcher(SellGoodsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only the finished text matters, so the before-change and during-change callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs on every change, including clearing the box, so an empty keyword also triggers
		// a search.
		fragment.searchKeyword = s.toString();
		fragment.isLoadingMore = false;
		fragment.pageNumber = 1;
		fragment.searchGoods("103", fragment.searchKeyword, 1, false);
	}
}
