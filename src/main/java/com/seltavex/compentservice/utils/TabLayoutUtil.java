package com.seltavex.compentservice.utils;

import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TabLayout helpers.
 */
public class TabLayoutUtil {

    /**
     * Narrows each tab (and so its indicator) by margins in dp on its left and right, shrunk in
     * proportion where they would leave less than its label needs on one line. Call it after
     * layout (tabLayout.post), when the tabs exist and the strip has its width.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        // A label changed later (as a count added to it) is given its room again.
        TextWatcher refit = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                fit(strip, left, right, null);
            }
        };
        fit(strip, left, right, refit);
    }

    /**
     * Sets each tab's margins, shrunk in proportion where they would leave less than the widest
     * label needs on one line (its text as its paint draws it, and its padding); the labels get
     * the watcher, if any.
     */
    private static void fit(ViewGroup strip, int left, int right, TextWatcher watcher) {
        int widest = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView) {
                    TextView label = (TextView) tab.getChildAt(j);
                    widest = Math.max(widest, (int) Math.ceil(label.getPaint().measureText(label.getText().toString()))
                            + label.getTotalPaddingLeft() + label.getTotalPaddingRight());
                    if (watcher != null) {
                        label.addTextChangedListener(watcher);
                    }
                }
            }
        }
        int room = strip.getWidth() / Math.max(1, strip.getChildCount()) - widest;
        float keep = Math.max(0f, Math.min(1f, room / (float) Math.max(1, left + right)));
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (left * keep);
            params.rightMargin = (int) (right * keep);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
