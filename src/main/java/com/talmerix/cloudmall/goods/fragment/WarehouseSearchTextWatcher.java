/*
 * Connects the warehouse search box to WarehouseGoodsFragment. After each edit it copies the text
 * and the reset paging state into the fragment's fields, then reloads the goods.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 仓库中商品的搜索框：输入内容改变后按新关键字重新加载第一页，与点击搜索图标相同（不收起键盘）
 */
class WarehouseSearchTextWatcher implements TextWatcher {

	final WarehouseGoodsFragment fragment;

	WarehouseSearchTextWatcher(WarehouseGoodsFragment fragment) {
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
		// This runs on every change, including clearing the box, so an empty search word also
		// reloads the list.
		fragment.searchWord = s.toString();
		fragment.isLoadingMore = false;
		fragment.pageNumber = 1;
		fragment.loadGoods("102", fragment.searchWord, 1, false);
	}
}
