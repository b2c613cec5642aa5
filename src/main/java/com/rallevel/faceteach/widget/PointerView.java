/*
 * Draws a small triangular needle from the view's centre that sweeps toward a target percentage.
 * setPercent only stores the target. A background thread started on attach raises the displayed
 * lastPercent by 0.1 every 2 ms while it is below the target, and posts to a main-thread Handler
 * that invalidates. onDraw then rebuilds the path from lastPercent. The displayed value only moves
 * upward, so a lower target leaves the needle where it is.
 */
package com.rallevel.faceteach.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class PointerView extends View {

    Path path;

    Paint paint;

    float percent;

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();//初始化画笔
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setFilterBitmap(true);// 边缘缓滑
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);// 防抖动
        paint.setColor(Color.WHITE);
        path = new Path();//初始化路径

        // 逐步将显示的百分比推进到目标百分比并触发重绘
        loopRunnable = () -> {
            // Comparing with loopThread lets a re-attach retire the previous thread, since only
            // the newest one matches.
            while (isExisted && loopThread == Thread.currentThread()) {
                if (lastPercent < percent) {
                    // Steps of 0.1 may overshoot the target by up to one step. Going from 0 to 100
                    // takes about 1000 ticks of at least 2 ms each.
                    lastPercent += 0.1;
                    handler.sendEmptyMessage(0);
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private volatile boolean isExisted = true;

    private Runnable loopRunnable;

    private volatile Thread loopThread;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isExisted = true;
        loopThread = new Thread(loopRunnable);
        loopThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        isExisted = false;
        super.onDetachedFromWindow();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    //当前显示的百分比
    float lastPercent = 0f, angle = 0f, lastAngle = 0f;

    @Override
    protected void onDraw(Canvas canvas) {
        setPath();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    /**
     * 根据角度变化画三角形
     */
    public void setPath() {
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        // Before layout the size is zero, so the previous path is kept.
        if (width == 0 || height == 0) {
            return;
        }
        float r;
        // 取得圆的半径
        if (width > height) {
            // The radius is 70% of the smaller half-size, so the tip stays inside the view. For
            // example, a 200 × 100 view gives half-sizes 100 and 50, so r = 35.
            r = height * 0.7f;
        } else {
            r = width * 0.7f;
        }

        // Maps 0 to 100 percent onto 270 degrees starting at 135. With y pointing down, 0 points
        // lower-left, 50 points straight up (270°), and 100 points lower-right (405°).
        double currentAngle = 135 + lastPercent * 2.7;
        currentAngle *= Math.PI / 180;
        path.reset();
        path.moveTo(width, height);
        // The two base points sit 8 px from the centre, turned by the same offset either side of
        // the needle direction, so the shape tapers to the tip at radius r.
        path.lineTo((float) (width + 8 * Math.cos(currentAngle - 0.20943951023931953)),
                (float) (height + 8 * Math.sin(currentAngle - 0.20943951023931953)));//三角形左边点
        path.lineTo((float) (width + r * Math.cos(currentAngle)),
                (float) (height + r * Math.sin(currentAngle)));//三角形顶点
        path.lineTo((float) (width + 8 * Math.cos(currentAngle + 0.20943951023931953)),
                (float) (height + 8 * Math.sin(currentAngle + 0.20943951023931953)));//三角形右边点
        path.lineTo(width, height);
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
