/*
 * Handles the server reply to a shelf-status change for one goods id in SellGoodsFragment. On
 * result "0" it reloads the warehouse list and removes the first goodsList entry with that id. It
 * then moves one from the selling count to the warehouse count, marks the item "0", updates its
 * cached row and calls updateTabCounts. Any other result shows the server message. The dialog is
 * dismissed in both cases.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.GoodsVo;

import org.json.JSONObject;

class SellGoodsStatusResponseListener implements Response.Listener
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
            // reloadList runs before the local removal, so the warehouse request starts whether or
            // not the item is found here.
            WarehouseGoodsFragment warehouseFragment = WarehouseGoodsFragment.getInstance();
            warehouseFragment.reloadList();
            int i = 0;
            // The linear scan stops at the first match or at the end of goodsList. If goodsId is
            // empty or matches nothing, the list and counts stay unchanged, but updateTabCounts
            // still runs.
            do
            {
                if(i >= fragment.goodsList.size())
                    break;
                GoodsVo goods = fragment.goodsList.get(i);
                if(!TextUtils.isEmpty(goodsId) && goodsId.equals(goods.getGoodsId()))
                {
                    fragment.isRefreshing = true;
                    fragment.goodsList.remove(i);
                    fragment.adapter.notifyDataSetChanged();
                    // One item moves from selling to warehouse in the shared counts. Its cached
                    // row, keyed by goodsId and shopId, is marked "0" (warehouse).
                    GoodsManagerFragment.warehouseGoodsCount++;
                    GoodsManagerFragment.sellGoodsCount--;
                    fragment.totalCount--;
                    fragment.listView.setmTotalItemCount(GoodsManagerFragment.sellGoodsCount);
                    goods.setGoodsStatus("0");
                    // sqlEscapeString quotes both values; for example, goodsId 12 and shopId 7
                    // give the clause goodsId='12' AND shopId='7'.
                    fragment.database.update(goods, (new StringBuilder("goodsId=")).append(DatabaseUtils.sqlEscapeString(String.valueOf(goods.getGoodsId()))).append(" AND shopId=").append(DatabaseUtils.sqlEscapeString(String.valueOf(goods.getShopId()))).toString());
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
     * The id sent in the status request; it is compared with equals against each entry's id.
     */
    private final String goodsId;
    final SellGoodsFragment fragment;

    SellGoodsStatusResponseListener(SellGoodsFragment fragment, String goodsId)
    {
        this.fragment = fragment;
        this.goodsId = goodsId;
    }
}
