/*
 * Common base for fragments that shares a lazily built progress dialog, a Volley send helper with
 * a default error listener, and image display options for the global ImageLoader. Requests sent
 * through sendRequest are cancelled in onStop, and the image memory cache is cleared at the same
 * time.
 */
package com.talmerix.cloudmall.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.volley.VolleyManager;
import com.zhjl.ling.cloudmall.R;

/**
 * 所有fragment的父类
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {
    protected Dialog progressDialog;
    public View rootView;
    public int retryCount = 0;
    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance(); // Imagloader
    
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showDialog(Context activity) {
        showDialogWithMessage(activity, "");
    }

    /**
     * The dialog is built once, with the first message passed in. Later calls show that same
     * dialog again, so a different message has no effect.
     */
    protected void showDialogWithMessage(Context activity, String message) {
        if (progressDialog == null) {
            progressDialog = KeyboardUtils.createProgressDialog(activity, message);
        }
        progressDialog.show();
    }
    protected void sendRequest(Request<?> request) {
        // A 10000 ms timeout and zero retries, so a slow request fails once instead of being sent
        // again.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyManager.addToRequestQueue(request, this);
    }
    
    protected Response.ErrorListener createErrorListener() {
        return new FragmentErrorListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Built in onCreate, so displayOptions is null before that. The logo is shown while
        // loading, for an empty URI and on failure; RGB_565 uses 2 bytes per pixel; images fade in
        // over 300 ms.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo)
                .showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo)
                .resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        //取消请求
        VolleyManager.cancelAll(this);
        // The ImageLoader is a process-wide singleton, so this empties the memory cache for every
        // screen, not just this fragment.
        imageLoader.clearMemoryCache();
    }

}
