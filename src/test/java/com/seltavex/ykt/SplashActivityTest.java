/*
 * Starts SplashActivity against the server's reset store and checks where it goes next. Without a
 * saved token it goes to the login screen, and with one to MainActivity. A newer server appVersion
 * opens the update dialog first, and denied permissions show a toast and exit. Each test waits
 * until the splash is finishing before reading the next screen; nextScreen takes the next recorded
 * start and otherwise the latest toast text.
 */
package com.seltavex.ykt;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.update.UpdateDialogActivity;

import org.junit.After;
import org.junit.Before;
import com.rallevel.usercenter.app.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The same four permissions that AppStart grants.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.store().reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // There is no null check here, since setUp makes no assumption that could stop it before
        // assigning server.
        server.store().reset();
    }

    /** The screen the splash went on to: the started activity, or the route ARouter could not find. */
    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // A start without a component falls through to the toast, and the method returns an empty
        // string when there is neither.
        if (next != null && next.getComponent() != null) {
            return next.getComponent().getClassName();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        return toast == null ? "" : toast;
    }

    private ActivityController<SplashActivity> startGranted() {
        // Granting before the activity is built lets the splash skip its permission request.
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void startWithoutTokenChecksVersionSavesLogAndAsksForLogin() {
        SplashActivity splash = startGranted().get();
        StandIn.waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // The user log is written in the background, so the test waits for it; "1.0.0" is the
        // version name it reports here.
        StandIn.waitFor(() -> !server.store().table("userLogs").isEmpty());
        JsonObject log = server.store().table("userLogs").get(0);
        assertEquals("1.0.0", log.get("appVersion").getAsString());
    }

    @Test
    public void startWithTokenOpensMainScreen() {
        UserEntity user = new UserEntity();
        user.setUserId("tea1");
        user.setToken("a-token");
        // A user with a token, saved before the splash starts.
        GlobalVariables.setLocalUserInfo(user);
        SplashActivity splash = startGranted().get();
        StandIn.waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void newerVersionOpensUpdateDialogAndCancelGoesOn() {
        // 1.0.1 is newer than the app's 1.0.0.
        server.store().setSetting("appVersion", "1.0.1");
        SplashActivity splash = startGranted().get();
        Intent[] update = new Intent[1];
        StandIn.waitFor(() -> (update[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UpdateDialogActivity.class.getName(), update[0].getComponent().getClassName());
        assertTrue(GlobalVariables.isUpToDate());
        // The splash stays open while the update dialog shows, and finishes only after Cancel.
        assertTrue(!splash.isFinishing());

        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update[0]).setup().get();
        ((Button) dialog.findViewById(R.id.btn_cancel)).performClick();
        StandIn.waitFor(splash::isFinishing);
        assertTrue(dialog.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void anOlderServerVersionWithShorterPartsOpensNoUpdate() {
        // Versions compare part by part as numbers: in 1.10.0 against 1.9.0 the second parts give
        // 10 > 9, so the server's version is older. A plain string comparison would put "1.9.0"
        // after "1.10.0".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10.0";
        server.store().setSetting("appVersion", "1.9.0");
        SplashActivity splash = startGranted().get();
        StandIn.waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void deniedPermissionShowsToastAndExits() {
        // Built without grants, the splash requests permissions; every result below answers
        // DENIED.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        StandIn.waitFor(splash::isFinishing);
        assertEquals("您已禁止此应用读取存储设备", ShadowToast.getTextOfLatestToast());
        // When permissions are denied, no user log reaches the server.
        assertTrue(server.store().table("userLogs").isEmpty());
    }
}
