/*
 * Image-load callback that adjusts one ImageView. On failure it shows an error drawable centred in
 * the view, and on success it stretches the loaded image to fill the view. With a null view, both
 * callbacks do nothing.
 */
package com.rallevel.faceteach.utils;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.rallevel.faceteach.R;

/**
 * 加载图片回调，加载失败显示加载失败图片
 */

public class SimpleTarget implements Callback{
    private ImageView mImageView;

    public SimpleTarget(ImageView mImageView) {
        this.mImageView = mImageView;
    }

    @Override
    public void onError() {
        if (mImageView != null) {
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setImageResource(R.drawable.ic_load_error);
        }
    }

    @Override
    public void onSuccess() {
        if (mImageView != null) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
