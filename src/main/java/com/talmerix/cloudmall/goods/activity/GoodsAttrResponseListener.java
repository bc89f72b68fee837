/*
 * Handles the response that loads an existing goods item into the form for editing. On result "0"
 * it parses the goods and its spec groups, builds standardParams, reads the three category levels
 * and calls fillForm. Any other result only shows the server message.
 */
package com.talmerix.cloudmall.goods.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.JsonVoParser;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.StandardAttrVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 商品属性请求响应监听器
 */
class GoodsAttrResponseListener implements Response.Listener {

	final GoodsPublishActivity activity;

	GoodsAttrResponseListener(GoodsPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleAttrsResponse((JSONObject) response);
	}

	/**
	 * 商品属性请求的响应处理
	 * 
	 * @param response
	 */
	public void handleAttrsResponse(JSONObject response) {
		LogUtils.log(response.toString());
		// Dismissed before the result check so the dialog closes on failure as well as on success.
		activity.dismissProgressDialog();
		String result = response.optString("result");
		if ("0".equals(result)) {
			activity.goodsVo = JsonVoParser.parseGoods(response, "");
			activity.standardAttrs = JsonVoParser.parseSpecs(response);
			for (int i = 0; i < activity.standardAttrs.size(); i++) {
				HashMap<String, Object> map = activity.standardAttrs.get(i);
				ArrayList<StandardAttrVo> list = (ArrayList<StandardAttrVo>) map.get("attrList");
				// Collects the checked values of one group; for example red (checked "1"), blue
				// ("0") and green ("1") give "red,green".
				StringBuffer sb = new StringBuffer();
				for (int j = 0; j < list.size(); j++) {
					StandardAttrVo vo = list.get(j);
					// The map is created on the first attribute or field seen, and an existing map is
					// added to, not replaced.
					if (activity.standardParams == null) {
						activity.standardParams = new HashMap<String, String>();
					}
					if ("1".equals(vo.getChecked())) {
						if (TextUtils.isEmpty(sb.toString())) {
							sb.append(vo.getValue());
						} else {
							sb.append(",").append(vo.getValue());
						}
					}
				}
				// 包含field时，将选中的属性值添加到standardParams中
				if (map.containsKey("field")) {
					if (activity.standardParams == null) {
						activity.standardParams = new HashMap<String, String>();
					}
					activity.standardParams.put(map.get("field").toString(), sb.toString());
				}
			}
			// 响应中的类别数据列表
			activity.categoryOneList = JsonVoParser.parseCategories(response, "category_one");
			// All three levels are parsed before fillForm runs, so the form sees the goods, specs
			// and categories together.
			activity.categoryTwoList = JsonVoParser.parseCategories(response, "category_two");
			activity.categoryThreeList = JsonVoParser.parseCategories(response, "category_three");
			activity.fillForm();
		} else {
			ToastUtils.show(activity.context, response.optString("message"));
		}
	}

}
