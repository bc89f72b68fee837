/*
 * Handles the server reply to putting one warehouse goods item on sale. On result "0" it refreshes
 * the selling fragment's search and sets its requestPending flag. It then removes the first
 * goodsList entry whose id matches, moves one from the warehouse count to the selling count, marks
 * the item "1", updates its cached row and the list, and calls updateTabCounts. Any other result
 * only shows the server message. The dialog is dismissed in both cases.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.GoodsVo;

import org.json.JSONObject;

class WarehouseStatusResponseListener implements Response.Listener
{

    @Override
    public void onResponse(Object response)
    {
        handleResponse((JSONObject)response);
    }

    public void handleResponse(JSONObject jsonObject)
    {
        LogUtils.log(jsonObject.toString());
        fragment.dismissDialog();
        String result = jsonObject.optString("result");
        if("0".equals(result))
        {
            GoodsVo goods;
            // 当操作成功时，刷新上一个Fragment；当失败时，仅提示
            SellGoodsFragment sellFragment = SellGoodsFragment.getInstance();
            sellFragment.refreshSearch();
            sellFragment.requestPending = true;
            int i = 0;
            do
            {
                if(i >= fragment.goodsList.size())
                    break;
                goods = fragment.goodsList.get(i);
                // An empty goodsId or no match leaves the list and counts untouched, but
                // updateTabCounts still runs.
                if(!TextUtils.isEmpty(goodsId) && goodsId.equals(goods.getGoodsId()))
                {
                    // Flags for the fragment that an entry was removed from its list.
                    fragment.itemRemoved = true;
                    fragment.goodsList.remove(i);
                    fragment.totalCount--;
                    // One item moves from warehouse to selling. Its cached row becomes "1" (on
                    // sale), so the status '0' cache query no longer returns it.
                    GoodsManagerFragment.sellGoodsCount++;
                    GoodsManagerFragment.warehouseGoodsCount--;
                    goods.setGoodsStatus("1");
                    // sqlEscapeString quotes both values; for example, goodsId 12 and shopId 7
                    // give the clause goodsId='12' AND shopId='7'.
                    fragment.db.update(goods, (new StringBuilder("goodsId=")).append(DatabaseUtils.sqlEscapeString(String.valueOf(goods.getGoodsId()))).append(" AND shopId=").append(DatabaseUtils.sqlEscapeString(String.valueOf(goods.getShopId()))).toString());
                    fragment.adapter.notifyDataSetChanged();
                    // The list's total comes from the shared warehouse count; for example, 10
                    // becomes 9 after one item moves.
                    fragment.listView.setmTotalItemCount(GoodsManagerFragment.warehouseGoodsCount);
                    break;
                }
                i++;
            } while(true);

            GoodsManagerFragment.updateTabCounts();
        } else
        {
            ToastUtils.show(fragment.getActivity(), jsonObject.optString("message"));
        }
    }

	/**
	 * The id sent in the status request; only the entry with this id is removed.
	 */
	private final String goodsId;

	final WarehouseGoodsFragment fragment;

    WarehouseStatusResponseListener(WarehouseGoodsFragment fragment, String goodsId)
    {
        this.fragment = fragment;
        this.goodsId = goodsId;
    }
}
