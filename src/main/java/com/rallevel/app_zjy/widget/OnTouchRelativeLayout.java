/*
 * Reports vertical swipes on this layout. It stores the touch-down point, updates the current
 * point on each move, and on release compares the vertical distance with 25 pixels. Returning true
 * for every event keeps the rest of each gesture coming to this view after ACTION_DOWN.
 */
package com.rallevel.app_zjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class OnTouchRelativeLayout extends RelativeLayout {

    private float mPosY;
    private float mCurPosY;
    private float mPosX;
    private float mCurPosX;


    public OnTouchRelativeLayout(Context context) {
        super(context);
    }

    public OnTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX=event.getX();
                mPosY=event.getY();
                mCurPosX=mPosX;
                mCurPosY=mPosY;
                break;
            case MotionEvent.ACTION_UP:
                // The distance is the current y minus the start y, using the last MOVE position
                // and not the release point. Down at y=100 with a last move at 140 gives +40 and
                // calls layoutShow; -40 calls layoutHide; 10, or exactly 25, calls neither.
                if((mCurPosY-mPosY>0)&&(Math.abs(mCurPosY-mPosY)>25)){
                    //向下滑动
                    mListener.layoutShow();
                }else if(mCurPosY-mPosY<0&&Math.abs(mCurPosY-mPosY)>25){
                    //向上滑动
                    mListener.layoutHide();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mCurPosX=event.getX();
                mCurPosY=event.getY();
                break;
        }
        return true;
    }



    TouchEventListener mListener;

    public void setOnTouchEventListener(TouchEventListener listener){
        mListener=listener;
    }

    public interface TouchEventListener{
        void layoutShow();
        void layoutHide();
    }
}
