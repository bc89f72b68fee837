/*
 * Same camera-or-gallery flow as the other multi-photo screen: chosen files are rewritten in place
 * as JPEG and passed to PhotoManagerUploadThread on the shared thread pool. Here selectedCount
 * starts from the number of photos the caller already has and is handed to SelectPhotoActivity as
 * its size extra. A result under request code 1 with a non-empty imageId list is returned with
 * result code 1 together with the small paths and the count, and the activity finishes. A camera
 * path is added to photoPaths before capture and removed if the capture is cancelled; result code
 * -2 finishes at once.
 */
package com.talmerix.cloudmall.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talmerix.cloudmall.thread.ThreadPoolManager;
import com.talmerix.cloudmall.utils.PhotoUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.utils.localphotos.SelectPhotoActivity;
import com.zhjl.ling.cloudmall.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * 多图上传Acitivity
 * onCreate()中接收已有图片个数
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PhotoManagerActivity extends CloudMallBaseActivity {

	// 最后一次拍照存储的路径
	private static String lastPhotoPath;
	
	LinearLayout photoLayout;

	boolean destroyed = false;
	List<String> selectedImageIds = new ArrayList<String>();
	List<String> smallPaths = new ArrayList<>();
	/**
	 * Photos already held by the caller plus those each gallery result reports; sent to the
	 * gallery and returned as the size extra.
	 */
	private int selectedCount = 0;
	List<String> photoPaths = new ArrayList<String>();

	Handler handler = new PhotoManagerHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_main_photo);
		initViews();
		// 接收传递的参数
		Intent dataIntent = getIntent();
		int photoSize = dataIntent.getIntExtra("size", 0);
		// E.g. a caller holding 3 photos passes size 3; a gallery result with size 2 then makes it
		// 5.
		selectedCount = photoSize;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	protected void initViews() {
		photoLayout = (LinearLayout) findViewById(R.id.ll_selelct_photo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Log.i("test", "requestCode:" + requestCode);

		// -2 from any request ends this screen without setting a result.
		if (resultCode == -2) {
			finish();
		} else {
			switch (requestCode) {
			// Request 0 is the camera. The photo goes to the path
			// createPhotoFile already added to photoPaths.
			case 0:
				if (resultCode == RESULT_OK) {
					// Compresses and uploads every path still in photoPaths, not only the new
					// photo.
					compressAndUpload();
				} else {
					// Removes the path createPhotoFile added, so a cancelled shot is never
					// compressed.
					photoPaths.remove(lastPhotoPath);
				}
				break;
			case 1:
				if (intent != null && RESULT_OK == resultCode) {
					selectedImageIds = (List<String>) intent.getExtras()
							.getSerializable("imageId");
					if (selectedImageIds.size() > 0) {
						smallPaths = (List<String>)intent.getExtras().getSerializable("samllPath");
						Intent dataIntent = new Intent();
						Log.i("111", selectedImageIds.size()+"a111");
						dataIntent.putExtra("imageId", (Serializable)selectedImageIds);
						dataIntent.putExtra("samllPath", (Serializable)smallPaths);
						dataIntent.putExtra("size", selectedCount);
						// 设置返回数据
						setResult(1, dataIntent);
						finish();
					}
				}
				break;
			case 2:
				if (intent != null) {
					selectedCount += intent.getIntExtra("size",0);
					// The returned list replaces photoPaths, so earlier camera paths are no longer
					// included.
					photoPaths = (List<String>) intent.getExtras().getSerializable("result");
					compressAndUpload();
				}
				break;
			case 3:
				// Recompresses the current list without reading the intent.
				compressAndUpload();
				break;
			default:
				break;
			}
		}
	}

	/** 作用:压缩图片，上传 */
	private void compressAndUpload() {
		Log.i("1111111111", photoPaths.toString());
		List<File> files = new ArrayList<File>();
		// Each file is overwritten in place as JPEG quality 40. The first image that fails to
		// decode or open stops the loop with a toast, and nothing is uploaded.
		for (int i = 0; i < photoPaths.size(); i++) {
			File file = new File(photoPaths.get(i));
			files.add(file);
			Bitmap bitmap = PhotoUtils.decodeBitmap(photoPaths.get(i)
					.toString());
			if (bitmap == null) {
				ToastUtils.show(context, "图片无效请重新选择图片");
				return;
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				// Overwrites the source file; processing the same path again lowers its quality
				// further.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ToastUtils.show(context, "图片无效请重新选择图片");
				return;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Only the upload runs on the pool; compression above happened on the calling thread.
		PhotoManagerUploadThread uploadThread = new PhotoManagerUploadThread(this, files);
		ThreadPoolManager.getInstance().execute(uploadThread);
	}

	/**
	 * 本地拍照
	 * 
	 * @param v
	 */
	public void onPhotographClick(View v) {
		// 启动相机拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(createPhotoFile()));
			// Request code 0 routes the camera result to case 0.
			startActivityForResult(intent, 0);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 图库选择
	 * 
	 * @param v
	 */
	public void onLocalClick(View v) {
		// 启动系统图库选择图片
		Intent intent = new Intent(this, SelectPhotoActivity.class);
		// Passes the current count, unlike the other multi-photo screen's fixed 8.
		intent.putExtra("size", selectedCount);
		startActivityForResult(intent, 2);
	}

	@SuppressLint("SimpleDateFormat")
	private File createPhotoFile() throws IOException {
		// 照相后保存到本地
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "activity_" + timeStamp + ".jpg";
		File photoFile = new File(PhotoUtils.getPhotoDirectory(),
				imageFileName);
		lastPhotoPath = photoFile.getAbsolutePath();
		// Added before the camera result is known; case 0 removes it on cancel.
		photoPaths.add(lastPhotoPath);
		return photoFile;
	}

	/** 拦截所有触摸事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch event that reaches the activity itself.
		return true;
	}
}
