package com.rallevel.screencenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.brasavia.classroom.ClassRoomActivity;
import com.brasavia.classroom.adapter.DeviceAdapter;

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

    /** Opens the classroom page and taps the classroom box once it is listed. */
    static ClassRoomActivity connectToBox(String className, String faceTeach) {
        forgetReceiverOfEarlierTest();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ClassRoomActivity room = build(ClassRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassRoomActivity.class).putExtra("StuFaceTeach", faceTeach));
        RecyclerView list = room.findViewById(R.id.lv_deviceList);
        StandIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return !((DeviceAdapter) list.getAdapter()).getData().isEmpty() && list.getChildCount() > 0;
        });
        if (!className.equals(((DeviceAdapter) list.getAdapter()).getItem(0).classname)) {
            throw new AssertionError("box not listed: " + ((DeviceAdapter) list.getAdapter()).getItem(0).classname);
        }
        list.getChildAt(0).performClick();
        return room;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Builds and starts an activity that closeAll() destroys after the test. */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Destroys the activities of the test: their fragments leave the event bus (a static one) as the app's do. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPENED.clear();
    }

    /** The Wi-Fi receiver is kept in a static field: one left registered with an earlier test's application is dropped. */
    private static void forgetReceiverOfEarlierTest() {
        try {
            java.lang.reflect.Field f = com.brasavia.classroom.utils.WifiUtils.class.getDeclaredField("sWifiReceiver");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Like StandIn.waitFor, but lets the main looper's clock run on (debounce, the command queue's ticks). */
    static void waitTicking(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
