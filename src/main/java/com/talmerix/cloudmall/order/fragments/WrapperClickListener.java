/*
 * Click handler that opens the fragment's price range dialog, reaching the fragment through its
 * FilterItemClickListener owner.
 */
package com.talmerix.cloudmall.order.fragments;

import android.view.View;

class WrapperClickListener implements View.OnClickListener
{
	// inner class 的有个导出类的引用
	final FilterItemClickListener owner;
	WrapperClickListener(FilterItemClickListener itemListener) {
		owner = itemListener;
	}
	@Override
	public void onClick(View v)
	{
		// 调用这个自己实现的回调函数
		owner.fragment.showPriceDialog();		
	}

}
