// Stand-in for PhotoView's zoomable image view (library not served by Maven Central): an image view
// that reports single taps to an OnPhotoTapListener and toggles a 2x zoom on double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnPhotoTapListener mPhotoTapListener;
    private final GestureDetector mDetector;
    private boolean mZoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performPhotoTap(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // This stub toggles between 1x and 2x by scaling the whole view; PhotoView steps
                // through its medium and maximum scales by changing the image matrix.
                mZoomed = !mZoomed;
                float s = mZoomed ? 2f : 1f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(s);
                setScaleY(s);
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return performPhotoTap(getWidth() / 2f, getHeight() / 2f);
    }

    private boolean performPhotoTap(float x, float y) {
        if (mPhotoTapListener == null) {
            return false;
        }
        float w = Math.max(getWidth(), 1);
        float h = Math.max(getHeight(), 1);
        mPhotoTapListener.onPhotoTap(this, x / w, y / h);
        return true;
    }
}
