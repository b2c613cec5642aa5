/*
 * Picasso callback that adjusts an ImageView once a load finishes: a loaded image is stretched to
 * fill the view, and a failed load shows the error drawable centred instead.
 */
package com.rallevel.app_icve.app.main;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.rallevel.app_icve.R;

public class SimpleTarget implements Callback {
    private ImageView mImageView;

    public SimpleTarget(ImageView imageView) {
        this.mImageView = imageView;
    }


    @Override
    public void onSuccess() {
        if (mImageView != null) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onError() {
        if (mImageView != null) {
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setImageResource(R.drawable.ic_load_error);
        }
    }
}
