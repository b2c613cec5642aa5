/*
 * Draws starCount stars, each first in the empty colour and then, clipped to its marked fraction,
 * in the fill colour. showMark clamps the mark to 0..starCount and only redraws; setStarMark also
 * notifies the listener. During a touch the mark follows the finger, a cancel puts back the mark
 * from before the gesture, and only the lift reports a new mark.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.seltavex.compentservice.R;

/**
 * A star rating: shows a mark out of starCount stars and, while clickable, lets the user set it
 * by touch. With integer marks on, a touch gives whole stars.
 */
public class StarBar extends View {
    private int mStarCount;
    private float mStarSize;
    private float mStarDistance;
    private int mFillColor;
    private int mEmptyColor;
    private float mStarMark;
    private float mMarkBeforeTouch;
    private boolean mIntegerMark;
    private OnStarChangeListener mOnStarChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        mStarCount = a.getInteger(R.styleable.StarBar_starCount, 5);
        mStarSize = a.getDimension(R.styleable.StarBar_starSize, dp(20));
        mStarDistance = a.getDimension(R.styleable.StarBar_starDistance, dp(5));
        mFillColor = a.getColor(R.styleable.StarBar_starFillColor, 0xFFFFB400);
        mEmptyColor = a.getColor(R.styleable.StarBar_starEmptyColor, 0xFFE0E0E0);
        a.recycle();
        setClickable(true);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    public void removeOnStarChangeListener() {
        mOnStarChangeListener = null;
    }

    /**
     * Whole stars only, for marks set by touch.
     */
    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    /**
     * Shows the mark (kept between 0 and starCount) and tells the listener.
     */
    public void setStarMark(float mark) {
        showMark(mark);
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
    }

    private void showMark(float mark) {
        // With 5 stars, 7.2 shows as 5 and -1 shows as 0; the listener then gets the clamped
        // value.
        mStarMark = Math.max(0, Math.min(mStarCount, mark));
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stars sit side by side with gaps only between them: 5 stars of 20dp with 5dp gaps need
        // 120dp, plus padding.
        int width = (int) (mStarSize * mStarCount + mStarDistance * (mStarCount - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mStarCount; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarDistance);
            buildStar(left, getPaddingTop());
            mPaint.setColor(mEmptyColor);
            canvas.drawPath(mStar, mPaint);
            // Fraction of star i to fill: a mark of 3.4 fills stars 0 to 2 fully, 40% of star 3
            // and none of star 4.
            float filled = Math.max(0, Math.min(1, mStarMark - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + mStarSize * filled, getPaddingTop() + mStarSize);
                mPaint.setColor(mFillColor);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // When not clickable the bar is read-only: its events go unhandled.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Saved so that a cancelled gesture can put the earlier mark back without calling the
            // listener.
            mMarkBeforeTouch = mStarMark;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            showMark(mMarkBeforeTouch);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float step = mStarSize + mStarDistance;
            // Touch to mark: with size 20 and gap 5, x = 57 gives whole 2 and lands 7 px into the
            // third star, so part is 0.35 and the mark is 2.35. An x inside a gap gives part 1; a
            // negative x truncates to whole 0 and part 0.
            int whole = (int) (x / step);
            float part = Math.min(1, Math.max(0, (x - whole * step) / mStarSize));
            float mark = whole + part;
            if (mIntegerMark) {
                // Rounds up, so any touch inside the third star gives 3 (2.35 becomes 3).
                mark = (float) Math.ceil(mark);
            }
            // The mark follows the finger; the listener hears the one where it is lifted.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setStarMark(mark);
                performClick();
            } else {
                showMark(mark);
            }
        }
        // Returning true for every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A five-pointed star in the square of side starSize at (left, top).
     */
    private void buildStar(float left, float top) {
        mStar.reset();
        // Ten points alternate between the outer radius and an inner radius of 0.4 r, 36° apart; i
        // = 0 sits at -90°, which is the top point.
        float r = mStarSize / 2;
        float cx = left + r;
        float cy = top + r;
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
