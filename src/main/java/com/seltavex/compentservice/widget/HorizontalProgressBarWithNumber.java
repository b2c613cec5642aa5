/*
 * Draws a horizontal bar whose reached part ends at a percentage label, followed by the unreached
 * part. Colours, text size and bar height come from XML attributes, with defaults. onMeasure makes
 * the view tall enough for the taller of text and bar, and onDraw lays out line, label and line
 * along the vertical centre.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.seltavex.compentservice.R;

/**
 * A horizontal progress bar with its percentage written at the end of the reached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mReachedColor;
    private int mUnreachedColor;
    private int mTextColor;
    private float mTextSize;
    private float mBarHeight;
    private float mTextOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        mReachedColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, 0xFF1FB5F1);
        mUnreachedColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFE5E5E5);
        // The text colour falls back to the reached colour when the attribute is absent.
        mTextColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, mReachedColor);
        mTextSize = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, sp(12));
        mBarHeight = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_bar_height, dp(3));
        a.recycle();
        // Gap around the label: half of it comes before the text and half after.
        mTextOffset = dp(6);
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float textHeight = mPaint.descent() - mPaint.ascent();
        // Height is the taller of the text line and the bar, plus vertical padding, then fitted to
        // the parent's spec; width always takes the spec's size.
        int height = (int) (Math.max(textHeight, mBarHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // After this translate, y = 0 is the view's vertical centre and x = 0 is the start of the
        // content area.
        canvas.translate(getPaddingLeft(), getHeight() / 2f);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A max of 0 or less draws 0% instead of dividing by it. The percentage is truncated: 37
        // of 120 gives 0.308, shown as "30%".
        float ratio = getMax() > 0 ? getProgress() * 1f / getMax() : 0;
        String text = (int) (ratio * 100) + "%";
        float textWidth = mPaint.measureText(text);
        float reachedEnd = ratio * width;
        // Keeps the label inside the bar: with width 200, text width 30 and ratio 0.9, the end at
        // 180 moves back to 170.
        if (reachedEnd + textWidth > width) {
            reachedEnd = width - textWidth;
        }
        mPaint.setStrokeWidth(mBarHeight);
        if (reachedEnd - mTextOffset / 2 > 0) {
            mPaint.setColor(mReachedColor);
            canvas.drawLine(0, 0, reachedEnd - mTextOffset / 2, 0, mPaint);
        }
        mPaint.setColor(mTextColor);
        // The label starts at reachedEnd; this baseline centres its glyphs on y = 0.
        canvas.drawText(text, reachedEnd, -(mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        float unreachedStart = reachedEnd + mTextOffset / 2 + textWidth;
        if (unreachedStart < width) {
            mPaint.setColor(mUnreachedColor);
            canvas.drawLine(unreachedStart, 0, width, 0, mPaint);
        }
        canvas.restore();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
