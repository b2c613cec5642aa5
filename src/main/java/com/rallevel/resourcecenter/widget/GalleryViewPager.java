/*
 * Wraps ViewPager touch handling so each intercepted or delivered event first notifies a
 * TouchListener, and a base call that throws counts as not handled.
 */
package com.rallevel.resourcecenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A {@link ViewPager} that reports every touch to a listener and ignores
 * IllegalArgumentException thrown by the base class.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Called before the base method and with no null check, so setTouchListener must run
        // before the first touch; the listener fires even for events the base later rejects.
        mListener.onTouch();
        try {
            if (super.onInterceptTouchEvent(event)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            // When the exception is swallowed the method returns false, so the gesture is not
            // intercepted and stays with the child views.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mListener.onTouch();
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    private TouchListener mListener;


    public void setTouchListener(TouchListener mListener) {
        this.mListener = mListener;
    }


    public interface TouchListener {
        void onTouch();
    }
}
