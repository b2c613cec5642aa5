/*
 * Draws a 270-degree white stroked arc that turns by redrawing itself. start and stop flip a flag
 * and request a redraw, and each onDraw while started paints the arc and schedules the next frame.
 */
package com.seltavex.libraryframework.http.rx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinner of the loading dialog: an arc that turns while started.
 */
public class RotateLoading extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private boolean mStarted;
    private int mAngle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    public void start() {
        mStarted = true;
        invalidate();
    }

    public void stop() {
        mStarted = false;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted) {
            return;
        }
        // The 6-pixel inset keeps the 6-pixel stroke inside the view.
        mBounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(mBounds, mAngle, 270, false, mPaint);
        // Each frame advances 10 degrees and wraps at 360; with 16 ms between frames, a full turn
        // takes 36 frames, about 0.6 s.
        mAngle = (mAngle + 10) % 360;
        postInvalidateDelayed(16);
    }
}
