/*
 * Pager adapter for the full-screen image viewer over a fixed list of ImageViews, one per URL.
 * Each page shown loads the image at the same index of activity.imageUrls through the activity's
 * loader and options. It also gets a click listener that closes the activity. A page leaving the
 * pager is only removed from the container, so its view can be added again later.
 */
package com.talmerix.cloudmall.image;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

final class ImagePagerAdapter extends PagerAdapter {
	
	private List<View> pageViews = null;

	public ImagePagerAdapter(ShowNetWorkImageActivity showNetWorkImageActivity, List pageViews) {
		this.activity = showNetWorkImageActivity;
		this.pageViews = pageViews;
	}

	final ShowNetWorkImageActivity activity;

	@Override
	public int getCount() {
		return pageViews.size();
	}

	// 销毁position位置的页卡
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	 /**
     * 加载position位置的页卡并显示对应的网络图片
     */
	@Override
	public Object instantiateItem(View container, int position) {
		ViewPager viewPager = ((ViewPager) container);
        // Each page view must be an ImageView, and pageViews must line up index by index with
        // activity.imageUrls.
        ImageView imageView = (ImageView) pageViews.get(position);
        imageView.setOnClickListener(new FinishOnClickListener(this));
        // Double quotes are stripped from the URL before loading; for example "\"a.jpg\"" becomes
        // a.jpg.
        activity.imageLoader2.displayImage(activity.imageUrls[position].toString().replaceAll("\"", ""), imageView, activity.options);
        viewPager.addView(imageView, 0);
        return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This check works because instantiateItem returns the page view itself as the page's key.
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}
}
