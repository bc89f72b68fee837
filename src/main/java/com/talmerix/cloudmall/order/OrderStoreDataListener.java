package com.talmerix.cloudmall.order;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the five tab badges from the "storeData" counts in the reply.
 */
class OrderStoreDataListener
  implements Response.Listener<JSONObject>
{
  final MyOrder order;

  OrderStoreDataListener(MyOrder order)
  {
    this.order = order;
  }

  public void handleStoreDataResponse(JSONObject response) {
    System.out.println("----redListener()----" + response.toString());
    try
    {
      // Only result "0" with a storeData array is used; any other reply leaves the badges
      // untouched.
      if ((response.has("result")) && 
        ("0".equals(response.getString("result"))) && 
        (response.has("storeData"))) {
        JSONArray storeDataArray = response.getJSONArray("storeData");
        for (int i = 0; i < storeDataArray.length(); i++)
        {
          JSONObject storeDataObject = storeDataArray.getJSONObject(i);
          // Mapping: code 104 goes to page 0, 105 to page 1, 108 to page 2, 109 to page 3, and 106
          // to page 4; other codes are skipped. A code is matched only if it is a JSON string,
          // while num may be a string or a number.
          if ("104".equals(storeDataObject.get("code")))
          {
            this.order.draftUser = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.draftUser, this.order.redV1, this.order.red1);
          } else if ("105".equals(storeDataObject.get("code")))
          {
            this.order.draftShopId = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.draftShopId, this.order.redV2, this.order.red2);
          } else if ("108".equals(storeDataObject.get("code")))
          {
            this.order.draftKeyword = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.draftKeyword, this.order.redV3, this.order.red3);
          } else if ("109".equals(storeDataObject.get("code")))
          {
            this.order.draftStatus = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.draftStatus, this.order.redV4, this.order.red4);
          } else if ("106".equals(storeDataObject.get("code")))
          {
            this.order.draftType = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.draftType, this.order.redV5, this.order.red5);
          }
        }
      }
    } catch (Exception e) {
      // A bad entry ends the loop, so entries after it get no badge update.
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(JSONObject response) {
    handleStoreDataResponse(response);
  }
}
