/*
 * Shows one row per goods specification with its attribute names and its editable stock, market
 * price and sale price, and writes edits straight back into the specification records. getView
 * stamps each row with its position and attaches one shared focus listener and one shared text
 * watcher to the three edit boxes. The focus listener records which box holds focus in
 * focusedEditText. The watcher then reads that box, takes the row position from its parent and
 * parses the text into the record at that position. The editable flag, fixed at construction,
 * decides whether the boxes accept input and show an underline.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.talmerix.cloudmall.vo.GoodsStandardVo;
import com.talmerix.cloudmall.vo.StandardAttrVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class StandardAdapter extends BaseAdapter {

	ArrayList<GoodsStandardVo> standards;
	Context context;
	boolean editable;
	/**
	 * One instance of each listener serves all rows; they tell rows apart through focusedEditText
	 * and the row's position tag.
	 */
	View.OnFocusChangeListener focusListener = new StandardFocusListener(this);
	TextWatcher textWatcher = new StandardTextWatcher(this);
	
	/**
	 * Set by StandardFocusListener whenever an edit box gains focus; StandardTextWatcher writes
	 * only to the record behind this box.
	 */
	public EditText focusedEditText;
	
	public StandardAdapter(Context context, ArrayList<GoodsStandardVo> standards, boolean editable) {
		this.context = context;
		this.standards = standards;
		this.editable = editable;
	}
	
	public GoodsStandardVo getStandard(int position) {
		return standards.get(position);
	}
	
	public void setStandards(ArrayList<GoodsStandardVo> standards) {
		this.standards = standards;
	}
	
	@Override
	public int getCount() {
		return standards == null ? 0 : standards.size();
	}

	@Override
	public Object getItem(int position) {
		return getStandard(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_standard, null);
			convertView.findFocus();
		} 
		// The row index is kept on the row view, set again when a recycled row is bound.
		// StandardTextWatcher reads it from the edit box's parent, so the edit boxes must be
		// direct children of this root view.
		convertView.setTag(R.id.attr_index, position);
		
		TextView standardText = (TextView) convertView.findViewById(R.id.tv_goods_standard);
		EditText inventoryEdit = (EditText) convertView.findViewById(R.id.et_standard_inventory);
		EditText priceEdit = (EditText) convertView.findViewById(R.id.et_standard_original_price);
		EditText bargainEdit = (EditText) convertView.findViewById(R.id.et_standard_bargain_price);
		
		
		GoodsStandardVo standard = standards.get(position);
		// Attribute names are joined with commas, so "red" and "XL" become "red,XL"; a null
		// attribute list leaves the label empty.
		StringBuffer standardName = new StringBuffer();
		if (standard.getStandardAttrList() != null) {
			for (int j = 0; j < standard.getStandardAttrList().size(); j++) {
				StandardAttrVo attr = (StandardAttrVo) standard.getStandardAttrList().get(j);
				if (j == 0) {
					standardName.append(attr.getName());
				} else {
					standardName.append(",").append(attr.getName());
				}
			}
		}
		
		standardText.setText(standardName.toString());
		// These setText calls also trigger the watcher, which ignores the changed text and
		// re-parses whichever box last gained focus into that box's row.
		inventoryEdit.setText(String.valueOf(standard.getStandardStock()));
		priceEdit.setText(String.valueOf(standard.getStandardMarketPrice()));
		bargainEdit.setText(String.valueOf(standard.getStandardPrice()));
		
		// All three boxes share the focus listener, and that is how the watcher learns which box
		// and which row an edit belongs to.
		inventoryEdit.setOnFocusChangeListener(focusListener);
		priceEdit.setOnFocusChangeListener(focusListener);
		bargainEdit.setOnFocusChangeListener(focusListener);

		inventoryEdit.addTextChangedListener(textWatcher);
		priceEdit.addTextChangedListener(textWatcher);
		bargainEdit.addTextChangedListener(textWatcher);
		
		// Editable rows take touch focus and draw a gray line under each box.
		if (editable) {
			inventoryEdit.setFocusable(true);
			priceEdit.setEnabled(true);
			bargainEdit.setEnabled(true);
			inventoryEdit.setFocusableInTouchMode(true);
			priceEdit.setFocusableInTouchMode(true);
			bargainEdit.setFocusableInTouchMode(true);
			 Drawable  inventoryD = context.getResources(). getDrawable(R.drawable.line_gray); 
			 Drawable  priceD = context.getResources(). getDrawable(R.drawable.line_gray); 
			 Drawable  bargainD = context.getResources(). getDrawable(R.drawable.line_gray);
			 inventoryEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, inventoryD);
			 priceEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, priceD);
			 bargainEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bargainD);
		} else {
			// Read-only rows drop touch focus and the underline, so these boxes do not take focus
			// and the watcher is not pointed at them.
			inventoryEdit.setFocusable(false);
			priceEdit.setEnabled(false);
			bargainEdit.setEnabled(false);
			inventoryEdit.setFocusableInTouchMode(false);
			priceEdit.setFocusableInTouchMode(false);
			bargainEdit.setFocusableInTouchMode(false);
			 Drawable  inventoryD = null;
			 Drawable  priceD = null; 
			 Drawable  bargainD = null;
			 inventoryEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, inventoryD);
			 priceEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, priceD);
			 bargainEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bargainD);
		}
		
		return convertView;
	}

}
