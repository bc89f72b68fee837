/*
 * Applies a search type picked from the filter popup. It clears any previous range and search text
 * and restores a plain focusable search box. It then reads the chosen item's message and filed
 * values and wires the box for that type. Keyed types get an editor action listener and search
 * from the keyboard, while price and time make the box unfocusable and open a dialog on click.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talmerix.cloudmall.order.adapter.SearchTypeAdapter;

import java.util.Map;

/**
 * 筛选popup中item点击
 */
class RefundFilterItemClickListener implements AdapterView.OnItemClickListener {

    final RefundFragment fragment;

    RefundFilterItemClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        //重新选择的时候，把之前的开始时间和结束时间全部清除
        fragment.startContent = "";
        fragment.endContent = "";
        //清除之前搜索框内的内容
        fragment.searchEdit.setText("");
        fragment.categoryPopup.dismiss();
        fragment.searchEdit.setOnClickListener(null);
        // Focus is restored here because the price and time branches below turn it off; without
        // this, a later keyed type could not be typed into.
        fragment.searchEdit.setFocusable(true);
        fragment.searchEdit.setFocusableInTouchMode(true);

        // If the adapter is not a SearchTypeAdapter, only the resets above take effect. A filed
        // value matching none of the five branches leaves the box focusable with no click
        // listener.
        if(parent.getAdapter() != null && (parent.getAdapter() instanceof SearchTypeAdapter)){
            Map map = ((SearchTypeAdapter)parent.getAdapter()).itemAt(position);
            fragment.searchTypeView.setText((CharSequence)map.get("message"));
            fragment.searchTypeView.setTag((String)map.get("filed"));
            fragment.searchType = (String)map.get("filed");
            //根据搜索条件的不同，来选择不同的搜索弹出框，有时间型和非时间型
            if("order_id".equals(map.get("filed"))){
                fragment.searchEdit.setOnClickListener(null);
                fragment.searchEdit.setOnEditorActionListener(new RefundSearchEditorActionListener(this));//点击键盘才进行搜索
            }else
            if("price".equals(map.get("filed"))){
                fragment.searchEdit.setFocusable(false);
                fragment.searchEdit.setFocusableInTouchMode(false);
                fragment.searchEdit.setOnClickListener(null);
                fragment.searchEdit.setOnClickListener(new RefundPriceClickListener(this));//点击后打开对话框，不出现键盘
            }else
            if("time".equals(map.get("filed"))){
                fragment.searchEdit.setFocusable(false);
                fragment.searchEdit.setFocusableInTouchMode(false);
                fragment.searchEdit.setOnClickListener(new RefundTimeClickListener(this));
            }else
            if("username".equals(map.get("filed"))){
                fragment.searchEdit.setOnClickListener(null);
                fragment.searchEdit.setOnEditorActionListener(new OrderKeySearchListener(this));
            }else
            if("mobile".equals(map.get("filed"))){
                fragment.searchEdit.setOnClickListener(null);
                fragment.searchEdit.setOnEditorActionListener(new RefundKeySearchCountListener(this));
            }
        }
    }
}
