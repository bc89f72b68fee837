/*
 * Feeds ShopWorkVo items into a grid, showing each item's title and value. Numeric values are
 * capped at "99999+". In mode 9999, cells are made square from the screen width, and the value's
 * text size is picked by the length of the displayed string. setItems only swaps the list, so the
 * caller must then call notifyDataSetChanged.
 */
package com.talmerix.cloudmall.workbench.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.zhjl.ling.cloudmall.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 工作平台Griview适配器
 */
@SuppressLint("UseSparseArrays")
public class ShopWorkAdapter extends BaseAdapter {

	Context context;
	public int gridMode;
	/**
	 * Maps the character count of the displayed value (1 to 8) to a dimension resource. Counts
	 * above 8 fall back to the entry for key 8, since the map holds exactly 8 keys.
	 */
	Map<Integer, Integer> textSizeMap;

	ArrayList<ShopWorkVo> items;

	public ShopWorkAdapter(Context context, ArrayList<ShopWorkVo> items,
			int mode) {
		this.context = context;
		this.items = items;
		this.gridMode = mode;

		textSizeMap = new HashMap<Integer, Integer>();
		textSizeMap.put(1, R.dimen.sp36);
		textSizeMap.put(2, R.dimen.sp36);
		textSizeMap.put(3, R.dimen.sp36);
		textSizeMap.put(4, R.dimen.sp36);
		textSizeMap.put(5, R.dimen.sp30);
		textSizeMap.put(6, R.dimen.sp25);
		textSizeMap.put(7, R.dimen.sp20);
		textSizeMap.put(8, R.dimen.sp17);
	}

	public ShopWorkVo getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Only swaps the reference; the grid is not redrawn until notifyDataSetChanged is called.
	 */
	public void setItems(ArrayList<ShopWorkVo> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 每个子项，如果是9999的话用我自己调整大小的进行填充，如果不是9999就用xml指定的大小进行填充。
			if (gridMode == 9999) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_workbench, null);
				// Fits three square cells across the screen. The 1dp dimension is truncated to
				// whole pixels before being multiplied by 40, so a 1080px screen at 3px per dp
				// gives (1080 - 120) / 3 = 320px.
				int textureWidth = (KeyboardUtils.getScreenSize(context)[0] - (int) context
						.getResources().getDimension(R.dimen.dp_1) * 40) / 3;
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						textureWidth, textureWidth));
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_shop, null);
			}
		}

		TextView tvTitle = (TextView) convertView
				.findViewById(R.id.tv_work_title);
		TextView tvValue = (TextView) convertView
				.findViewById(R.id.tv_work_value);

		ShopWorkVo vo = items.get(position);
		tvTitle.setText(vo.getTitle());

		// Integers above 99999 become "99999+", which has 6 characters and so takes the sp25
		// dimension.
		if (StringUtils.isInteger(vo.value)) {

			int value = Integer.parseInt(vo.value);
			String result = value > 99999 ? "99999+" : String.valueOf(value);
			tvValue.setText(result);

			if (gridMode == 9999) {
				float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
				// getDimension returns pixels while setTextSize(float) takes sp, so dividing by
				// scaledDensity converts back. For example, "1234" has 4 characters and gets sp36.
				tvValue.setTextSize(context.getResources().getDimension(
						textSizeMap.containsKey(result.length()) ? textSizeMap
								.get(result.length()) : textSizeMap.get(textSizeMap
								.size()))
						/ scaleDensity);
			}

		} else if (StringUtils.isNumber(vo.value)) {
			double value = Double.parseDouble(vo.value);
			// Formats to two decimal places: 12.5 becomes "12.50" (5 characters, sp30) and 1234.5
			// becomes "1234.50" (7 characters, sp20).
			DecimalFormat df = new DecimalFormat("#0.00");
			String result = value > 99999 ? "99999+" : String.valueOf(df
					.format(value));
			tvValue.setText(result);

			if (gridMode == 9999) {
				float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
				tvValue.setTextSize(context.getResources().getDimension(
						textSizeMap.containsKey(result.length()) ? textSizeMap
								.get(result.length()) : textSizeMap.get(textSizeMap
								.size()))
						/ scaleDensity);
			}
		} else {
			// Non-numeric values, such as the "--" placeholder, are shown unchanged and their text
			// size is not adjusted.
			tvValue.setText(vo.value);
		}
		int screenWidth = KeyboardUtils.getScreenSize(context)[0];
	
		return convertView;
	}

}
