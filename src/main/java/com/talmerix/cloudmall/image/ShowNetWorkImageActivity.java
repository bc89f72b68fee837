/*
 * Full-screen viewer that pages through the image URLs passed in the "urls" extra, starting at the
 * one equal to the "nowImage" extra. onCreate turns on full-screen mode, inflates a mostly
 * transparent layout and calls initViews. initViews makes one empty ImageView and one dot per URL
 * and hands the views to ImagePagerAdapter for loading. It then links the dots to page changes
 * through PageIndicatorListener. The adapter and listener read imageUrls, dotViews, imageLoader2
 * and options directly, so these fields must be set before the adapter is attached.
 */
package com.talmerix.cloudmall.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;

public class ShowNetWorkImageActivity extends CloudMallBaseActivity{
	private ViewPager imagePager;// 滑动图片的ViewPager
	private LinearLayout dotContainer;// 小圆点的容器
	private ImageView dotView = null;// 页卡指示小圆点
	ImageView[] dotViews = null;// 所有页卡指示小圆点
	private List<View> pageViews;// 图片视图缓存列表
	String[] imageUrls;
	
	ImageLoader imageLoader2;
	DisplayImageOptions options;
	
	/**
	 * 初始化控件
	 */
	protected void initViews() {
		imageLoader2 = ImageLoaderConfig.initImageLoader(context);
		// Loading, empty-URI and failed images all show the logo. RGB_565 uses 2 bytes per pixel,
		// and each image fades in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo)
			.showImageForEmptyUri(R.drawable.logo)
			.showImageOnFail(R.drawable.logo).resetViewBeforeLoading(true)
			.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300)).build();
		// The "urls" extra is required, since imageUrls.length is read in the loops below.
		imageUrls = getIntent().getStringArrayExtra("urls");
		String nowImage = getIntent().getStringExtra("nowImage");
		int index = 0;
		imagePager = (ViewPager) findViewById(R.id.image_pager);
		// 获取所有小圆点所在的layout从而获取所有小圆点
		dotContainer = (LinearLayout) findViewById(R.id.viewGroup);
		// 初始化图片资源
		pageViews = new ArrayList<View>();
		for (int i = 0; i < imageUrls.length; i++) {
			// If several URLs equal nowImage, the last match wins; with no match the viewer opens
			// at index 0.
			if(nowImage != null && nowImage.equals(imageUrls[i])){
				index = i;
			}
			ImageView iv = new ImageView(context);
			pageViews.add(iv);
		}
		dotViews = new ImageView[imageUrls.length];
		// 加载底部的圆点
		for (int i = 0; i < imageUrls.length; i++) {
			dotView = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
			lp.setMargins(5, 10, 5, 10);
			dotView.setLayoutParams(lp);
			dotView.setPadding(5, 5, 5, 5);
			dotViews[i] = dotView;
			if (i == index) {
				dotViews[i].setBackgroundResource(R.drawable.banner_dian_focus);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
			}
			// 把小圆点添加到ViewGroup里
			dotContainer.addView(dotViews[i]);
		}
		imagePager.setAdapter(new ImagePagerAdapter(this, pageViews));
		// The start page is chosen before the change listener is set, so onPageSelected does not
		// run for it; the dot loop above marks the start dot itself.
		imagePager.setCurrentItem(index);
		imagePager.setOnPageChangeListener(new PageIndicatorListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = getLayoutInflater().inflate(R.layout.activity_show_networkimage, null);
		// setAlpha(30) out of 255 leaves the background about 12% opaque; this requires the layout
		// root to have a background drawable.
		view.getBackground().setAlpha(30);
		setContentView(view);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing these fields on destroy drops this activity's references to the views and
		// lists.
		imagePager = null;
		dotContainer = null;
        dotView = null;
        dotViews = null;
        pageViews = null;
		System.gc();
	}
}
