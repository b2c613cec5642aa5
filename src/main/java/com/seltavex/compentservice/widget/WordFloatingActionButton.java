/*
 * Draws the button as usual, then its content description on top as a centred, outlined word,
 * using the paint and drawing routine of WordImageView. Only the two-argument constructor used for
 * XML inflation exists.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * 在按钮上显示自己文字（contentDescription）的FloatingActionButton，像WordImageView一样画；
 * 点击、大小和显示隐藏都还是按钮自己的
 */
public class WordFloatingActionButton extends FloatingActionButton {
    private final Paint mPaint;

    public WordFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each button has its own paint, set up with WordImageView's text size and stroke.
        mPaint = WordImageView.wordPaint(context);
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        invalidate(); // onDraw turns the word back, so it redraws as its shape turns
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WordImageView.drawWord(this, canvas, mPaint);
    }
}
