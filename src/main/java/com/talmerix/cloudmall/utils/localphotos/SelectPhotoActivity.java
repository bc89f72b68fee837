/*
 * Lets the user tick pictures on the device in a grid and return them. onCreate derives maxSize
 * from the caller's count, initViews builds the grid around SelectPhotoAdapter, and loadPhotos
 * fills photoPaths from MediaStore. The activity owns photoPaths and selectedPaths, and the
 * adapter reads both on every bind. onItemClick changes the selection and then refreshes the grid
 * and the counter. Confirm returns the paths and their count; back and the title back button both
 * return -2.
 */
package com.talmerix.cloudmall.utils.localphotos;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图库选择图片
 * 接收"size"：调用方已有的图片张数，本次最多再选 MAX_PHOTOS - size 张；
 * 返回"result"（所选图片路径，Serializable）和"size"（本次所选张数，调用方累加）。
 * 用户返回时结果码为-2，调用方收到后一并关闭。
 */
public class SelectPhotoActivity extends CloudMallBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** 图片总数上限，与商品图片九宫格一致 */
	static final int MAX_PHOTOS = 9;
	/** 本次最多可选的张数 */
	int maxSize;
	/** 设备上的图片路径，按时间倒序 */
	List<String> photoPaths = new ArrayList<String>();
	/** 已勾选的图片路径，按勾选顺序 */
	ArrayList<String> selectedPaths = new ArrayList<String>();

	GridView photoGrid;
	TextView confirmButton;
	SelectPhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_photo);
		// PhotoManagerActivity passes the pictures the goods already has; MuchViewPhotoActivity
		// passes 8, leaving one picture for a store photo slot.
		maxSize = MAX_PHOTOS - getIntent().getIntExtra("size", 0);
		// For example, size 3 gives a maxSize of 6, while size 9 or more leaves maxSize at 0 or
		// below, so every tap shows the limit toast. initViews must run before loadPhotos, because
		// loadPhotos notifies the adapter that initViews creates.
		initViews();
		loadPhotos();
	}

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("选择图片");
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		photoGrid = (GridView) findViewById(R.id.gv_photos);
		adapter = new SelectPhotoAdapter(this);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(this);
		// The counter reads 0/maxSize before any picture has loaded.
		showSelectedCount();
	}

	/**
	 * 查询设备上的所有图片
	 */
	private void loadPhotos() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// The provider may answer null, for example when no storage is mounted.
		if (cursor != null) {
			// This throws if the provider's result lacks the DATA column.
			int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext()) {
				photoPaths.add(cursor.getString(dataColumn));
			}
			cursor.close();
		}
		// The adapter is notified even when the cursor is null, so the grid then shows empty.
		adapter.notifyDataSetChanged();
	}

	/** 勾选或取消勾选一张图片，最多选maxSize张 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = photoPaths.get(position);
		// The selection is matched by path string. Tapping a ticked picture unticks it even when
		// the limit has been reached.
		if (selectedPaths.contains(path)) {
			selectedPaths.remove(path);
		} else if (selectedPaths.size() < maxSize) {
			selectedPaths.add(path);
		} else {
			// The early return skips the refresh, because nothing changed.
			ToastUtils.show(this, "最多只能选择" + maxSize + "张图片");
			return;
		}
		// The whole grid is refreshed so every visible checkbox is redrawn from selectedPaths.
		adapter.notifyDataSetChanged();
		showSelectedCount();
	}

	private void showSelectedCount() {
		// For example, two ticked pictures with a maxSize of 6 read 完成(2/6).
		confirmButton.setText("完成(" + selectedPaths.size() + "/" + maxSize + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// This goes through onBackPressed, so the title back button also returns -2.
			onBackPressed();
			break;
		case R.id.btn_confirm:
			Intent data = new Intent();
			// Confirming with nothing ticked still returns RESULT_OK, with an empty list and a
			// size of 0.
			data.putExtra("result", selectedPaths);
			data.putExtra("size", selectedPaths.size());
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// -2 tells the photo screen that started this one to close as well.
		setResult(-2);
		// This replaces the default back handling; the superclass onBackPressed is not called.
		finish();
	}
}
