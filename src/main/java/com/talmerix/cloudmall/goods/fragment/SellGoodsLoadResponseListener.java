/*
 * Handles a goods-list response for SellGoodsFragment. It first ends the refresh and load-more
 * indicators and closes the dialog, whatever the result. On result "0" it sets the list's total,
 * parses the goods and, if parsing succeeds, stores the total in the fragment and in
 * GoodsManagerFragment's shared selling count before showing the goods. Any other result shows the
 * server's message.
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

class SellGoodsLoadResponseListener implements Response.Listener
{

    @Override
    public void onResponse(Object response)
    {
        // The raw response is cast to JSONObject; a response of any other type would throw
        // ClassCastException.
        handleResponse((JSONObject)response);
    }

    public void handleResponse(JSONObject jsonObject)
    {
        LogUtils.log(jsonObject.toString());
        fragment.listView = (AbPullListView)fragment.rootView.findViewById(R.id.mListView);
        fragment.listView.onRefreshComplete();
        fragment.listView.stopLoadMore();
        fragment.dismissDialog();
        String result = jsonObject.optString("result");
        if("0".equals(result))
        {
            // optInt gives 0 when "total" is missing or is not a number.
            int total = jsonObject.optInt("total");// 修改总数量
            fragment.listView.setmTotalItemCount(total);
            ArrayList<GoodsVo> list = JsonVoParser.parseGoodsList(jsonObject);
            // When parsing returns null, the counts and the shown list stay as they were, although
            // the list view already holds the new total.
            if(list != null)
            {
                fragment.totalCount = total;
                // 更新总数量
                GoodsManagerFragment.sellGoodsCount = total;
                GoodsManagerFragment.updateTabCounts();
                fragment.showGoods(list);
            }
        } else
        {
            ToastUtils.show(fragment.getActivity(), jsonObject.optString("message"));
        }
    }

    final SellGoodsFragment fragment;

    SellGoodsLoadResponseListener(SellGoodsFragment fragment)
    {
        this.fragment = fragment;
    }
}
