/*
 * Works in the opposite direction to the page listener. When a tab radio button becomes checked,
 * the fragment's viewPager moves to page 0 for rb_sell_goods or page 1 for rb_warehouse_goods.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.widget.CompoundButton;

import com.zhjl.ling.cloudmall.R;

/**
 * 切换商品是出售中还是待出售的监听器
 *
 */
class ManagerTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsManagerFragment fragment;

    ManagerTabCheckListener(GoodsManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 当选择状态产生改变时，切换列表页到相应页
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_sell_goods:
                    fragment.viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_warehouse_goods:
                    fragment.viewPager.setCurrentItem(1);
                    break;
            }
        }
    }
}
