/*
 * Keeps the fragment's tab bar in step with its pager. When a page is selected, the matching radio
 * button in tabBar is checked: page 0 checks the selling-goods button and page 1 checks the
 * warehouse-goods button.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RadioButton;

import com.zhjl.ling.cloudmall.R;

/**
 * 切换商品是出售中还是待出售的监听器
 *
 */
class ManagerPageChangeListener implements OnPageChangeListener
{
    final GoodsManagerFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) { }

    /**
     * Positions other than 0 and 1 fall through the switch and leave both tabs as they are.
     */
    @Override
    public void onPageSelected(int position) {
        // 当页变化时，给出相应按钮切换
        switch (position) {
            case 0:
                RadioButton tab1 = (RadioButton) fragment.tabBar.findViewById(R.id.rb_sell_goods);
                tab1.setChecked(true);
                break;
            case 1:
                RadioButton tab2 = (RadioButton) fragment.tabBar.findViewById(R.id.rb_warehouse_goods);
                tab2.setChecked(true);
                break;
        }
    }

    ManagerPageChangeListener(GoodsManagerFragment fragment)
    {
        this.fragment = fragment;
    }
}
