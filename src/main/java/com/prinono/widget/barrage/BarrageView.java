/*
 * Custom View that animates scrolling text items. onMeasure records the view size. takeOff waits
 * for the next pre-draw pass, then turns a built Barrage into one sized to that view and adds it
 * to the list. onDraw moves and paints every listed item, then schedules another invalidate 20 ms
 * later, so redrawing keeps repeating while the view draws.
 */
package com.prinono.widget.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Package com.prinono.widget.barrage
 * Description  弹幕视图
 *
 */
public class BarrageView extends View {

    // View的宽度高度
    private int mViewWidth, mViewHeight;

    // 画笔
    private Paint mPaint;

    // 弹幕列表
    private List<Barrage> mBarrageList = new ArrayList<>();

    public BarrageView(Context context){
        this(context,null);
    }
    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(ContextCompat.getColor(context,android.R.color.white));
        mPaint.setTextSize(50);
    }

    /**
     * 根据Measure测量模式决定View的大小
     */
    private int measureSize(int defaultSize,int measureSpec){
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);

        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY){
            // match_parent,fill_parent,
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST){
            // warp_content
            result = Math.min(defaultSize,specSize);
        }
        return result;
    }

    /**
     * 测量View的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取屏幕的宽度高度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int defaultWidth = metrics.widthPixels;
        int defaultHeight = metrics.heightPixels;

        // The screen size serves as the default, and the stored width and height are what takeOff
        // later passes to each new Barrage.
        mViewWidth = measureSize(defaultWidth, widthMeasureSpec);
        mViewHeight = measureSize(defaultHeight, heightMeasureSpec);

        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Barrage barrage : mBarrageList) {
            barrage.draw(canvas, mPaint);
        }
        // Each frame queues the next invalidate after 20 ms, holding the animation near 50 frames
        // per second; since every draw also moves the items, the frame rate sets the scroll speed.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        },20);
    }

    /**
     * 发射一条弹幕
     */
    public void takeOff(final Barrage barrage){
        // 等到预绘制时View已测量完成，再按View的宽高创建弹幕
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 预绘制调用完一次后要立即remove掉，否则每次绘制前都会调用
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Only the Builder of the passed object is read, so callers pass the result of
                // Builder.build(); returning true lets the current draw proceed.
                Barrage b = new Barrage(mViewWidth, mViewHeight, barrage.mBuilder);
                mBarrageList.add(b);
                return true;
            }
        });
    }
}
