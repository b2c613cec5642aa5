package com.rallevel.webcenter.utils;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.rallevel.webcenter.R;

/**
 * Picasso callback that adjusts the target's scale type to match the load outcome.
 */
public class SimpleTarget implements Callback {
    private ImageView mImageView;

    public SimpleTarget(ImageView imageView){
        mImageView=imageView;
    }

    @Override
    public void onSuccess() {
        // A null view is accepted, and then both outcomes do nothing.
        if(mImageView!=null){
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onError() {
        if(mImageView!=null){
            // The error icon is centered at its own size rather than stretched like a loaded
            // image.
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setImageResource(R.drawable.ic_load_error);
        }
    }
}
