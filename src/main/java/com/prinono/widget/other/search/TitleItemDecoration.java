/*
 * Draws letter section titles for a RecyclerView whose rows match the data list position for
 * position. getItemOffsets reserves a strip of title height above each row whose letter differs
 * from the previous row's, and onDraw paints a grey bar with the letter into that strip.
 * onDrawOver then paints the first visible row's letter over the top padding, so a title stays
 * pinned while scrolling. All three depend on isTitleRow and on mData staying in step with the
 * adapter; positions the list does not cover get no title.
 */
package com.prinono.widget.other.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Letter titles over a RecyclerView whose rows are the given list in order: a title bar is drawn
 * above the first row of each letter, and the current letter's bar stays pinned at the top.
 */
public class TitleItemDecoration<T extends BeanSort> extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = 0xFFEEEEEE;
    private static final int COLOR_TITLE_FONT = 0xFF666666;

    private final List<T> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<T> data) {
        mData = data;
        // Sizes are converted from dp and sp once, at construction: a 30dp bar and a 16dp text
        // inset. On a density-2 screen the bar is 60 px tall.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /** True when the row at this position starts a new letter. */
    private boolean isTitleRow(int position) {
        // Positions the list does not cover get neither an offset nor a bar.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        // The first row always starts a section, even when its letter is null.
        if (position == 0) {
            return true;
        }
        String letter = mData.get(position).getLetter();
        // A null letter never starts a section. Letters A, A, B give titles at positions 0 and 2,
        // because position 1 equals its predecessor.
        return letter != null && !letter.equals(mData.get(position - 1).getLetter());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top offset is set, so the title strip is the space that pushes the child down.
        outRect.set(0, isTitleRow(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isTitleRow(position)) {
                // The bar fills the strip that ends at the child's top margin and extends
                // mTitleHeight above it.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, mData.get(position).getLetter());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The pinned title needs findFirstVisibleItemPosition, which only LinearLayoutManager and
        // its subclasses, such as GridLayoutManager, provide.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // It returns NO_POSITION (-1) when no row is visible, and the range check below drops
        // that.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // This is drawn after the children and onDraw, so it covers whatever bar sits at the top.
        // The letter is the first visible row's own letter, whether or not that row starts a
        // section.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), parent.getPaddingTop() + mTitleHeight, mData.get(position).getLetter());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter) {
        mPaint.setColor(COLOR_TITLE_BG);
        // The background is painted before the null check, so a row with no letter still gets an
        // empty grey bar.
        c.drawRect(left, top, right, bottom, mPaint);
        if (letter == null) {
            return;
        }
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
        // The baseline sits (title height minus text height) / 2 above the bar's bottom, which
        // centres the text bounds. For example, a 60 px bar with 20 px text puts the baseline 20
        // px above the bottom, leaving 20 px above the text.
        c.drawText(letter, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
