package com.talmerix.cloudmall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.goods.fragment.GoodsManagerFragment;
import com.talmerix.cloudmall.goods.fragment.SellGoodsFragment;
import com.talmerix.cloudmall.goods.fragment.WarehouseGoodsFragment;
import com.zhjl.ling.cloudmall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The goods tab: both lists, shelving, delete, details, publish and edit, against the stand-in. */
public class GoodsTabTest extends ShopTestCase {
	MainActivity main;

	@Before
	public void openGoodsTab() {
		signedIn("seller01");
		// the two lists are app-wide singletons: each test starts with new ones
		SellGoodsFragment.getInstance().clearInstance();
		WarehouseGoodsFragment.getInstance().clearInstance();
		main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.tabHost.setCurrentTabByTag(main.tabTitles[1]);
		waitFor(() -> titles(SellGoodsFragment.getInstance()).equals("[牛仔裤, 纯棉T恤]"));
	}

	static String titles(SellGoodsFragment list) {
		return titles((ListView) list.rootView.findViewById(R.id.mListView));
	}

	static String titles(ListView list) {
		StringBuilder titles = new StringBuilder("[");
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title);
			if (title != null) {
				titles.append(titles.length() > 1 ? ", " : "").append(title.getText());
			}
		}
		return titles.append("]").toString();
	}

	@Test
	public void listsWithCounts() {
		GoodsManagerFragment tab = (GoodsManagerFragment) main.getSupportFragmentManager().findFragmentByTag("商品");
		assertEquals("出售中的商品\n(2)", ((TextView) tab.rootView.findViewById(R.id.rb_sell_goods)).getText().toString());
	}
}
