package com.rallevel.screencenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.Store;

/** Test helpers of the screen part: seeded store, signed-in user, opening started activities. */
final class Scr {
    private Scr() {
    }

    static Store store() {
        Store store = StandIn.server().store();
        store.reset();
        return store;
    }

    static UserEntity signIn(Store store, String userName) {
        JsonObject row = StandIn.server().routes().auth().login(userName,
                Store.str(store.first("users", "userName", userName), "password"));
        UserEntity user = new Gson().fromJson(row, UserEntity.class);
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(user.getUserType() == 2 ? 0 : 1);
        return user;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.waitFor(() -> true);
        return activity;
    }

    static Activity openNext() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
