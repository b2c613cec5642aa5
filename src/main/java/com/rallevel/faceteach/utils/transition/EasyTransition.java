/*
 * startActivity puts the recorded view attributes from the options into the intent and opens the
 * next screen with the system animation turned off. On that screen, enter and exit both call run,
 * which finds views by the recorded ids and animates one value from 0 to 1 into translation and
 * scale offsets. Entering shrinks the offsets to zero; exiting grows them back, then finishes the
 * activity.
 */
package com.rallevel.faceteach.utils.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shared-element style transition between two screens: startActivity records where the given
 * views sit on the first screen; enter animates the views with the same ids on the new screen
 * from there to their own places; exit animates them back and closes the screen.
 */
public class EasyTransition {
    public static final String EASY_TRANSITION_OPTIONS = "easy_transition_options";

    public static void startActivity(Intent intent, EasyTransitionOptions options) {
        options.update();
        intent.putParcelableArrayListExtra(EASY_TRANSITION_OPTIONS, options.getAttrs());
        Activity activity = options.getActivity();
        activity.startActivity(intent);
        // Turning off the system window animation leaves only this animation visible.
        activity.overridePendingTransition(0, 0);
    }

    public static void enter(Activity activity, long duration, TimeInterpolator interpolator,
                             Animator.AnimatorListener listener) {
        run(activity, duration, interpolator, listener, true);
    }

    public static void exit(final Activity activity, long duration, TimeInterpolator interpolator) {
        run(activity, duration, interpolator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity closes only once the exit animation ends, with its closing
                // animation turned off as well.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }, false);
    }

    private static void run(Activity activity, long duration, TimeInterpolator interpolator,
                            Animator.AnimatorListener listener, final boolean entering) {
        // Null when the screen was not opened through startActivity; then no view moves, but the
        // animator still runs and its listener still fires.
        ArrayList<EasyTransitionOptions.ViewAttrs> attrs =
                activity.getIntent().getParcelableArrayListExtra(EASY_TRANSITION_OPTIONS);
        final ArrayList<View> views = new ArrayList<>();
        final ArrayList<float[]> deltas = new ArrayList<>();
        if (attrs != null) {
            for (EasyTransitionOptions.ViewAttrs a : attrs) {
                // Views are matched by id; a recorded id with no view on this screen is skipped.
                View view = activity.findViewById(a.id);
                if (view == null) {
                    continue;
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // A view of zero size, such as one not yet laid out, keeps a scale of 1.
                float sx = view.getWidth() == 0 ? 1 : a.width / view.getWidth();
                float sy = view.getHeight() == 0 ? 1 : a.height / view.getHeight();
                // A top-left pivot keeps the corner at the translated position, so it lines up
                // with the recorded start point.
                view.setPivotX(0);
                view.setPivotY(0);
                views.add(view);
                // Offsets from the current place to the recorded one; recorded x 40 with the view
                // at 200 gives -160, which moves the view back to 40 at full offset.
                deltas.add(new float[]{a.startX - location[0], a.startY - location[1], sx, sy});
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Entering runs the offset from full to none, so views start at the recorded place;
            // exiting runs it from none to full, moving them back there.
            float away = entering ? 1 - f : f;
            for (int i = 0; i < views.size(); i++) {
                float[] d = deltas.get(i);
                View v = views.get(i);
                v.setTranslationX(d[0] * away);
                v.setTranslationY(d[1] * away);
                // Scale moves linearly between 1 and the recorded-to-current size ratio by the
                // same fraction.
                v.setScaleX(1 + (d[2] - 1) * away);
                v.setScaleY(1 + (d[3] - 1) * away);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
