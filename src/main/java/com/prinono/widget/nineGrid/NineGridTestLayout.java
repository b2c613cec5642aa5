/*
 * setUrlList rebuilds the child ImageViews, one per picture up to nine. Web urls load through
 * Picasso and data:image strings are decoded inline. onMeasure and onLayout both derive the square
 * cell size from the width through cellSize, so the measured height and the placed cells agree.
 * Children go row by row, left to right.
 */
package com.prinono.widget.nineGrid;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine picture thumbnails (three per row, square cells with a small gap). Tapping a
 * thumbnail opens BigPictureActivity on the whole list at that picture.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * This 4 dp gap is used both between columns and between rows.
     */
    private final int mSpacing;
    /**
     * Every given string is kept, including those past nine, so the big-picture screen can page
     * through all of them.
     */
    private final ArrayList<String> mUrlList = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    /** Shows these pictures (urls, or data:image base64 strings); more than nine show the first nine. */
    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        removeAllViews();
        int count = Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            String url = mUrlList.get(i);
            // A string matching neither prefix leaves an empty grey cell that is still clickable.
            if (url != null && url.startsWith("http")) {
                Picasso.with(getContext()).load(url).fit().centerCrop().into(imageView);
            } else if (url != null && url.startsWith("data:image")) {
                // Keeps the text after the first comma, which is the base64 payload after the data
                // header; with no comma indexOf gives -1 and the whole string is decoded.
                byte[] bytes = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            // A copy is passed so a later setUrlList does not change the list a screen already
            // opened.
            imageView.setOnClickListener(v ->
                    BigPictureActivity.skipTo(getContext(), new ArrayList<>(mUrlList), index, false));
            addView(imageView);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public List<String> getUrlList() {
        // Returns the live internal list, and changing it does not rebuild the cells.
        return mUrlList;
    }

    private int cellSize(int width) {
        // For example, width 300 with spacing 12 gives (300 - 24) / 3 = 92.
        return (width - mSpacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width, as inside a horizontal scroller, falls back to the screen width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int childCount = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Rounds up: 4 children need 2 rows, and 9 need 3.
        int rows = (childCount + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // For example, 5 children with cell 92, spacing 12 and no padding give 2 * 92 + 12 = 196.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            // Index 4 lands in row 1, column 1, so left = 1 * (92 + 12) = 104 with no padding.
            int left = getPaddingLeft() + col * (cell + mSpacing);
            int top = getPaddingTop() + row * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
