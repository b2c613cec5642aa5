package com.seltavex.compentservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 在图片上显示自己文字（contentDescription）的ImageView：白字深色描边，任何底色上都看得清；
 * 控件至少和文字一样大，点击、图片和显示隐藏都还是ImageView自己的
 */
public class WordImageView extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mEdge;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mEdge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mPaint.setStrokeWidth(mEdge);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getContentDescription() != null) {
            setMeasuredDimension(Math.max(getMeasuredWidth(), (int) (mPaint.measureText(getContentDescription().toString()) + 2 * mEdge)),
                    Math.max(getMeasuredHeight(), (int) (mPaint.getFontSpacing() + 2 * mEdge)));
        }
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        invalidate(); // onDraw turns the word back, so it redraws as its shape turns
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() == null) {
            return;
        }
        String word = getContentDescription().toString();
        float y = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
        canvas.rotate(-getRotation(), getWidth() / 2f, getHeight() / 2f); // the word stays upright when its shape is turned
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(word, getWidth() / 2f, y, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(word, getWidth() / 2f, y, mPaint);
    }
}
