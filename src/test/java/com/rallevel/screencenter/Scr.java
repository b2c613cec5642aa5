package com.rallevel.screencenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.brasavia.classroom.ClassRoomActivity;
import com.brasavia.classroom.adapter.DeviceAdapter;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.model.DeviceFindModel;
import com.brasavia.rtsp.utils.RxMediaProjection;

import standin.box.ClassroomBox;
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

    /**
     * Opens the classroom page and taps the box's row once it is on the screen, with the rows of the other boxes
     * given. Boxes of other test runs on this machine are listed too: the test's own is the row of its address.
     */
    static ClassRoomActivity connectToBox(ClassroomBox box, String className, String faceTeach, ClassroomBox... alsoListed) {
        forgetReceiverOfEarlierTest();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ClassRoomActivity room = build(ClassRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassRoomActivity.class).putExtra("StuFaceTeach", faceTeach));
        RecyclerView list = room.findViewById(R.id.lv_deviceList);
        org.junit.Assert.assertTrue(pictured(room.findViewById(R.id.zjy_screen_scan))); // the scan entry beside the list
        DeviceFindModel[] row = new DeviceFindModel[1];
        waitTicking(() -> {
            int i = rowOf(list, box);
            if (i < 0 || java.util.Arrays.stream(alsoListed).anyMatch(other -> rowOf(list, other) < 0)) {
                return false;
            }
            row[0] = ((DeviceAdapter) list.getAdapter()).getData().get(i);
            list.scrollToPosition(i);
            return shows(list.getLayoutManager().findViewByPosition(i), className);
        });
        View boxRow = list.getLayoutManager().findViewByPosition(((DeviceAdapter) list.getAdapter()).getData().indexOf(row[0]));
        for (ClassroomBox other : alsoListed) { // each row as high as its lines: the other boxes' rows are on the screen too
            org.junit.Assert.assertTrue(shown(list.getLayoutManager().findViewByPosition(rowOf(list, other))));
        }
        android.support.v7.widget.Toolbar bar = room.findViewById(R.id.include_connect);
        View title = room.findViewById(R.id.tool_title);
        View scan = room.findViewById(R.id.zjy_screen_scan);
        if (GlobalVariables.getRole() == 0) { // the teacher's top bar (back, 全投屏, scan; not the app's name), the network lines, the boxes
            org.junit.Assert.assertTrue(shows(bar, "返回") && shows(bar, "全投屏") && !shows(bar, room.getTitle().toString()));
            StandIn.assertReadsInOrder(room.findViewById(R.id.toolbar_back), title, scan, room.findViewById(R.id.tv_net_name), room.findViewById(R.id.tv_change_net), boxRow);
        } else { // the student's list has no top bar
            org.junit.Assert.assertFalse(shown(bar) || shown(title) || shown(scan));
        }
        // the row's 上课 / 同屏 takes no tap of its own: a finger's tap on it reaches the row
        View connect = boxRow.findViewById(R.id.tv_connect);
        org.junit.Assert.assertTrue(shows(connect, GlobalVariables.getRole() == 0 ? "同屏" : "上课") && !connect.isClickable());
        boxRow.performClick();
        return room;
    }

    private static int rowOf(RecyclerView list, ClassroomBox box) {
        java.util.List<DeviceFindModel> boxes = ((DeviceAdapter) list.getAdapter()).getData();
        for (int i = 0; i < boxes.size(); i++) {
            if (box.address().equals(boxes.get(i).ip)) {
                return i;
            }
        }
        return -1;
    }

    /** True when the view lies whole on the laid-out screen, as a user sees it. */
    static boolean shown(View v) {
        Rect r = new Rect();
        return v != null && v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    /** True when the image view has a picture. */
    static boolean pictured(View v) {
        return ((android.widget.ImageView) v).getDrawable() != null;
    }

    /** True when the view is shown and shows the word, itself or in a text inside it. */
    static boolean shows(View v, String word) {
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
            return shown(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), word)) {
                    return shown(v);
                }
            }
        }
        return false;
    }

    /** Taps the view once it is on the screen with its word, as a user can. */
    static void tap(View v, String word) {
        waitTicking(() -> shows(v, word));
        v.performClick();
    }

    static Intent nextStarted(Class<?> type) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The start of the cast service the app asked for (the intents of other services are passed over). */
    static Intent castServiceStart() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] push = new Intent[1];
        waitTicking(() -> {
            for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
                if (RealCastService.class.getName().equals(i.getComponent().getClassName())) {
                    push[0] = i;
                }
            }
            return push[0] != null;
        });
        return push[0];
    }

    /** Runs the started cast service and grants the screen-capture consent it asks for. */
    static ServiceController<RealCastService> castWithConsent(Intent push) {
        ServiceController<RealCastService> cast = Robolectric.buildService(RealCastService.class, push).create().startCommand(0, 1);
        RxMediaProjection.ScreenShotActivity consent = build(RxMediaProjection.ScreenShotActivity.class,
                nextStarted(RxMediaProjection.ScreenShotActivity.class));
        // the consent granted: the answer carries the projection's binder, read through the framework's MediaProjectionManager
        Intent ask = Shadows.shadowOf(consent).getNextStartedActivityForResult().intent;
        android.os.Bundle grant = new android.os.Bundle();
        grant.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
        });
        Shadows.shadowOf(consent).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtras(grant));
        return cast;
    }

    static void wifiAddress(String ip) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        Shadows.shadowOf(wifi).setConnectionInfo(info);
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
