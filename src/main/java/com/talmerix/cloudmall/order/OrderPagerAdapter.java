/*
 * Serves MyOrder's ViewPager pages from the fragment list given at construction. The page count is
 * the list size, and position n returns the nth fragment of that list.
 */
package com.talmerix.cloudmall.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class OrderPagerAdapter extends FragmentPagerAdapter
{
  final MyOrder order;
  private List<Fragment> fragments;

  public OrderPagerAdapter(MyOrder order, FragmentManager fm, List<Fragment> fragments)
  {
    super(fm);
    this.order = order;
    this.fragments = fragments;
  }
  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }
}
