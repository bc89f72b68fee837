/*
 * Shows a single ScrollViewIncludeListView filled by a ListViewTestAdapter; onCreate sets the
 * activity_listtest layout first so initViews can find the list.
 */
package com.talmerix.cloudmall.openshop;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.view.ScrollViewIncludeListView;
import com.zhjl.ling.cloudmall.R;

public class ListViewTest extends CloudMallBaseActivity{
	ScrollViewIncludeListView itemList;
	
	LayoutInflater inflater;
	
	protected void initViews() {
		itemList = (ScrollViewIncludeListView) findViewById(R.id.item_list2);
		itemList.setAdapter(new ListViewTestAdapter(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listtest);
		initViews();
	}
}
