package com.rallevel.app_icve;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

/**
 * What the icve tests share: a signed-in student (as the login presenter leaves it) against the
 * stand-in server with a fresh store, and helpers to read and click the real screens.
 */
final class IcveTestSupport {
    private IcveTestSupport() {
    }

    static Store signIn(String userId, String displayName) {
        Store store = StandIn.server().store();
        store.reset();
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setDisplayName(displayName);
        user.setToken("token-" + userId);
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(1);
        return store;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the app just asked for (startActivity), and returns it. */
    static FragmentActivity startNext() {
        Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return (FragmentActivity) Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first fragment an activity shows. */
    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Runs what is posted (the tests use a tall screen, so list rows are laid out). */
    static void layout(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every visible text in the view's subtree (a list's laid-out rows). */
    static List<String> texts(View view) {
        layout(view);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The row of the list whose subtree shows the text. */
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

    /** The view in the subtree that shows the text. */
    static View viewWith(View root, String text) {
        layout(root);
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        return found;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lets a second pass, for the taps the app guards with CommonUtil.isNotFastClick. */
    static void afterASecond() {
        com.seltavex.ykt.TestYktApplication.forgetLastClick();
    }

    /** The IcveFragment tab in IcveActivity, loaded. */
    static com.rallevel.app_icve.app.main.IcveFragment openTab() {
        IcveActivity activity = Robolectric.buildActivity(IcveActivity.class).setup().get();
        com.rallevel.app_icve.app.main.IcveFragment tab = (com.rallevel.app_icve.app.main.IcveFragment) shown(activity);
        android.widget.GridView professions = tab.getView().findViewById(R.id.gv_profession);
        waitFor(() -> professions.getAdapter().getCount() > 0);
        afterASecond();
        return tab;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        StandIn.waitFor(condition);
    }
}
