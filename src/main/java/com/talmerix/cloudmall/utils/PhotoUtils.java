/*
 * Decodes a local image file into a Bitmap and returns the DCIM Camera folder.
 */
package com.talmerix.cloudmall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * 本地图片工具类
 */
public class PhotoUtils {

	/**
	 * 读取本地图片，文件不存在或不是图片时返回null
	 */
	public static Bitmap decodeBitmap(String path) {
		// The file is decoded at full resolution with no sampling, so a large photo takes its
		// whole pixel size in memory.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 拍照图片的保存目录(相册Camera目录)，不存在时创建
	 */
	public static File getPhotoDirectory() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM), "Camera");
		if (!dir.exists()) {
			// The File is returned even if mkdirs fails, so the directory may not exist.
			dir.mkdirs();
		}
		return dir;
	}
}
