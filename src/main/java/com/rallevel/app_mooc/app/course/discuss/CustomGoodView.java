/*
 * Shows a short red text in a popup that cannot take focus or touches, placed over an anchor view,
 * then moves it 60 px up while fading it out over 800 ms and closes the popup when the animation
 * ends. Callers set the text first and then call show with the anchor.
 */
package com.rallevel.app_mooc.app.course.discuss;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The floating "+1" / "-1" that rises over the like icon and fades out when a reply is liked or
 * unliked.
 */
public class CustomGoodView extends PopupWindow {
    private final TextView mTextView;

    public CustomGoodView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.RED);
        mTextView.setTextSize(16);
        mTextView.setGravity(Gravity.CENTER);
        setContentView(mTextView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Shows the text just above the anchor, lets it rise and fade, then closes.
     */
    public void show(View anchor) {
        // Skips when the popup is already up, so rapid taps do not stack popups. It also skips
        // when the anchor is not attached to a window, since a popup needs that window token.
        if (isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        // A drop-down sits below the anchor's bottom edge. A y offset of minus twice the height
        // lifts it above the anchor: with a 40 px anchor, its top lands 40 px above the anchor's
        // top.
        showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -60));
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted to the text view's queue instead of being run inside the
                // animation callback itself.
                mTextView.post(CustomGoodView.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextView.startAnimation(set);
    }
}
