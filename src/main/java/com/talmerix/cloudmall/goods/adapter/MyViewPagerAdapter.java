/*
 * Pages a fixed list of caller-built views in a ViewPager, adding a view to the container when it
 * is instantiated and removing it when it is destroyed. An ImageView page whose tag is set is
 * loaded from the address in that tag each time it is instantiated. Pages without a tag keep
 * whatever content the caller gave them. The page view itself serves as the key object, and
 * isViewFromObject compares it by identity.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> pages;    
    
    protected ImageLoader imageLoader;
    
    //所有图片都使用这个参数
    private DisplayImageOptions displayOptions;
    
    public MyViewPagerAdapter(List<View> pages) {
        super();
        this.pages = pages;
        
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        
        // No loading, empty or failure drawables are set, so a page stays blank until its bitmap
        // arrives. The old bitmap is cleared first and the new one fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem added for this position.
        container.removeView(pages.get(position));
    }
 
    @Override
    public int getCount() {
        return pages.size();
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	if (pages.get(position) instanceof ImageView) {
    		if (pages.get(position).getTag() != null) {
    			ImageView imageView = (ImageView) pages.get(position);
    			// tag 中保存的是图片地址
    			imageLoader.displayImage(imageView.getTag().toString(), imageView, displayOptions);
    		}
    		
    	}
    	container.addView(pages.get(position), 0);
        // The view itself is returned as the key, which matches isViewFromObject's identity test.
        return pages.get(position);
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
