/*
 * Builds and installs the shared Universal Image Loader setup. initImageLoader picks a cache
 * folder, preferring one on mounted external storage and otherwise the library's app cache
 * directory. It then sets three threads, LIFO task order, a weak memory cache, a disc cache
 * limited by size and file count, and 5 s connect and 30 s read timeouts, and returns the
 * singleton. getDiskCacheDir only builds the path and does not create the folder.
 */
package com.talmerix.cloudmall.image;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderConfig {
	
    /**
     * Holds the singleton set by the last initImageLoader call; it is null before the first call.
     */
    protected static ImageLoader imageLoader;
    
	public static ImageLoader initImageLoader(Context context) {
		
		imageLoader = ImageLoader.getInstance();

		File cacheDir = getDiskCacheDir();
		if (cacheDir == null) {
			cacheDir = StorageUtils.getCacheDirectory(context);
		}

		// Decoded bitmaps kept in memory are capped at 480x800; 2 * 1024 * 1024 is a 2 MB memory
		// cache and 50 * 1024 * 1024 is 50 MB on disc.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(limitedDiscCache(cacheDir, 50 * 1024 * 1024, 1000))
				.discCacheFileCount(1000)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.build();
		// Universal Image Loader keeps the first configuration passed to init, so a later call
		// from another screen leaves the earlier settings in place.
		imageLoader.init(config);
		
		return imageLoader;
	}

	/**
	 * A disc cache that drops the least recently used files past maxSize bytes or maxFileCount
	 * files. An explicit disc cache makes the builder ignore discCacheSize and discCacheFileCount,
	 * so the limits go here. Unlimited only when the folder can't hold the cache's journal.
	 */
	public static DiskCache limitedDiscCache(File cacheDir, long maxSize, int maxFileCount) {
		try {
			return new LruDiscCache(cacheDir, null, new Md5FileNameGenerator(), maxSize, maxFileCount);
		} catch (IOException e) {
			e.printStackTrace();
			return new UnlimitedDiscCache(cacheDir);
		}
	}

	private static File getDiskCacheDir() {

		File file = null;
		// Only the mounted state yields a path; any other state returns null, and the caller then
		// falls back to the library's cache directory.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath());
			sb.append("/vicityCache/");
			file = new File(sb.toString());
		}
		return file;
	}
}
