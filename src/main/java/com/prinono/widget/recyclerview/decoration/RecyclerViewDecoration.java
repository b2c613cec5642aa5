package com.prinono.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spacing between list rows, in dp: RecyclerViewDecoration(space) puts space below every row;
 * RecyclerViewDecoration(horizontal, vertical) adds horizontal dp left and right and vertical dp
 * below every row.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;

    public RecyclerViewDecoration(int space) {
        this(0, space);
    }

    public RecyclerViewDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int h = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHorizontal, view.getResources().getDisplayMetrics()));
        int v = Math.round(mVertical * density);
        outRect.set(h, 0, h, v);
    }
}
