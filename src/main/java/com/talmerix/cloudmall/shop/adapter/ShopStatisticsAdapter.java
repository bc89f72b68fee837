/*
 * Lists statistics entries as title and value rows, formatting each value by the entry's code. The
 * constructor builds a map from code to format string. getView looks up the row's code and passes
 * the value through String.format, so a code mapped to "￥%s" shows a currency sign and a code
 * mapped to "%s" shows the bare value.
 */
package com.talmerix.cloudmall.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe 统计数据Adapter
 */
public class ShopStatisticsAdapter extends BaseAdapter {

	Context context;
	ArrayList<ShopWorkVo> shopWorks;
	Map<String, String> valueFormats;

	public ShopStatisticsAdapter(Context context, ArrayList<ShopWorkVo> shopWorks) {
		this.context = context;
		this.shopWorks = shopWorks;
        String[] isRecords = new String[]{"108","109","401","301","101","102","402","302","100","200"};

        // For example, code "108" with value "25.5" shows "￥25.5", while code "101" with "3" shows
        // "3".
        valueFormats = new HashMap<String, String>();
        valueFormats.put("108", "￥%s");
        valueFormats.put("109", "￥%s");
        valueFormats.put("110", "￥%s");
        valueFormats.put("112", "￥%s");
        valueFormats.put("101", "%s");
        valueFormats.put("102", "%s");
        valueFormats.put("111", "%s");
        valueFormats.put("113", "%s");
        valueFormats.put("100", "￥%s");
        valueFormats.put("200", "￥%s");
	}
	
	public ShopWorkVo getShopWork(int index){
		return shopWorks.get(index);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return shopWorks == null ? 0 : shopWorks.size();
	}

	@Override
	public Object getItem(int index) {
		return getShopWork(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convert, ViewGroup parent) {
		if(convert == null)
			convert = LayoutInflater.from(context).inflate(R.layout.item_shop_statistics, null);
		
		TextView sta_title = (TextView) convert.findViewById(R.id.tv_sta_title);
		TextView sta_value = (TextView) convert.findViewById(R.id.tv_sta_value);
		
		ShopWorkVo sv = shopWorks.get(index);
		sta_title.setText(sv.getTitle());

        // A code with no entry yields null, and isEmpty treats null as empty.
        String valueFormat = valueFormats.get(sv.getCode());
        // When there is no format, the value view's text is left unchanged, so a recycled row
        // keeps the text it had.
        if(!TextUtils.isEmpty(valueFormat))
            sta_value.setText(String.format(valueFormat, sv.value));
		
		return convert;
	}

}
