/*
 * Picasso load callback that adjusts the target ImageView. On failure it centers an error
 * drawable, and on success it stretches the loaded image with FIT_XY. Both callbacks do nothing
 * when the view is null.
 */
package com.rallevel.app_mooc.utils;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.rallevel.app_mooc.R;

public class SimpleTarget  implements Callback {
    private ImageView mImageView;

    public SimpleTarget(ImageView imageView) {
        this.mImageView = imageView;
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
