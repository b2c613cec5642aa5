package com.seltavex.ykt;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;
import com.seltavex.compentservice.widget.WordFloatingActionButton;
import com.seltavex.compentservice.widget.WordImageView;
import com.seltavex.libraryframework.http.HostSetting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * What the tests share: the stand-in server, started once in the test JVM with the app's host
 * setting pointed at it, and waiting for the app's background requests to land on the main
 * thread.
 */
public final class StandIn {
    private static StandInServer sServer;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (sServer == null) {
            sServer = StandInServer.start(0);
        }
        System.setProperty(HostSetting.PROPERTY, sServer.baseUrl());
        return sServer;
    }

    /**
     * The push the stand-in server kept (table "pushes") with these fields, once it has landed.
     */
    public static JsonObject keptPush(String... fieldValuePairs) {
        JsonObject[] push = new JsonObject[1];
        waitFor(() -> (push[0] = server().store().first("pushes", fieldValuePairs)) != null);
        return push[0];
    }

    /**
     * Hands a push the stand-in server kept (table "pushes") to the app as the push service does:
     * to the receiver the manifest registers for the push action, on the main thread.
     */
    public static void deliverPush(JsonObject push) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(MessageReceiver.RECEIVE).setPackage(app.getPackageName())
                .putExtra("title", push.get("title").getAsString())
                .putExtra("summary", push.get("summary").getAsString())
                .putExtra("extraMap", push.get("extras").toString());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers.size() != 1) {
            throw new AssertionError("push receivers registered: " + receivers.size());
        }
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's tap, down and up, at the middle of the view, handed on by its window; then the main thread runs (a list acts on a row's tap once the row has shown pressed). */
    public static void tapMiddle(View v) {
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private static void tapAt(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + dx, y = at[1] + dy;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        waitFor(() -> true);
    }

    /**
     * A finger's tap on the word of a shape, where the word shows: on the shape (a WordImageView or WordFloatingActionButton, or a text in it) or
     * beside it in the same parent; once the shape is on the screen with a size, past the app's one-tap-a-second guard.
     */
    public static void tapLabelled(View shape, String word) {
        waitFor(() -> !shape.isLayoutRequested());
        if (!shape.isShown() || shape.getWidth() == 0 || shape.getHeight() == 0) {
            throw new AssertionError("the shape beside " + word + " is not on the screen with a size");
        }
        View on = wordIn(shape, word);
        if (on == null) {
            on = wordIn((View) shape.getParent(), word);
        }
        if (on == null) {
            throw new AssertionError("no word " + word + " on or beside the shape");
        }
        TestYktApplication.forgetLastClick(); // a person's tap comes past the one-tap-a-second guard
        if (on instanceof TextView && ((TextView) on).getLayout() != null) {
            float[] middle = lineMiddle((TextView) on);
            tapAt(on, middle[0], middle[1]);
        } else {
            tapMiddle(on);
        }
    }

    /** A finger's tap on the word of a shape (tapLabelled), and the screen that the tap starts. */
    public static Intent tapOpens(View shape, String word) {
        tapLabelled(shape, word);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Where the words of a text's first line stand in its view: their middle, x then y. */
    public static float[] lineMiddle(TextView text) {
        android.text.Layout line = text.getLayout();
        return new float[]{text.getTotalPaddingLeft() + (line.getLineLeft(0) + line.getLineRight(0)) / 2,
                text.getTotalPaddingTop() + (line.getLineTop(0) + line.getLineBottom(0)) / 2f};
    }

    /** The word a view shows: a text's words, or a WordImageView's or WordFloatingActionButton's own word; null for any other view. */
    public static String wordOf(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString()
                : v instanceof WordImageView || v instanceof WordFloatingActionButton ? String.valueOf(v.getContentDescription()) : null;
    }

    private static View wordIn(View v, String word) {
        if (v.isShown() && word.equals(wordOf(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = wordIn(((ViewGroup) v).getChildAt(i), word);
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    /**
     * Asserts that the views read in the order given on the screen: each one starts below the one
     * before it, or, in the same row, right of it.
     */
    public static void assertReadsInOrder(View... views) {
        for (int i = 1; i < views.length; i++) {
            int[] before = new int[2];
            int[] at = new int[2];
            views[i - 1].getLocationOnScreen(before);
            views[i].getLocationOnScreen(at);
            boolean below = at[1] >= before[1] + views[i - 1].getHeight();
            boolean rightInRow = !below && at[1] + views[i].getHeight() > before[1]
                    && at[0] >= before[0] + views[i - 1].getWidth();
            if (!below && !rightInRow) {
                throw new AssertionError("view " + i + " (" + views[i].getResources().getResourceEntryName(views[i].getId())
                        + ") does not read after view " + (i - 1) + " (" + views[i - 1].getResources().getResourceEntryName(views[i - 1].getId()) + ")");
            }
        }
    }
}
