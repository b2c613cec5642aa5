/*
 * Picasso load callback for an ImageView. On success it stretches the image to fill the view. On
 * failure it centers a fallback error drawable. If the view is null, both callbacks do nothing.
 */
package com.rallevel.resourcecenter.utils;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.rallevel.resourcecenter.R;

/**
 * 自定义加载回调
 */
public class SimpleTarget implements Callback {
    private ImageView mImageView;

    public SimpleTarget(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public void onSuccess() {
        if(null!=mImageView){
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onError() {
        if(null!=mImageView){
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setImageResource(R.drawable.ic_load_error);
        }
    }
}
