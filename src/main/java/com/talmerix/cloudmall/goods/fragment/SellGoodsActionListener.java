/*
 * Handles per-item actions from the selling-goods list for SellGoodsFragment. A click opens
 * GoodsDetailsActivity with the id under "GoodsId". Remove and add ask the fragment to set the
 * shelf status to "0" or "1" for the current user id. Edit opens GoodsPublishActivity with the id
 * under "editGoodsId".
 */
package com.talmerix.cloudmall.goods.fragment;

import android.content.Intent;

import com.talmerix.cloudmall.goods.activity.GoodsDetailsActivity;
import com.talmerix.cloudmall.goods.activity.GoodsPublishActivity;
import com.talmerix.cloudmall.goods.adapter.GoodsActionListener;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;

class SellGoodsActionListener implements GoodsActionListener {
    SellGoodsActionListener(SellGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsClick(GoodsVo goods)
    {
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("GoodsId", goods.getGoodsId());
        fragment.startActivity(intent);
    }

    @Override
    public void onGoodsRemove(GoodsVo goods) {
        // Sends "0", the status that the status response handler writes to the cache for warehouse
        // goods.
        fragment.updateShelfStatus(LoadInfoVo.getInstance().getUserid(), goods.getGoodsId(), "0");
    }

    @Override
    public void onGoodsAdd(GoodsVo goods) {
        // Sends "1", the on-sale status value.
        fragment.updateShelfStatus(LoadInfoVo.getInstance().getUserid(), goods.getGoodsId(), "1");
    }

    @Override
    public void onGoodsEdit(GoodsVo goods) {
        Intent intent = new Intent(fragment.getActivity(), GoodsPublishActivity.class);
        intent.putExtra("editGoodsId", goods.getGoodsId());
        // Started from the parent fragment, so result code 50 is delivered to the parent's
        // onActivityResult, which reloads both lists.
        fragment.getParentFragment().startActivityForResult(intent, 50);
    }

    final SellGoodsFragment fragment;
}
