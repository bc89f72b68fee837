/*
 * A long-press handler for the warehouse list that opens the fragment's delete confirmation for
 * the pressed goods.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.talmerix.cloudmall.goods.adapter.GoodsAdapter;
import com.talmerix.cloudmall.vo.GoodsVo;

class WarehouseItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final WarehouseGoodsFragment fragment;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
    	// The GoodsAdapter sits inside a HeaderViewListAdapter, and the position counts one header
    	// row, so position 1 maps to goods index 0. Any other adapter type would throw
    	// ClassCastException.
    	GoodsVo goodsVo = ((GoodsAdapter)((HeaderViewListAdapter)parent.getAdapter()).getWrappedAdapter()).getGoods(position - 1);
        // Two fixed strings serve as the dialog's title and message; the goods is passed along as
        // the confirm button's tag.
        fragment.showDeleteDialog("\u5220\u9664\u5546\u54C1", "\u60A8\u786E\u5B9A\u5220\u9664\u6B64\u5546\u54C1\u5417\uFF1F", goodsVo);
        // Returning false reports the long click as not consumed.
        return false;
    }

    WarehouseItemLongClickListener(WarehouseGoodsFragment fragment)
    {
        this.fragment = fragment;
    }
}
