package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rallevel.usercenter.app.login.LoginActivity;
import com.rallevel.usercenter.app.setting.AboutFragment;
import com.rallevel.usercenter.app.setting.ChangePwdFragment;
import com.rallevel.usercenter.app.setting.SettingFragment;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.Store;

/**
 * Settings: change password, the about page with its version check, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity changePwd(String current, String next) {
        Activity screen = Uc.container(ChangePwdFragment.class, null);
        Uc.type(screen, R.id.et_current_pwd, current);
        Uc.type(screen, R.id.et_new_pwd, next);
        // The repeat field gets the same value, so the current password alone decides the outcome.
        Uc.type(screen, R.id.et_re_pwd, next);
        Uc.click(screen.findViewById(R.id.btn_confirm));
        return screen;
    }

    @Test
    public void changedPasswordIsTheOneThatWorks() {
        Store store = Uc.store();
        Uc.signIn(store, "teacher");
        // 123456 is teacher's seeded password, the value the other test expects to stay stored.
        Activity screen = changePwd("123456", "new2024pwd");
        Uc.waitForToast("密码修改成功");
        // The screen finishes itself on success.
        assertTrue(screen.isFinishing());
        assertNotNull(StandIn.server().routes().auth().login("teacher", "new2024pwd"));
        // The old password no longer logs in; the server answers null.
        assertNull(StandIn.server().routes().auth().login("teacher", "123456"));
    }

    @Test
    public void aWrongCurrentPasswordIsAnsweredAndKept() {
        Store store = Uc.store();
        Uc.signIn(store, "teacher");
        // A current password that differs from the stored one.
        changePwd("654321", "new2024pwd");
        Uc.waitForToast("原密码错误");
        // tea1 is teacher's userId; the stored password stays as seeded.
        assertEquals("123456", Store.str(store.first("users", "userId", "tea1"), "password"));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForANewOne() {
        Uc.store();
        Activity screen = Uc.container(AboutFragment.class, null);
        // The title joins the app name with the installed version name.
        assertEquals("云课堂智慧职教(1.0.0)", Uc.text(screen, R.id.tv_app_name));
        Uc.click(screen.findViewById(R.id.rl_update));
        Uc.waitForToast("暂无新版本");
        assertEquals("已是最新版", Uc.text(screen, R.id.tv_version));
        // 1.10.0 installed is newer than 1.9.0 on the server
        Shadows.shadowOf(Uc.app().getPackageManager()).getInternalMutablePackageInfo(Uc.app().getPackageName()).versionName = "1.10.0";
        // Sets the version the server reports as the latest.
        StandIn.server().store().setSetting("appVersion", "1.9.0");
        Uc.click(screen.findViewById(R.id.rl_update));
        // The same answer is expected, so 1.10.0 must count as newer than 1.9.0, compared by
        // number rather than as text.
        Uc.waitForToast("暂无新版本");
        // Nothing was started, so no update screen opened.
        assertNull(Uc.nextStarted());
    }

    @Test
    public void logOutRemovesTheTokenAndAsksForTheLoginScreen() {
        Store store = Uc.store();
        Uc.signIn(store, "student");
        Activity screen = Uc.container(SettingFragment.class, null);
        Uc.click(screen.findViewById(R.id.btn_logout));
        // Logging out first asks for confirmation.
        Uc.confirmDialog();
        StandIn.waitFor(() -> GlobalVariables.getToken() == null);
        assertEquals(LoginActivity.class.getName(), Uc.nextStarted());
        // The server removed stu1's token row.
        assertNull(store.first("tokens", "userId", "stu1"));
        // The user name stays stored locally; only the token is removed.
        assertEquals("student", GlobalVariables.getUserName());
    }
}
