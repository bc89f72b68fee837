/*
 * Processes MyOrder's search-type reply. Every reply is printed and logged first. On result "0",
 * each object in the "type" array is turned into a string map and appended to the order's
 * orderStatusList. The fragment behind the current pager page is then asked to refresh its search
 * options. Non-"0" results change nothing.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;
import com.talmerix.cloudmall.order.fragments.NotPayFragment;
import com.talmerix.cloudmall.order.fragments.PriceFragment;
import com.talmerix.cloudmall.order.fragments.RefundFragment;
import com.talmerix.cloudmall.order.fragments.WaitDeliveryFragment;
import com.talmerix.cloudmall.order.fragments.WaitReceiptFrgament;
import com.talmerix.cloudmall.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderSearchListener
  implements Response.Listener<JSONObject>
{
  final MyOrder order;

  OrderSearchListener(MyOrder order)
  {
    this.order = order;
  }

  public void handleSearchResponse(JSONObject response) {
    System.out.println("----search:successListener()----" + response.toString());
    LogUtils.log(response.toString());
    try
    {
      if ((response.has("result")) && 
        ("0".equals(response.getString("result"))))
      {
        // A success reply without "type" adds nothing.
        if (response.has("type")) {
          JSONArray typeSearchArray = response.getJSONArray("type");

          for (int i = 0; i < typeSearchArray.length(); i++)
          {
            JSONObject typeObject = typeSearchArray.getJSONObject(i);
            // Every key of the entry is copied with getString, so for {"id":"2","name":"x"} the
            // map holds id→"2" and name→"x".
            Map typeMap = new HashMap();
            Iterator iterator = typeObject.keys();
            while (iterator.hasNext()) {
              String strKey = (String)iterator.next();
              String strValue = typeObject.getString(strKey);
              typeMap.put(strKey, strValue);
            }

            this.order.orderStatusList.add(typeMap);

            // The refresh sits inside the loop, so an array of three entries updates the current
            // page's fragment three times, each time with order.searchFieldList.
            int currentItem = this.order.viewPager.getCurrentItem();
            // Pages map to fragment singletons in the same order OrderPageChangeListener uses: 0
            // wait-delivery, 1 not-paid, 2 wait-receipt, 3 refund, 4 price.
            switch (currentItem) {
            case 0:
              WaitDeliveryFragment.getInstance().updateSearchOptions(this.order.searchFieldList);
              break;
            case 1:
              NotPayFragment.getSharedInstance().updateSearchTypes(this.order.searchFieldList);
              break;
            case 2:
              WaitReceiptFrgament.getInstance().updateSearchOptions(this.order.searchFieldList);
              break;
            case 3:
              RefundFragment.getInstance().toggleSearchLayout(this.order.searchFieldList);
              break;
            case 4:
              PriceFragment.getInstance().toggleSearchLayout(this.order.searchFieldList);
			break;
            }
          }
        }
      }
      else if (response.has("result")) {
        if ("1".equals(response.getString("result"))) {
        }
      }
    } catch (JSONException e) {
      // A malformed entry stops the loop at that point, and maps already added stay in
      // orderStatusList.
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(JSONObject response) {
    handleSearchResponse(response);
  }
}
