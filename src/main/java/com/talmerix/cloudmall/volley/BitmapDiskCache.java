/*
 * Lets Volley's ImageLoader keep images in Volley's file-based cache. Bitmaps are stored as byte
 * arrays keyed by URL and decoded again when read.
 */
package com.talmerix.cloudmall.volley;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.io.File;

public class BitmapDiskCache extends DiskBasedCache implements ImageCache {

	public BitmapDiskCache(File rootDirectory, int maxCacheSizeInBytes) {
		super(rootDirectory, maxCacheSizeInBytes);
	}

	@Override
	public Bitmap getBitmap(String url) {
		Cache.Entry entry = get(url);
		// Returns null when no entry exists for the URL. BitmapFactory also yields null when the
		// stored bytes cannot be decoded.
		return entry == null ? null : BitmapFactory.decodeByteArray(entry.data,
				0, entry.data.length);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		// Only data is set, so the other Entry fields keep their defaults.
		Cache.Entry entry = new Cache.Entry();
		entry.data = BitmapUtils.toByteArray(bitmap);
		put(url, entry);
	}
}
