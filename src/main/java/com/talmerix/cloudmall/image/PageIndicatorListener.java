/*
 * Keeps the dot indicators in step with the pager: when a page is selected, its dot gets the focus
 * drawable and every other dot gets the blur drawable.
 */
package com.talmerix.cloudmall.image;

import android.support.v4.view.ViewPager;

import com.zhjl.ling.cloudmall.R;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    PageIndicatorListener(ShowNetWorkImageActivity showNetWorkImageActivity)
    {
        this.activity = showNetWorkImageActivity;
    }

    final ShowNetWorkImageActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
       
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
       
    }

    @Override
    public void onPageSelected(int index) {
        // index must be below dotViews.length, which holds because there is one page per dot. With
        // 3 dots and index 1, dot 1 is set to focus on every pass, and dots 0 and 2 are set to
        // blur.
        for (int i = 0; i < activity.dotViews.length; i++) {
            activity.dotViews[index].setBackgroundResource(R.drawable.banner_dian_focus);
            if (index != i)
            {
            	activity.dotViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
            }
        }
    }
}
