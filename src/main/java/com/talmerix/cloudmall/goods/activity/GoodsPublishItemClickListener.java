/*
 * One click listener serves three lists on the publish screen, told apart by adapter type. In the
 * picture grid, a cell tagged "U" opens the options dialog and any other cell opens
 * PhotoManagerActivity to add pictures. In the category popup, the pick is written to
 * currentTypeView, the levels below it are cleared, and loadCategory requests the next level by
 * tag. In an ArrayAdapter list, rows 0, 1 and 2 view, delete or cancel on the picture stored under
 * R.id.list_index.
 */
package com.talmerix.cloudmall.goods.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.talmerix.cloudmall.activity.PhotoManagerActivity;
import com.talmerix.cloudmall.goods.adapter.CategoryAdapter;
import com.talmerix.cloudmall.goods.adapter.PictureAdapter;
import com.talmerix.cloudmall.image.ShowNetWorkImageActivity;
import com.talmerix.cloudmall.vo.CategoryVo;
import com.zhjl.ling.cloudmall.R;

/**
 * 发布商品清单项点击监听器类
 */
class GoodsPublishItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsPublishActivity activity;

	GoodsPublishItemClickListener(GoodsPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Adapter adapter = parent.getAdapter();
		if (adapter instanceof PictureAdapter) {
			PictureAdapter mAdapter = (PictureAdapter) adapter;
			View imageView = view.findViewById(R.id.iv_picture);
			Intent intent = new Intent(activity, PhotoManagerActivity.class);
			// A null pictureUrls counts as zero pictures, so the first add still passes a size.
			int size = activity.pictureUrls == null ? 0 : activity.pictureUrls.size();
			if (imageView.getTag() != null && "U".equals(imageView.getTag())) {
				// 不可以编辑，弹出对话框
				activity.showStandardDialog(position);
			} else {
				// 可以编辑，添加图片
				intent.putExtra("size", size);
				// The picker's result comes back to the activity under request code 1008.
				activity.startActivityForResult(intent, 1008);
			}
		} else if (adapter instanceof CategoryAdapter) {
			// 商品类别
			CategoryAdapter mAdapter = (CategoryAdapter) adapter;
			CategoryVo category = mAdapter.getCategory(position);
			activity.currentTypeView.setText(category.getCat());
			// The chosen name is shown and its catid kept as the view's tag, and that catid is
			// passed to loadCategory below.
			activity.currentTypeView.setTag(category.getCatid());
			activity.categoryPopup.dismiss();
			// Each branch clears the levels below the current one and then requests the next; for
			// example, tag "categoryOneTag" with getNext() "1" shows the level-two row and calls
			// loadCategory("categoryTwoTag", catid).
			if (TextUtils.isEmpty(activity.currentCategoryTag)) {
				activity.categoryOneList.clear();
				activity.categoryTwoList.clear();
				activity.categoryThreeList.clear();
				activity.categoryTwoView.setText("");
				activity.categoryTwoView.setTag("");
				activity.categoryThreeView.setText("");
				activity.categoryThreeView.setTag("");
				activity.loadCategory("categoryOneTag", category.getCatid());
			} else if ("categoryOneTag".equals(activity.currentCategoryTag)) {
				activity.categoryTwoView.setText("");
				activity.categoryTwoView.setTag("");
				activity.categoryThreeView.setText("");
				activity.categoryThreeView.setTag("");
				activity.categoryTwoList.clear();
				activity.categoryThreeList.clear();
				// 有下级项则显示下级区，否则隐藏
				View categoryTwoRow = (View) activity.categoryTwoView.getParent();
				// Visibility is set now from the picked item's flag, and CategoryResponseListener
				// sets it again from the returned list.
				if ("1".equals(category.getNext())) {
					categoryTwoRow.setVisibility(View.VISIBLE);
				} else {
					categoryTwoRow.setVisibility(View.GONE);
				}
				activity.loadCategory("categoryTwoTag", category.getCatid());
			} else if ("categoryTwoTag".equals(activity.currentCategoryTag)) {
				activity.categoryThreeView.setText("");
				activity.categoryThreeView.setTag("");
				activity.categoryThreeList.clear();

				// 有下级项则显示下级区，否则隐藏
				View categoryThreeRow = (View) activity.categoryThreeView.getParent();
				if ("1".equals(category.getNext())) {
					categoryThreeRow.setVisibility(View.VISIBLE);
				} else {
					categoryThreeRow.setVisibility(View.GONE);
				}
				activity.loadCategory("categoryThreeTag", category.getCatid());
			} else if ("categoryThreeTag".equals(activity.currentCategoryTag)) {
				// A third-level pick requests "categoryDetailsTag", which matches none of the tag
				// branches in CategoryResponseListener; only its spec/stock handling would apply.
				activity.loadCategory("categoryDetailsTag", category.getCatid());
			}
		} else if (adapter instanceof ArrayAdapter<?>) {
			// Position is the row of the picture options dialog: 0 views, 1 deletes, 2 only
			// closes.
			switch (position) {
				case 0:
					Intent intent = new Intent(activity.context, ShowNetWorkImageActivity.class);
					String[] urlsArray = new String[activity.pictureUrls.size()];
					for (int i = 0, len = activity.pictureUrls.size(); i < len; i++) {
						urlsArray[i] = activity.pictureUrls.get(i);
					}
					intent.putExtra("urls", urlsArray);
					// The picture index is read from the clicked view's tag, then from its
					// parent's tag, and falls back to 0.
					int index = 0;
					View itemParent = (View) view.getParent();
					if (view.getTag(R.id.list_index) != null) {
						index = (Integer) view.getTag(R.id.list_index);
					} else if (itemParent.getTag(R.id.list_index) != null) {
						index = (Integer) itemParent.getTag(R.id.list_index);
					}
					intent.putExtra("nowImage", activity.pictureUrls.get(index));
					activity.startActivity(intent);
					activity.dismissDialog();
					break;
				case 1:
					itemParent = (View) view.getParent();
					if (view.getTag(R.id.list_index) != null) {
						index = (Integer) view.getTag(R.id.list_index);
						// index is an int, so List.remove(int) removes by position, not by
						// matching object.
						activity.pictureUrls.remove(index);
						activity.pictureAdapter.notifyDataSetChanged();
					} else if (itemParent.getTag(R.id.list_index) != null) {
						index = (Integer) itemParent.getTag(R.id.list_index);
						activity.pictureUrls.remove(index);
						activity.pictureAdapter.notifyDataSetChanged();
					}
					activity.dismissDialog();
					break;
				case 2:
					activity.dismissDialog();
					break;
			}
		}

	}
}
