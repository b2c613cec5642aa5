/*
 * ViewPager that notifies a TouchListener on every touch event it intercepts or handles, then
 * hands the event to ViewPager. An IllegalArgumentException from the superclass is printed and
 * swallowed, and the event is reported as not consumed. setTouchListener has to be called before
 * touches arrive, because both handlers call the listener unconditionally.
 */
package com.rallevel.app_zjy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager {
    private TouchListener mListener;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mListener.onTouch();
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mListener.onTouch();
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }


    public void setTouchListener(TouchListener listener){
        mListener=listener;
    }

    public interface TouchListener{
         void onTouch();
    }
}
