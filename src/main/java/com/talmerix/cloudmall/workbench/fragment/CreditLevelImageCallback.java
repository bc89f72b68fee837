/*
 * Decodes a downloaded GIF and puts it into the fragment's credit level view.
 */
package com.talmerix.cloudmall.workbench.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;

class CreditLevelImageCallback extends AsyncHttpResponseHandler {
	final WorkbenchFragment fragment;
	CreditLevelImageCallback(WorkbenchFragment frag) {
		fragment = frag;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		GifDrawable gif= null;
		try {
			gif = new GifDrawable(data);
		} catch (IOException e) {
			e.printStackTrace();
		}// 直接传入字节数组
		// If decoding threw, gif is still null and the view is cleared.
		fragment.creditLevelView.setImageDrawable(gif);// 加载到控件上
	}
	
	/**
	 * A failed download leaves the current image in place.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
		
	}
}
