package com.talmerix.cloudmall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.order.WaitDeliveryOrderdetail;
import com.talmerix.cloudmall.order.fragments.NotPayFragment;
import com.talmerix.cloudmall.order.fragments.PriceFragment;
import com.talmerix.cloudmall.order.fragments.RefundFragment;
import com.talmerix.cloudmall.order.fragments.WaitDeliveryFragment;
import com.talmerix.cloudmall.order.fragments.WaitReceiptFrgament;
import com.zhjl.ling.cloudmall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The orders tab: its lists, search and paging, the order details, delivery and logistics. */
public class OrderListsTest extends ShopTestCase {

	/** The tab pages are app-wide singletons: a fresh app (a new process) starts without them. */
	@Before
	public void freshPages() {
		WaitDeliveryFragment.getInstance().clearInstance();
		NotPayFragment.getSharedInstance().clearInstance();
		WaitReceiptFrgament.getInstance().clearInstance();
		RefundFragment.getInstance().releaseInstance();
		PriceFragment.getInstance().releaseInstance();
		signedIn("seller01");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void ordersTabShowsBadgesAndListsAndOpensARow() {
		MainActivity main = openOrdersTab();
		waitFor(() -> "2".equals(text(main, R.id.tv_red1)));
		assertEquals("1", text(main, R.id.tv_red2));
		assertEquals("2", text(main, R.id.tv_red3));
		PullToRefreshListView list = list(WaitDeliveryFragment.getInstance().getView());
		waitFor(() -> rows(list) == 2);
		tapRow(list, 1);
		Intent detail = nextStarted();
		assertEquals(WaitDeliveryOrderdetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("201612150003", detail.getStringExtra("order_id"));
	}

	private MainActivity openOrdersTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTabByTag(main.tabTitles[2]);
		waitFor(() -> main.findViewById(R.id.viewpager) != null && WaitDeliveryFragment.getInstance().getView() != null);
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static PullToRefreshListView list(View page) {
		return (PullToRefreshListView) page.findViewById(R.id.ll_order_list);
	}

	private static int rows(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Taps the n-th order row (from 0) as the list reports it: below the list's header row. */
	private static void tapRow(PullToRefreshListView list, int n) {
		ListView lv = list.getRefreshableView();
		int position = lv.getHeaderViewsCount() + n;
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getItemIdAtPosition(position));
	}
}
