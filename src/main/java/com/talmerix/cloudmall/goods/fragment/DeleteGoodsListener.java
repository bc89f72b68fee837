/*
 * Handles the server's reply to a delete request for one goods id in the warehouse list. The
 * dialog is dismissed first, whatever the result. On result "0" it scans the fragment's goodsList
 * for the id and removes the matching entry from the list and from the local FinalDb table, lowers
 * the fragment's count and the shared warehouse count, and refreshes the tab counts. On any other
 * result it shows the server's message.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.text.TextUtils;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.GoodsVo;

import org.json.JSONObject;

class DeleteGoodsListener implements Response.Listener
{

    DeleteGoodsListener(WarehouseGoodsFragment fragment, String goodsId)
    {
        this.fragment = fragment;
        this.goodsId = goodsId;
    }

    public void handleDeleteResponse(JSONObject jsonObject)
    {
        LogUtils.log(jsonObject.toString());
        fragment.dismissDialog();
        // optString gives "" when "result" is absent, so a reply without it goes to the else
        // branch.
        if("0".equals(jsonObject.optString("result")))
        {
            int i = 0;
            do
            {
                if(i >= fragment.goodsList.size())
                    break;
                GoodsVo goodsVo = fragment.goodsList.get(i);
                // A null or empty goodsId matches nothing, so the scan runs to the end and only
                // the toast is shown.
                if(!TextUtils.isEmpty(goodsId) && goodsId.equals(goodsVo.getGoodsId()))
                {
                    // Only the first match is removed. totalCount and the warehouse tab's count
                    // drop by one only when a match is found.
                    fragment.totalCount--;
                    GoodsManagerFragment.warehouseGoodsCount--;
                    // goodsVo was read before this removal, and its shopId is still needed for the
                    // database delete below.
                    fragment.goodsList.remove(i);
                    fragment.adapter.notifyDataSetChanged();
                    // The shared warehouse count has already been lowered, so the list's total
                    // item count follows the removal.
                    fragment.listView.setmTotalItemCount(GoodsManagerFragment.warehouseGoodsCount);
                    GoodsManagerFragment.updateTabCounts();
                    // quotes are doubled so the values stay inside the SQL literals
                    fragment.db.deleteByWhere(GoodsVo.class, (new StringBuilder("goodsId='")).append(goodsId.replace("'", "''")).append("' AND shopId='").append(String.valueOf(goodsVo.getShopId()).replace("'", "''")).append("'").toString());
                    break;
                }
                i++;
            } while(true);
            ToastUtils.show(fragment.getActivity(), "\u5220\u9664\u6210\u529F");
        } else
        {
            ToastUtils.show(fragment.getActivity(), jsonObject.optString("message"));
        }
    }

    @Override
    public void onResponse(Object response)
    {
        // Volley passes the response as Object; anything other than a JSONObject throws
        // ClassCastException here.
        handleDeleteResponse((JSONObject)response);
    }

    final WarehouseGoodsFragment fragment;
    private final String goodsId;
}
