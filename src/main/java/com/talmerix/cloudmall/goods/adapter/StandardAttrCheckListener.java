/*
 * Reacts to an attribute checkbox toggle by showing or hiding the check image beside it and
 * storing "1" or "0" in the attribute record at the position tagged on the box. The check image
 * has to be a sibling of the checkbox, since it is found through the checkbox's parent.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.zhjl.ling.cloudmall.R;

class StandardAttrCheckListener implements CompoundButton.OnCheckedChangeListener {

	final StandardAttrAdapter adapter;
	
	StandardAttrCheckListener(StandardAttrAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int visable = View.GONE;
		if (isChecked) {
			visable = View.VISIBLE;
		} 
		
		View parent = (View) buttonView.getParent();
		
		View checkImageView = parent.findViewById(R.id.iv_attr);
		checkImageView.setVisibility(visable);
		
		
		// The position comes from the tag StandardAttrAdapter sets in getView; a box without that
		// tag throws when the tag is unboxed.
		int index = (Integer) buttonView.getTag(R.id.attr_index);
		String checked = "0";
		if (isChecked == true) {
			checked = "1";
		}
		adapter.attrs.get(index).setChecked(checked);
	}

}
