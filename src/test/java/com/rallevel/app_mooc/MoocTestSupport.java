package com.rallevel.app_mooc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * What the mooc tests share: a signed-in user (as the login presenter leaves it), the stand-in
 * server with a fresh store, and helpers to read and click the real screens.
 */
final class MoocTestSupport {
    private MoocTestSupport() {
    }

    /** Starts the stand-in server with its seed and signs in a user (role 0 teacher, 1 student). */
    static Store signIn(String userId, String displayName, int role) {
        StandInServer server = StandIn.server();
        server.store().reset();
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setDisplayName(displayName);
        user.setToken("token-" + userId);
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(role);
        return server.store();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the app just asked for (startActivity), and returns it. */
    static Activity startNext() {
        Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment a ContainerActivity shows. */
    static Fragment shown(Activity container) {
        return ((ContainerActivity) container).getSupportFragmentManager().getFragments().get(0);
    }

    /** Lays the list out on a tall screen so its rows exist. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Every text shown in the list's rows. */
    static List<String> texts(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The list row whose subtree shows the text. */
    static View rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(list.getChildAt(i), t);
            if (t.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /**
     * Clicks like a person: after the app's fast-click guard (CommonUtil.isNotFastClick) and the
     * buttons' two-second throttles have let go of the previous click.
     */
    static void click(View view) {
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Run after each test: lets the app's fast-click guard (a static last-click time) let go, so
     * the next test's first click is not dropped as a double click.
     */
    static void settle() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        StandIn.waitFor(condition);
    }
}
