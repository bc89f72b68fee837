/*
 * Turns actions on a warehouse goods row into work for the fragment. A click opens the details
 * screen, remove and add call changeShelfStatus with status "0" or "1", and edit opens the publish
 * screen. Putting goods on the shelf is allowed only when inventory is above zero.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.content.Intent;

import com.talmerix.cloudmall.goods.activity.GoodsDetailsActivity;
import com.talmerix.cloudmall.goods.activity.GoodsPublishActivity;
import com.talmerix.cloudmall.goods.adapter.GoodsActionListener;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;

class WarehouseGoodsItemListener implements GoodsActionListener
{ 
    WarehouseGoodsItemListener(WarehouseGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsClick(GoodsVo goodsVo) {
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("GoodsId", goodsVo.getGoodsId());
        fragment.startActivity(intent);
    }

    @Override
    public void onGoodsRemove(GoodsVo goodsVo) {
        // Passes "0", the off-shelf status, together with the current user's id taken from
        // LoadInfoVo.
        fragment.changeShelfStatus(LoadInfoVo.getInstance().getUserid(), goodsVo.getGoodsId(), "0");
    }

    @Override
    public void onGoodsAdd(GoodsVo goodsVo) {
        // An inventory of 0 or less sends no request and shows a toast instead, so only positive
        // stock reaches the server.
        if(goodsVo.getGoodsInventory() > 0) {
            fragment.changeShelfStatus(LoadInfoVo.getInstance().getUserid(), goodsVo.getGoodsId(), "1");
        } else {
            ToastUtils.show(fragment.getActivity(), "库存为0的商品不能上架");
        }
    }

    @Override
    public void onGoodsEdit(GoodsVo goodsVo) {
        Intent intent = new Intent(fragment.getActivity(), GoodsPublishActivity.class);
        intent.putExtra("editGoodsId",goodsVo.getGoodsId());
        // Started from the parent fragment, so that fragment receives request code 50 when the
        // edit screen returns.
        fragment.getParentFragment().startActivityForResult(intent, 50);
    }

    final WarehouseGoodsFragment fragment;
}
