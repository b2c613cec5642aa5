/*
 * An image view that draws its content description centred over the image in white with a dark
 * outline, and enlarges its measured size to fit that word. The static wordPaint and drawWord are
 * shared with WordFloatingActionButton, which draws the same way.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 在图片上显示自己文字（contentDescription）的ImageView：白字深色描边，任何底色上都看得清；
 * 控件至少和文字一样大，点击、图片和显示隐藏都还是ImageView自己的
 */
public class WordImageView extends AppCompatImageView {
    private final Paint mPaint;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = wordPaint(context);
    }

    /** 画文字的画笔：12sp的字，2dp的描边 */
    static Paint wordPaint(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getContentDescription() != null) {
            float edge = mPaint.getStrokeWidth();
            // Grows to fit the word plus one stroke width on each side: text 40 px wide with a 4
            // px stroke needs at least 48 px. A larger measured size is kept.
            setMeasuredDimension(Math.max(getMeasuredWidth(), (int) (mPaint.measureText(getContentDescription().toString()) + 2 * edge)),
                    Math.max(getMeasuredHeight(), (int) (mPaint.getFontSpacing() + 2 * edge)));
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
        drawWord(this, canvas, mPaint);
    }

    /** 在view中间画它的文字（contentDescription）：白字深色描边 */
    static void drawWord(View view, Canvas canvas, Paint paint) {
        if (view.getContentDescription() == null) {
            return;
        }
        String word = view.getContentDescription().toString();
        // Vertical centre for the baseline, with ascent negative: height 100, ascent -30 and
        // descent 8 give (100 + 30 - 8) / 2 = 61.
        float y = (view.getHeight() - paint.ascent() - paint.descent()) / 2;
        canvas.rotate(-view.getRotation(), view.getWidth() / 2f, view.getHeight() / 2f); // the word stays upright when its shape is turned
        // The outline is drawn first and the white fill over it, so the dark stroke shows only
        // around the letters. Style and colour are set on each call because both passes share one
        // paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(word, view.getWidth() / 2f, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(word, view.getWidth() / 2f, y, paint);
    }
}
