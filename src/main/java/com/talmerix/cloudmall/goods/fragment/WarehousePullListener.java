/*
 * Drives paging of the warehouse list through the dialog callbacks. onConfirm reloads page 1 with
 * isLoadingMore false, and onCancel requests pageNumber + 1 with isLoadingMore true. Both pass the
 * fragment's current searchWord and the fixed "102" argument.
 */
package com.talmerix.cloudmall.goods.fragment;

import com.talmerix.cloudmall.view.listener.DialogListener;

class WarehousePullListener implements DialogListener
{ 
    WarehousePullListener(WarehouseGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.isLoadingMore = false;
        fragment.loadGoods("102", fragment.searchWord, 1, false);
    }

    @Override
    public void onCancel() {
        fragment.isLoadingMore = true;
        fragment.loadGoods("102", fragment.searchWord,  fragment.pageNumber + 1, false);
    }

    final WarehouseGoodsFragment fragment;
}
