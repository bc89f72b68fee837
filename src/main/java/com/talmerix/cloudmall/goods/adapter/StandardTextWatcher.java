/*
 * Parses the text of whichever box StandardAdapter last saw gain focus and stores it in that row's
 * specification record: stock as an integer, market and sale prices as doubles. The row comes from
 * the position tag on the box's parent, and the box's id chooses the field.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talmerix.cloudmall.vo.GoodsStandardVo;
import com.zhjl.ling.cloudmall.R;

class StandardTextWatcher implements TextWatcher {

	final StandardAdapter adapter;

	StandardTextWatcher(StandardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Nothing is stored until some box has gained focus.
		if (adapter.focusedEditText != null) {
			// 行号保存在输入框父视图的 tag 中
			View parent = (View) adapter.focusedEditText.getParent();
			int attr_index = (Integer) parent.getTag(R.id.attr_index);

			// Positions outside the current list are skipped, for example after setStandards
			// replaced the list with a shorter one.
			if (attr_index < adapter.standards.size() && attr_index >= 0) {
				switch (adapter.focusedEditText.getId()) {
				case R.id.et_standard_inventory:
					int inventory;
					// Text that is not a whole number, such as "" or "3.5", stores a stock of 0.
					try {
						inventory = Integer.parseInt(adapter.focusedEditText
								.getText().toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						inventory = 0;
					}

					GoodsStandardVo standard = adapter.standards
							.get(attr_index);
					standard.setStandardStock(inventory);

					break;
				case R.id.et_standard_original_price:
					// Price text that does not parse, such as an empty box or "1,5", keeps the
					// default of 0.
					double price = 0;
					try {
						price = Double.parseDouble(adapter.focusedEditText
								.getText().toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					adapter.standards.get(attr_index)
							.setStandardMarketPrice(price);

					break;
				case R.id.et_standard_bargain_price:
					double bargainPrice = 0;
					try {
						bargainPrice = Double
								.parseDouble(adapter.focusedEditText.getText()
										.toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					adapter.standards.get(attr_index).setStandardPrice(
							bargainPrice);

					break;
				default:
					break;
				}
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
