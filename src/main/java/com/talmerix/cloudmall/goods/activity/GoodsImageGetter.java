package com.talmerix.cloudmall.goods.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品描述中的图片：按img标签的地址加载图片，按原尺寸显示
 */
class GoodsImageGetter implements Html.ImageGetter {
	final GoodsDetailsActivity activity;

	GoodsImageGetter(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Html calls this on the thread that parses the text, so the picture is loaded synchronously.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(source);
		Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
