// Stand-in for NewbieGuide (library not served by Maven Central): called members only.
// Shows guide pages one after another as a dimmed overlay on the activity's content view; a tap
// moves to the next page. A label is shown once unless alwaysShow(true) (remembered in
// SharedPreferences "NewbieGuide").
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static final String TAG = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(android.support.v4.app.Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static class Builder {
        private final Activity activity;
        private boolean alwaysShow;
        private String label;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /** Shows the first page, unless this label was shown before and alwaysShow is off. */
        public void show() {
            if (activity == null || pages.isEmpty()) {
                return;
            }
            SharedPreferences sp = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            if (!alwaysShow && label != null && sp.getBoolean(label, false)) {
                return;
            }
            if (label != null) {
                sp.edit().putBoolean(label, true).apply();
            }
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            showPage(content, 0);
        }

        private void showPage(final ViewGroup content, final int index) {
            if (index >= pages.size()) {
                return;
            }
            GuidePage page = pages.get(index);
            final FrameLayout overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(0xB0000000);
            overlay.setClickable(true);
            // Each highlight gets a white frame over the dimmed overlay in this stub; NewbieGuide
            // instead clears a hole in the dim over the highlighted view.
            for (View v : page.getHighLights()) {
                Rect r = new Rect();
                if (v.getGlobalVisibleRect(r)) {
                    View frame = new View(activity);
                    GradientDrawable d = new GradientDrawable();
                    d.setStroke(4, 0xFFFFFFFF);
                    frame.setBackground(d);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(r.width(), r.height());
                    lp.leftMargin = r.left;
                    lp.topMargin = r.top;
                    overlay.addView(frame, lp);
                }
            }
            if (page.getLayoutRes() != 0) {
                View hint = LayoutInflater.from(activity).inflate(page.getLayoutRes(), overlay, false);
                overlay.addView(hint);
                if (page.getOnLayoutInflatedListener() != null) {
                    page.getOnLayoutInflatedListener().onLayoutInflated(hint);
                }
            }
            overlay.setOnClickListener(v -> {
                content.removeView(overlay);
                showPage(content, index + 1);
            });
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
