/*
 * Handles a successful warehouse list reply. The pull list's refresh and load-more states and the
 * dialog are closed first, whatever the result. On result "0" the reply's total becomes the list's
 * item limit, the fragment's totalCount and the shared warehouse count that the tabs read, and the
 * parsed goods are passed to showGoods. On any other result the server's message is shown as a
 * toast.
 */
package com.talmerix.cloudmall.goods.fragment;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.view.AbPullListView;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

import org.json.JSONObject;

class WarehouseListListener implements Response.Listener
{

    WarehouseListListener(WarehouseGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    public void handleListResponse(JSONObject jsonObject) {
        LogUtils.log(jsonObject.toString());
        fragment.listView = (AbPullListView)fragment.rootView.findViewById(R.id.mListView);
        fragment.listView.onRefreshComplete();
        fragment.listView.stopLoadMore();
        fragment.dismissDialog();
        if ("0".equals(jsonObject.optString("result"))) {
            // optInt gives 0 when "total" is missing, and that zero then becomes the list limit
            // and both counts.
            int total = jsonObject.optInt("total");
            fragment.listView.setmTotalItemCount(total);
            ArrayList<GoodsVo> goodsList = JsonVoParser.parseGoodsList(jsonObject);
            fragment.totalCount = total;
            GoodsManagerFragment.warehouseGoodsCount = total;
            GoodsManagerFragment.updateTabCounts();
            fragment.showGoods(goodsList);
        } else {
            ToastUtils.show(fragment.getActivity(), jsonObject.optString("message"));
        }
    }

    @Override
    public void onResponse(Object response)
    {
        handleListResponse((JSONObject)response);
    }

    final WarehouseGoodsFragment fragment;
}
