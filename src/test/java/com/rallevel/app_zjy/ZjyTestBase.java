package com.rallevel.app_zjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.server.Store;

/** What the zjy tests share: a fresh stand-in store, a signed-in user, screens opened by the app. */
/* A tall screen, so that the lists lay out all their rows. */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public abstract class ZjyTestBase {
    protected Store store;

    @Before
    public void startServer() {
        store = StandIn.server().store();
        store.reset();
    }

    /** Signs the user in as the login screen does: the stored user and the chosen role (0 teacher, 1 student). */
    protected void login(String userId, int role) {
        JsonObject row = store.first("users", "userId", userId);
        UserEntity user = new com.google.gson.Gson().fromJson(row, UserEntity.class);
        user.setToken(StandIn.server().store().nextId());
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(role);
    }

    /** The activity the given one started last, created and shown. */
    protected Activity next(Activity from) {
        return nextController(from).get();
    }

    /** The controller of the activity the given one started last, created and shown. */
    protected ActivityController<? extends Activity> nextController(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits until some shown TextView under the root contains the text. */
    protected static View waitText(View root, String text) {
        View[] found = new View[1];
        StandIn.waitFor(() -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = findText(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits until the list that shows the text has loaded (a list ignores a tap while it reloads). */
    protected static void waitLoaded(View root, String text) {
        View v = waitText(root, text);
        while (!(v instanceof SwipeRefreshLayout)) {
            v = (View) v.getParent();
        }
        SwipeRefreshLayout list = (SwipeRefreshLayout) v;
        StandIn.waitFor(() -> !list.isRefreshing());
    }

    /** Clicks the list row that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        View row = waitText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** Clicks the view and lets the main thread run (ButterKnife drops a click that follows another unidled). */
    protected static void click(View view) {
        userPause();
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    /** Taps what the user sees with the text: the nearest view (itself or a parent) that takes clicks. */
    protected static void tap(View root, String text) {
        View v = waitText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Confirms the question dialog the app shows. */
    protected static void confirmDialog() {
        StandIn.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.widget_sweet_confirm) != null);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.widget_sweet_confirm));
    }

    /** A second passes between the user's taps (the app ignores a tap that follows another within a second). */
    protected static void userPause() {
        com.seltavex.ykt.TestYktApplication.forgetLastClick();
    }

    /** The app went to the screen at the route: started it, or (its part not in the build) ARouter said it has no such route. */
    protected static void assertRouted(String path) {
        StandIn.waitFor(() -> {
            android.content.Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            return (toast != null && toast.contains(path)) || (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().endsWith("." + path.substring(path.lastIndexOf('/') + 1)));
        });
    }

    /** The calendar header as it reads, the month once ("2026年12 月"): its texts but the 今天 button. */
    protected static String calendarHeader(Activity a) {
        ViewGroup header = (ViewGroup) a.findViewById(R.id.tv_year).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i).getId() != R.id.tv_today) {
                shown.append(((TextView) header.getChildAt(i)).getText());
            }
        }
        return shown.toString();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
