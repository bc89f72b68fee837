package com.talmerix.cloudmall.image;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class ImageLoaderConfig {
	
    protected static ImageLoader imageLoader;
    
	/**
	 * Configures the shared ImageLoader singleton and returns it.
	 */
	public static ImageLoader initImageLoader(Context context) {
		
		imageLoader = ImageLoader.getInstance();

		// Each decoded image is capped at 480x800 in memory. Memory cache is 2*1024*1024 =
		// 2,097,152 bytes. Disk cache is 50 MiB or 1000 files. LIFO loads the newest request
		// first. Connect timeout is 5000 ms and read timeout is 30000 ms.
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
				.discCache(new UnlimitedDiscCache(getDiskCacheDir()))
				.discCacheFileCount(1000)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.build();
		imageLoader.init(config);
		
		return imageLoader;
	}

	/**
	 * Returns null when external storage is not mounted.
	 */
	private static File getDiskCacheDir() {

		File file = null;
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
