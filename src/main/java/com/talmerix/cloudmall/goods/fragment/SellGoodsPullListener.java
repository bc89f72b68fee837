/*
 * Maps the pull list's two DialogListener callbacks to SellGoodsFragment searches with status
 * "103". onConfirm reloads page 1, and onCancel requests the page after pageNumber.
 */
package com.talmerix.cloudmall.goods.fragment;

import com.talmerix.cloudmall.view.listener.DialogListener;

class SellGoodsPullListener implements DialogListener{
    final SellGoodsFragment fragment;

    // 下拉刷新
    @Override
    public void onConfirm()
    {
        fragment.isLoadingMore = false;
        String keyword = fragment.searchKeyword;
        fragment.searchGoods("103", keyword, 1, false);
    }

    // 上拉加载下一页
    @Override
    public void onCancel() {
        fragment.isLoadingMore = true;
        String keyword = fragment.searchKeyword;
        // For example, with pageNumber 2 this requests page 3; pageNumber itself is not changed
        // here.
        int page = 1 + fragment.pageNumber;
        fragment.searchGoods("103", keyword, page, false);
    }

    SellGoodsPullListener(SellGoodsFragment fragment)
    {
        this.fragment = fragment;
    }
}
