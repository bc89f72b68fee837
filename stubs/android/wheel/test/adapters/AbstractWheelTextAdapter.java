/*
 * Stand-in for the android-wheel widget's AbstractWheelTextAdapter (not served by any registry):
 * makes a WheelView row from a layout resource and puts the item's text into it.
 */
package android.wheel.test.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

	protected Context context;
	/** 行布局 */
	protected int itemResourceId;
	/** 行布局中显示文字的 TextView 的 id；为 0 时行布局本身就是 TextView */
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** 第 index 项的行视图 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		}
		View textView = itemTextResourceId == 0 ? convertView : convertView
				.findViewById(itemTextResourceId);
		if (textView instanceof TextView) {
			((TextView) textView).setText(getItemText(index));
		}
		return convertView;
	}
}
