/*
 * Builds a tap-to-select list inside a scroll view. setItems fills one LinearLayout with mOffset
 * blank rows, then one clickable row per item, then mOffset more blank rows, so item i is always
 * child i + mOffset. A tap calls setSelection, which stores the index, recolours the rows through
 * refresh, scrolls and notifies the listener. setOffset has to come before setItems, because the
 * row layout and every later child lookup use the offset in force at that time.
 */
package com.rallevel.faceteach.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker of text items: offset blank rows above and below the items keep the first and
 * last item able to reach the middle. Tapping an item selects it, highlights it and tells the
 * listener its index and text.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Number of blank rows on each side of the items; it is only used to build rows when setItems
     * runs.
     */
    private int mOffset = 1;
    private int mSelectedIndex = 0;
    private OnWheelViewListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen, and treats null
     * as empty. A selection that no longer fits falls back to 0, and the listener is not told.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mSelectedIndex >= mItems.size()) {
            mSelectedIndex = 0;
        }
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(row(""));
        }
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            TextView row = row(mItems.get(i));
            row.setOnClickListener(v -> setSelection(index));
            mContainer.addView(row);
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(row(""));
        }
        refresh();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    /**
     * Out-of-range indexes, including any index on an empty list, are ignored. For example, with
     * offset 1 and 40 px rows, index 2 is child 3 with top 120, so the scroll target is 80 and
     * exactly one row sits above the selected one.
     */
    public void setSelection(int index) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        mSelectedIndex = index;
        refresh();
        View row = mContainer.getChildAt(index + mOffset);
        smoothScrollTo(0, row.getTop() - row.getHeight() * mOffset);
        if (mListener != null) {
            mListener.onSelected(index, mItems.get(index));
        }
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    public String getSeletedItem() {
        // Returns null for an empty list; otherwise setItems has already kept mSelectedIndex below
        // the size.
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    private void refresh() {
        for (int i = 0; i < mItems.size(); i++) {
            TextView row = (TextView) mContainer.getChildAt(i + mOffset);
            row.setTextColor(i == mSelectedIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
        }
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Converts 8 dp to pixels, for example 16 px at density 2.0.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
