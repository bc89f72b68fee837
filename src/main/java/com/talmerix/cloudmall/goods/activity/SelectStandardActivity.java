/*
 * Lets the user pick values in each attribute group and keeps a spec list with one entry per
 * combination of the picked values. initData unpacks the "standardAttrList" extra: index 0 holds
 * the attribute groups, index 1 the map of chosen values and index 2 the existing spec list. It
 * finishes at once if the groups are missing or empty. Tapping the spec text opens a dialog with
 * one StandardAttrAdapter grid per group. Confirming collects the checked values, expands them
 * with combineAttrs and merges them into the spec list with buildStandards, and the finish button
 * returns the spec list, the chosen values and the groups to the caller.
 */
package com.talmerix.cloudmall.goods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.goods.adapter.StandardAdapter;
import com.talmerix.cloudmall.goods.adapter.StandardAttrAdapter;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.view.CloudMallGridView;
import com.talmerix.cloudmall.view.CloudMallListView;
import com.talmerix.cloudmall.vo.GoodsStandardVo;
import com.talmerix.cloudmall.vo.StandardAttrVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description：选择规格
 */
public class SelectStandardActivity extends CloudMallBaseActivity implements OnClickListener {
	/**
	 * Attribute groups; each map holds a "field", an optional "name" and an "attrList" of
	 * StandardAttrVo.
	 */
	private List<HashMap<String, Object>> attrList = null;
	/**
	 * Maps a field to its comma-joined chosen values, e.g. "color" to "red,blue".
	 */
	private HashMap<String, String> selectedAttrs = null;
	
	TextView standardText;
	CloudMallListView listView;
	ArrayList<GoodsStandardVo> standardList;
	StandardAdapter adapter;
	public int requestCode = 1000;
	Dialog dialog;
	/**
	 * One adapter per group, in attrList order, added only when the dialog is first built.
	 */
	ArrayList<StandardAttrAdapter> attrAdapters;

	/**
	 * 组合属性
	 */
	public static ArrayList<ArrayList<StandardAttrVo>> combineAttrs(
			ArrayList<ArrayList<StandardAttrVo>> origins) {
		// Builds the cartesian product of the groups with the first group varying slowest: groups
		// [a1,a2] and [b1,b2,b3] give a1b1, a1b2, a1b3, a2b1, a2b2, a2b3.
		ArrayList<ArrayList<StandardAttrVo>> standards = new ArrayList<ArrayList<StandardAttrVo>>();
		int length = 1;
		for (int i = 0; i < origins.size(); i++) {
			// length is the number of combinations, so any empty group makes it 0 and the result
			// empty; with no groups it stays 1 and the result holds one null entry.
			length = length * origins.get(i).size();
		}
		if (length != 0) {
			ArrayList<StandardAttrVo>[] result = new ArrayList[length];
			int num = 1;
			for (int i = 0; i < origins.size(); i++) {
				List<StandardAttrVo> img = origins.get(i);
				num = num * img.size();
				int a = 0;
				int len = img.size();
				// bNum is how many consecutive rows share one value of this group, and cNum is how
				// many times each value's block recurs; in the example the first group has bNum 3
				// and cNum 1, the second bNum 1 and cNum 2.
				int bNum = length / num;
				int cNum = length / (bNum * len);
				int al = 0;
				for (int b = 0; b < img.size(); b++) {
					for (int c = 0; c < cNum;) {

						// al wraps to the group's first value when the group's values cycle again,
						// e.g. after b3 the second group restarts at b1 for row 3.
						if (al == img.size()) {
							al = 0;
						}

						for (int aa = 0; aa < bNum; aa++) {
							if (result[a] == null) {
								result[a] = new ArrayList<StandardAttrVo>();
							}
							// a walks through all rows once per group, so each row gets exactly
							// one value from each group, in group order.
							result[a].add(img.get(al));
							a++;
						}
						c++;
						al++;
					}
				}
			}
			for (int i = 0; i < result.length; i++) {
				standards.add(result[i]);
			}
			return standards;
		}
		return standards;
	}
	
	/**
	 * 根据选中的属性包装成GoodsStandardVo对象列表
	 * @param originalList 待更新的规格列表
	 * @param selecteds 选中的属性列表
	 * @return GoodsStandardVo对象列表
	 */
	public ArrayList<GoodsStandardVo> buildStandards(ArrayList<GoodsStandardVo> originalList,
			ArrayList<ArrayList<StandardAttrVo>> selecteds) {
		// The first pass adds a spec for each new combination; an existing spec with the same key
		// is kept as the same object.
		for (int i = 0; i < selecteds.size(); i++) {
			ArrayList<StandardAttrVo> list = selecteds.get(i);
			if(list != null){
				StringBuffer sb = new StringBuffer();
				for(int j=0;j<list.size();j++){
					// The key is each field and value followed by "_", e.g. "color_red_size_L_";
					// matchesAttrKey builds the same format so the two can be compared.
					sb.append(list.get(j).getField()).append("_").append(list.get(j).getValue()).append("_");
				}
				if(!containsStandardKey(originalList, sb.toString())){
					GoodsStandardVo standard = new GoodsStandardVo();
					standard.setStandardAttrKey(sb.toString());
					standard.setStandardAttrList(list);
					originalList.add(standard);
				}
			}
		}
		
		// The second pass removes specs whose key matches no current combination; the index
		// advances only when nothing was removed, so no entry is skipped.
		int i=0;
		while(i<originalList.size()){
			if(!matchesAttrKey(selecteds, originalList.get(i).getStandardAttrKey().toString())){
				originalList.remove(i);
				continue;
			}
			i++;
		}
		// The list passed in is changed in place and returned.
		return originalList;
	}
	
	/**
	 * Linear search by key; an empty key never matches.
	 */
	public boolean containsStandardKey(ArrayList<GoodsStandardVo> standards, String standardKey){
		boolean contains = false;
		for(int i=0;i<standards.size();i++){
			if(!TextUtils.isEmpty(standardKey) && standardKey.equals(standards.get(i).getStandardAttrKey())){
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	/**
	 * True when attirKey equals the key built from some combination; the scan stops at the first
	 * null combination.
	 */
	public boolean matchesAttrKey(ArrayList<ArrayList<StandardAttrVo>> selecteds, String attirKey){
		boolean matches=false;
		for (int i = 0; i < selecteds.size(); i++) {
			ArrayList<StandardAttrVo> list = selecteds.get(i);
			StringBuffer sb = new StringBuffer();
			if(list == null){
				break;
			}
			for(int j=0;j<list.size();j++){
				sb.append(list.get(j).getField()).append("_").append(list.get(j).getValue()).append("_");
			}
			
			if(!TextUtils.isEmpty(attirKey) && attirKey.equals(sb.toString())){
				matches=true;
				break;
			}
		}
		return matches;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		TextView title = (TextView)findViewById(R.id.tv_title);
		title.setText("选择规格");
		Button finish = (Button)findViewById(R.id.btn_right_one);
		finish.setVisibility(View.VISIBLE);
		finish.setText("完成");
		finish.setBackground(getResources().getDrawable(R.drawable.btn_round_white_));
		finish.setOnClickListener(this);
		standardText = (TextView)findViewById(R.id.tv_goods_standard);
		listView = (CloudMallListView)findViewById(R.id.gv_standard_list);
		View headView = getLayoutInflater().inflate(
				R.layout.item_standard, null);
		listView.addHeaderView(headView);
		standardText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		attrAdapters = new ArrayList<StandardAttrAdapter>();
		// The extra is a raw list holding the groups, the selected-value map and the existing spec
		// list, in that order.
		ArrayList<?> standardAttrList = getIntent().getParcelableArrayListExtra("standardAttrList");
		// Without groups there is nothing to choose, so the screen closes immediately.
		if(standardAttrList == null || standardAttrList.size()==0){
			finish();
			return;
		}
		
		attrList = (List<HashMap<String, Object>>)standardAttrList.get(0);
		
		if(attrList==null || attrList.size()==0){
			finish();
			return;
		}
		
		selectedAttrs = (HashMap<String, String>)standardAttrList.get(1);
		
		if(selectedAttrs == null){
			// A missing map or spec list is replaced by an empty one, so later puts and merges
			// have a target.
			selectedAttrs = new HashMap<String, String>(); 
		}
		
		standardList = (ArrayList<GoodsStandardVo>)standardAttrList.get(2);

		if(standardList == null){
			standardList = new ArrayList<GoodsStandardVo>();
		}
		
		// The list view is hidden while no specs exist.
		if(standardList.size() > 0){
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}
		
		adapter = new StandardAdapter(this, standardList,true);
		listView.setAdapter(adapter);
	}
	
	public void showAttrDialog(){
		// The dialog and its adapters are built once and then reused, so checked values survive
		// reopening the dialog.
		if(dialog == null){
			LayoutInflater inflater = LayoutInflater.from(context);  
			View view = inflater.inflate(R.layout.dialog_standard_attr, null);  
			LinearLayout attrListLayout = (LinearLayout)view.findViewById(R.id.ll_standard_list);
			
			for(int i=0;i<attrList.size();i++){
				HashMap<String, Object> map = attrList.get(i);
				LinearLayout attrLayout = (LinearLayout) inflater.inflate(R.layout.item_standard_attr_list, null);
				TextView titleText = (TextView)attrLayout.findViewById(R.id.tv_attr_title);
				// "name" is optional, but "field" is read without a check and must be present.
				titleText.setText(map.containsKey("name")?map.get("name").toString():"");
				ArrayList<StandardAttrVo> atts = (ArrayList<StandardAttrVo>)map.get("attrList");
				CloudMallGridView attrGridView = (CloudMallGridView)attrLayout.findViewById(R.id.gv_attr_list);
				StandardAttrAdapter attrAdapter = new StandardAttrAdapter(map.get("field").toString(),atts, this);
				attrAdapters.add(attrAdapter);
				attrGridView.setAdapter(attrAdapter);
				attrListLayout.addView(attrLayout);
			}
			Button confirmAttr = (Button)view.findViewById(R.id.btn_confirm_attr);
			confirmAttr.setOnClickListener(this);
			
			dialog = new Dialog(context, R.style.loading_dialog);
			// The back key closes the dialog; touches outside it do not.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			int[] screens = KeyboardUtils.getScreenSize(this);
			// The size is screen[0] minus 5 and screen[1] minus 96, each margin converted by
			// DensityUtils, leaving space around the dialog.
			int width = screens[0]-DensityUtils.dip2px(this, 5);
			int height = screens[1]-DensityUtils.dip2px(this, 96);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					width, height);
			dialog.setContentView(view, layoutParams);
			int padding = DensityUtils.dip2px(this, 10);
			view.setPadding(padding, padding, padding, padding);
		}
		dialog.show();
	}
	
	public void dismissAttrDialog(){
		if(dialog != null){
			dialog.dismiss();
		}
	}

	/**
	 * Puts the spec list, selected-value map and groups, in that order, under "goodsStandardList"
	 * in this activity's own intent and returns that intent with RESULT_OK.
	 */
	public void returnResult() {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		ArrayList mapList = new ArrayList();
		mapList.add(standardList);
		mapList.add(selectedAttrs);
		mapList.add(attrList);
		bundle.putParcelableArrayList("goodsStandardList", mapList);
		msg.setData(bundle);
		// Reusing getIntent() means the result still carries the extras this screen was started
		// with.
		getIntent().putExtras(bundle);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.btn_right_one:
			returnResult();
			break;
		case R.id.tv_goods_standard:
			showAttrDialog();
			break;
		case R.id.btn_confirm_attr:
			// Every group must have at least one checked value; otherwise a toast is shown and the
			// spec list stays unchanged.
			ArrayList<ArrayList<StandardAttrVo>> selecteds = new ArrayList<ArrayList<StandardAttrVo>>();
			if(attrAdapters != null && attrAdapters.size() > 0){
				for (int i = 0; i < attrAdapters.size(); i++) {
					if(selectedAttrs == null){
						selectedAttrs = new HashMap<String, String>();
					}
					if(attrAdapters.get(i).getCheckedAttrs() == null || attrAdapters.get(i).getCheckedAttrs().size()==0){
						ToastUtils.show(context, "每个规格至少选择一项");
						return;
					}
					
					selecteds.add(attrAdapters.get(i).getCheckedAttrs());
					// The map key is the field of the first checked value, and the values are
					// comma-joined, e.g. checked red and blue under color give "color" to
					// "red,blue".
					String field = "";
					StringBuffer buffer = new StringBuffer();
					for(int k=0;k<attrAdapters.get(i).getCheckedAttrs().size();k++){
						StandardAttrVo vo = attrAdapters.get(i).getCheckedAttrs().get(k);
						if(k==0){
							buffer.append(vo.getValue());
							field = vo.getField();
						} else {
							buffer.append(",").append(vo.getValue());
						}
					}
					selectedAttrs.put(field, buffer.toString());
				}
				// Replaces the specs with the merged list, then closes the dialog and refreshes
				// the list's visibility and adapter.
				standardList = buildStandards(standardList,combineAttrs(selecteds));
				if(standardList.size() > 0){
					listView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.GONE);
				}
				dismissAttrDialog();
				adapter.setStandards(standardList);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflates the layout first, so initViews can find the widgets that initData then fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_standard);
		initViews();
		initData();
	}
}
