package com.talmerix.cloudmall.goods.adapter;

import com.talmerix.cloudmall.vo.GoodsVo;

/**
 * Callbacks that GoodsAdapter fires for a row tap and for its remove, add and edit buttons, each
 * given the tapped row's goods record.
 */
public interface GoodsActionListener {
	public void onGoodsClick(GoodsVo goods);
	public void onGoodsRemove(GoodsVo goods);
	public void onGoodsAdd(GoodsVo goods);
	public void onGoodsEdit(GoodsVo goods);
}
