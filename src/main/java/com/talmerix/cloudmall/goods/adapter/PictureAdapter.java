/*
 * Fills a grid with up to nine picture addresses and, while there are fewer than nine, one extra
 * cell showing an add icon. Each getView inflates a fresh cell and then either loads the picture
 * at that position through the shared image loader or, past the end of the list, shows the add
 * icon. Picture cells and the add cell get different one-letter tags on their image view.
 * getPicture returns an empty string for the extra position, so getItem does not throw there.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talmerix.cloudmall.utils.StringUtils;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter implements View.OnClickListener {
	ArrayList<String> pictures;
	Context context;
	
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    //所有图片都使用这个参数
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.progress_loading)
    .showImageForEmptyUri(R.drawable.logo)
    .showImageOnFail(R.drawable.arrow)
    .resetViewBeforeLoading(true)
    .cacheOnDisc(true)
    .imageScaleType(ImageScaleType.EXACTLY)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .considerExifParams(true)
    .displayer(new FadeInBitmapDisplayer(300))//淡入
    .build();
	
	public static String placeholder = "";
	
	public PictureAdapter(Context context, ArrayList<String> pictures) {
		this.context = context;
		this.pictures = pictures;
	}
	
	public String getPicture(int position) {
		// Past the end, for example position 3 with three pictures, this yields an empty string
		// instead of throwing.
		return pictures.size() > position ? pictures.get(position) : "";
	}
	
	
	public void setPictures(ArrayList<String> pictures) {
		this.pictures = pictures;
	}
	
	@Override
	public int getCount() {
		// 未满9张时多出一格用于添加图片
		return pictures.size() == 9 ? pictures.size() : pictures.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return getPicture(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is not reused, so each image view
		// starts without a tag.
		View pictureView = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
		ImageView imageView = (ImageView) pictureView.findViewById(R.id.iv_picture);
		
		if (position < pictures.size()) {
			String picture = pictures.get(position);
			// An empty or null address skips loading and leaves the freshly inflated image view as
			// the layout defines it.
			if (!StringUtils.isEmptyOrNull(picture) && !picture.equals(imageView.getTag())) {
				imageView.setTag(picture);
				imageLoader.displayImage(picture, imageView, displayOptions);
	        } 
			
			imageView.setTag("U");
		} else {
			// Positions at or beyond the list size show the add icon, decoded from resources on
			// each bind.
			Bitmap addBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.add_icon );
	        imageView.setImageBitmap(addBitmap);
	        
	        imageView.setTag("I");
		}
		
		return pictureView;
	}

	@Override
	public void onClick(View v) {

	}
	
	
}
