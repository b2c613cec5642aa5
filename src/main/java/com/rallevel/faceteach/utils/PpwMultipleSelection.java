/*
 * Builds a popup bar in code: a "全选" checkbox that stretches over the free width and a "评分" text
 * at the right end, both forwarding to the listener passed in. The caller shows the window itself
 * (showAnimation returns it for that) and close() dismisses it.
 */
package com.rallevel.faceteach.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.faceteach.R;

/**
 * Bottom bar for batch scoring: "全选" ticks or clears every row (onClickSetAll), "评分" opens the
 * score picker for the ticked rows (onClickSetScore).
 */
public class PpwMultipleSelection extends PopupWindow {

    public interface IBtnOnClickListener {
        void onClickSetAll(boolean isCheck);

        void onClickSetScore();
    }

    private final LinearLayout mView;

    public PpwMultipleSelection(Context context, final IBtnOnClickListener listener) {
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setBackgroundColor(Color.WHITE);
        // Converts 12 dp to pixels; at density 3 the padding is 36 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mView.setPadding(pad, pad, pad, pad);
        final CheckBox selectAll = new CheckBox(context);
        selectAll.setText("全选");
        // Reports each toggle with the new state, so ticking selects every row and unticking
        // clears them.
        selectAll.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onClickSetAll(isChecked));
        // Zero width with weight 1 gives the checkbox all the space the score text leaves, pushing
        // the score text to the right edge.
        mView.addView(selectAll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView score = new TextView(context);
        score.setText("评分");
        score.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        score.setOnClickListener(v -> listener.onClickSetScore());
        mView.addView(score);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without focus, touches outside the bar reach the window below, so the rows stay tappable
        // while the bar is shown.
        setFocusable(false);
        setOutsideTouchable(false);
        // A fully transparent background, so only the white layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Slides the bar in from the bottom; returns this so the caller can show it.
     */
    public PpwMultipleSelection showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mView.getContext(), R.anim.ppw_select_photo_slide_bottom);
        // Fill-after keeps the content at the animation's end position instead of snapping back.
        animation.setFillAfter(true);
        mView.startAnimation(animation);
        return this;
    }

    public void close() {
        dismiss();
    }
}
