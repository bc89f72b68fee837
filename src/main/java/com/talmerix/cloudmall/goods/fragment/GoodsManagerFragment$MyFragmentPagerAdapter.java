/*
 * Serves a caller-supplied list of fragments to a ViewPager, with one page per list element. The
 * list is stored by reference, so later changes to the caller's list change what the pager sees.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsManagerFragment$MyFragmentPagerAdapter extends FragmentPagerAdapter{

	List<Fragment> fragments;
	final GoodsManagerFragment goodsManagerFragment;
	public GoodsManagerFragment$MyFragmentPagerAdapter(GoodsManagerFragment goodsManagerFragment, FragmentManager fm,List fragments) {
		super(fm);
		this.goodsManagerFragment = goodsManagerFragment;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		// The position must be between 0 and size()-1; with the two-element list built by
		// GoodsManagerFragment, page 0 is the sell list and page 1 is the warehouse list.
		return fragments.get(position);
	}
}
