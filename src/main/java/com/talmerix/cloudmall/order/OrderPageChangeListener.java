/*
 * Keeps MyOrder's five tab headers in step with its ViewPager. When a page is selected, it hides
 * that page's red badge, marks only the matching tab as selected and records a key on the order.
 * Scroll callbacks are ignored.
 */
package com.talmerix.cloudmall.order;

import android.support.v4.view.ViewPager;
import android.view.View;

class OrderPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MyOrder order;

  OrderPageChangeListener(MyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    // This switch fixes the pairing of pages and tabs: 0 wait-delivery, 1 not-paid, 2
    // wait-receipt, 3 refund, 4 price. The pager's fragment list has to follow the same order, or
    // the wrong tab lights up. A position outside 0 to 4 changes nothing.
    switch (position) {
    case 0:
      this.order.redBadge1.setVisibility(View.GONE);
      this.order.waitDeliveryTab.setSelected(true);
      this.order.notPayTab.setSelected(false);
      this.order.waitReceiptTab.setSelected(false);
      this.order.refundTab.setSelected(false);
      this.order.priceTab.setSelected(false);
      // pendingSearch for pages 0 to 2 is "2", "1" and "3", so it is not the page index; for
      // example, selecting page 0 stores "2".
      this.order.pendingSearch = "2";
      break;
    case 1:
      this.order.redBadge2.setVisibility(View.GONE);
      this.order.waitDeliveryTab.setSelected(false);
      this.order.notPayTab.setSelected(true);
      this.order.waitReceiptTab.setSelected(false);
      this.order.refundTab.setSelected(false);
      this.order.priceTab.setSelected(false);
      this.order.pendingSearch = "1";
      break;
    case 2:
      this.order.redBadge3.setVisibility(View.GONE);
      this.order.waitDeliveryTab.setSelected(false);
      this.order.notPayTab.setSelected(false);
      this.order.waitReceiptTab.setSelected(true);
      this.order.refundTab.setSelected(false);
      this.order.priceTab.setSelected(false);
      this.order.pendingSearch = "3";
      break;
    case 3:
      this.order.redBadge4.setVisibility(View.GONE);
      this.order.waitDeliveryTab.setSelected(false);
      this.order.notPayTab.setSelected(false);
      this.order.waitReceiptTab.setSelected(false);
      this.order.refundTab.setSelected(true);
      this.order.priceTab.setSelected(false);
      // The refund and price pages store their key in pendingOrderId: "1" here and "2" for price.
      this.order.pendingOrderId = "1";
      break;
    case 4:
      this.order.redBadge5.setVisibility(View.GONE);
      this.order.waitDeliveryTab.setSelected(false);
      this.order.notPayTab.setSelected(false);
      this.order.waitReceiptTab.setSelected(false);
      this.order.refundTab.setSelected(false);
      this.order.priceTab.setSelected(true);
      this.order.pendingOrderId = "2";    		
		break;
    }
  }
}
