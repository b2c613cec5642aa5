package com.rallevel.usercenter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.ykt.StandIn;
import com.seltavex.ykt.TestYktApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;
import standin.server.Store;

/**
 * What the usercenter tests share: the stand-in server with a fresh store, a signed-in user as the
 * login presenter leaves it, and helpers to open, fill and click the real screens.
 */
final class Uc {
    private Uc() {
    }

    /** The stand-in server's store, back at its seed. */
    static Store store() {
        Store store = StandIn.server().store();
        store.reset();
        return store;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a seeded user in the way LoginPresenter does: stored user with token, role. */
    static UserEntity signIn(Store store, String userName) {
        JsonObject row = StandIn.server().routes().auth().login(userName,
                Store.str(store.first("users", "userName", userName), "password"));
        UserEntity user = new Gson().fromJson(row, UserEntity.class);
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(user.getUserType() == 2 ? 0 : 1);
        return user;
    }

    /** A user row added to the store for one test. */
    static JsonObject addUser(Store store, String userName, String password, String... more) {
        JsonObject u = store.first("users", "userName", "student").deepCopy();
        u.addProperty("userId", "id-" + userName);
        u.addProperty("userName", userName);
        u.addProperty("password", password);
        u.addProperty("employeeNumber", "N-" + userName);
        for (int i = 0; i + 1 < more.length; i += 2) {
            u.addProperty(more[i], more[i + 1]);
        }
        return store.insert("users", u);
    }

    /** The SMS code the stand-in server "sent" to the phone. */
    static String smsCode(Store store, String mobile) {
        return Store.str(store.first("smsCodes", "mobile", mobile), "code");
    }

    /** Binds the number on the phone-binding screen: the code it asks for, then 确定, until it says so. */
    static void bindPhone(Store store, Activity bind, String mobile) {
        type(bind, R.id.et_phone, mobile);
        click(bind.findViewById(R.id.tv_get_valid_code));
        waitForToast("验证码已发送，请注意查收");
        type(bind, R.id.et_validcode, smsCode(store, mobile));
        click(bind.findViewById(R.id.tv_reset));
        waitForToast("手机号码绑定成功");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A ContainerActivity showing the fragment, as startContainerActivity opens it. */
    static ContainerActivity container(Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(app(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, fragment.getCanonicalName());
        if (args != null) {
            intent.putExtra(ContainerActivity.BUNDLE, args);
        }
        return open(ContainerActivity.class, intent);
    }

    /** Opens the activity the app asked for last (startActivity / ARouter). */
    static Activity openNext() {
        Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity the app asked for last, or null; consumes it. */
    static String nextStarted() {
        Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The fragment name a started ContainerActivity would show. */
    static String nextContainerFragment() {
        Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(ContainerActivity.FRAGMENT);
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, past the app's one-tap-a-second guard (CommonUtil.isNotFastClick). */
    static void click(View view) {
        TestYktApplication.forgetLastClick();
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** Waits until a toast with this text was shown. */
    static void waitForToast(String text) {
        try {
            StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; the last was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** The school the search screen hands back (what the container posts as "ykt_result"). */
    static void pickSchool(int requestCode) {
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_result");
        event.setRequestCode(requestCode);
        event.setObj(new Intent().putExtra("ykt_id", "school1").putExtra("ykt_name", "Standin Vocational College"));
        EventBus.getDefault().post(event);
        idle();
    }

    /** Presses the confirm button of the SweetAlertDialog on screen. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(com.prinono.widget.R.id.widget_sweet_confirm));
    }

    static String dialogContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(com.prinono.widget.R.id.widget_sweet_content)).getText().toString();
    }
}
