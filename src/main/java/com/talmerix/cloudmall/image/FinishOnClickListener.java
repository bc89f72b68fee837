/*
 * Click handler for the image viewer: any click finishes the ShowNetWorkImageActivity held by the
 * given adapter.
 */
package com.talmerix.cloudmall.image;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener
{

    FinishOnClickListener(ImagePagerAdapter imagePagerAdapter)
    {
        adapter = imagePagerAdapter;
    }

    @Override
    public void onClick(View view)
    {
    	adapter.activity.finish();
    }

    final ImagePagerAdapter adapter;
}
