/*
 * Reads per-status counts from a successful reply's storeData array. For each recognised code, it
 * stores the num value on MyOrder and asks the order to show the matching red badge with its count
 * view.
 */
package com.talmerix.cloudmall.order;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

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
      // Replies without result "0" or without storeData leave every badge as it was.
      if ((response.has("result")) && 
        ("0".equals(response.getString("result"))) && 
        (response.has("storeData"))) {
        JSONArray storeDataArray = response.getJSONArray("storeData");
        for (int i = 0; i < storeDataArray.length(); i++)
        {
          JSONObject storeDataObject = storeDataArray.getJSONObject(i);
          // Codes pair with badges as 104→1, 105→2, 108→3, 109→4 and 106→5, and other codes are
          // skipped. The code must arrive as a JSON string, because "104".equals on a numeric
          // value is false.
          if ("104".equals(storeDataObject.get("code")))
          {
            // num is converted with toString, so a numeric 3 becomes "3". A missing num throws and
            // ends the loop, and badges handled before that entry stay updated.
            this.order.badgeCount1 = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.badgeCount1, this.order.redBadge1, this.order.redCount1);
          } else if ("105".equals(storeDataObject.get("code")))
          {
            this.order.badgeCount2 = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.badgeCount2, this.order.redBadge2, this.order.redCount2);
          } else if ("108".equals(storeDataObject.get("code")))
          {
            this.order.badgeCount3 = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.badgeCount3, this.order.redBadge3, this.order.redCount3);
          } else if ("109".equals(storeDataObject.get("code")))
          {
            this.order.badgeCount4 = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.badgeCount4, this.order.redBadge4, this.order.redCount4);
          } else if ("106".equals(storeDataObject.get("code")))
          {
            this.order.badgeCount5 = storeDataObject.get("num").toString();
            this.order.showBadge(this.order.badgeCount5, this.order.redBadge5, this.order.redCount5);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(JSONObject response) {
    handleStoreDataResponse(response);
  }
}
