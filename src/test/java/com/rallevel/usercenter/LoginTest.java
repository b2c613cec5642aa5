/*
 * Exercises the login activity under Robolectric. loginScreen opens the activity and waits out its
 * welcome fade, and logIn types an account and a password and clicks login. Most tests then
 * compare the token and role in GlobalVariables with rows in the store, and check which activity
 * or fragment starts next. Others check the error, toast or lack of a request for a wrong
 * password, a web-only user and an empty account. One test pauses the choreographer and drives the
 * welcome animation step by step across a pause and a resume.
 */
package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.rallevel.usercenter.app.login.LoginActivity;
import com.rallevel.usercenter.app.pwdregister.bindaccount.BindAccountFragment;
import com.rallevel.usercenter.app.pwdregister.selectusername.SelectUserNameActivity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.MainActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import standin.server.Store;

/**
 * Logging in from the login screen the app opens when no one is signed in (the shell's
 * SplashActivityTest checks that the start opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Opens the login screen and waits for its welcome fade to hand over to the form. */
    static LoginActivity loginScreen() {
        LoginActivity activity = Uc.open(LoginActivity.class, new Intent(Uc.app(), LoginActivity.class));
        // The form cannot be used until the welcome fade has handed over, which is why this wait
        // comes before returning.
        Uc.idleFor(3000);
        return activity;
    }

    static void logIn(LoginActivity activity, String account, String pwd) {
        Uc.type(activity, R.id.et_account, account);
        Uc.type(activity, R.id.et_pwd, pwd);
        // Both fields are filled before the click, so the login request carries the account and
        // the password together.
        Uc.click(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void teacherAndStudentLogIn() {
        Store store = Uc.store();
        // Each row holds the account, the userId its token row is stored under, and the expected
        // role: teacher with tea1 and role 0, student with stu1 and role 1.
        String[][] users = {{"teacher", "tea1", "0"}, {"student", "stu1", "1"}};
        for (String[] u : users) {
            // Reset before each pass, so the student's login does not start with the teacher's
            // user info still set.
            GlobalVariables.setLocalUserInfo(null);
            logIn(loginScreen(), u[0], "123456");
            StandIn.waitFor(() -> GlobalVariables.getToken() != null);
            // The token must equal the one the store saved for this user. For the teacher, that is
            // the token column of the tokens row whose userId is tea1.
            assertEquals(Store.str(store.first("tokens", "userId", u[1]), "token"), GlobalVariables.getToken());
            assertEquals(Integer.parseInt(u[2]), GlobalVariables.getRole());
            assertEquals(MainActivity.class.getName(), Uc.nextStarted());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Uc.store();
        LoginActivity activity = loginScreen();
        logIn(activity, "teacher", "wrong-pwd");
        // The error arrives only after the server answers. The wait watches the account field,
        // while the message checked is the one on the password field.
        StandIn.waitFor(() -> Uc.error(activity, R.id.et_account) != null);
        assertEquals("用户名或密码错误!", Uc.error(activity, R.id.et_pwd).toString());
        StandIn.tapLabelled(activity.findViewById(R.id.iv_cipher_eye), "显示密码"); // the password typed shows
        // After the eye is tapped, the password field uses the transformation that shows the typed
        // text.
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((TextView) activity.findViewById(R.id.et_pwd)).getTransformationMethod());
        // No token and no started activity, so the user stays on the login screen.
        assertNull(GlobalVariables.getToken());
        assertNull(Uc.nextStarted());
    }

    @Test
    public void leavingDuringTheWelcomeStillShowsTheFormOnReturn() {
        ShadowChoreographer.setPaused(true); // the animations move only with the clock
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, new Intent(Uc.app(), LoginActivity.class)).setup();
        login.pause(); // the welcome fade ends while the app is in the background
        // Ten steps of 300 run while the activity is paused, 3000 in all, the same figure
        // loginScreen waits. The loop after resume gives the form the same time again.
        for (int i = 0; i < 10; i++) {
            Uc.idleFor(300);
        }
        login.resume();
        for (int i = 0; i < 10; i++) {
            Uc.idleFor(300);
        }
        // The login form must be visible after the return, so the fade's end was not lost while
        // the activity was in the background.
        assertEquals(View.VISIBLE, login.get().findViewById(R.id.layout_login).getVisibility());
    }

    @Test
    public void aUserForTheWebSiteOnlyIsNotSignedIn() {
        Store store = Uc.store();
        // Adds a user whose userType is 3, which the app must refuse with the toast asking for a
        // web login.
        Uc.addUser(store, "webonly", "123456", "userType", "3");
        logIn(loginScreen(), "webonly", "123456");
        Uc.waitForToast("请您从网页端登录");
        assertNull(GlobalVariables.getToken()); // else the next start opens the main screen
        assertNull(Uc.nextStarted());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        Store store = Uc.store();
        LoginActivity activity = loginScreen();
        logIn(activity, "", "123456");
        assertEquals("请输入您的用户名", Uc.error(activity, R.id.et_account).toString());
        // The tokens table is checked only after an extra wait, so a request sent despite the
        // error would have had time to write a token.
        Uc.idleFor(500);
        assertEquals(0, store.table("tokens").size());
        assertNull(Uc.nextStarted());
    }

    @Test
    public void anAccountToBeBoundOpensTheBindingForm() {
        Store store = Uc.store();
        // With needBind set to 1, the login opens the binding fragment instead of signing in, so
        // no token is stored.
        Uc.addUser(store, "oldaccount", "123456", "needBind", "1");
        logIn(loginScreen(), "oldaccount", "123456");
        String[] fragment = new String[1];
        // The one-element array keeps the fragment name that the polling lambda found.
        StandIn.waitFor(() -> (fragment[0] = Uc.nextContainerFragment()) != null);
        assertEquals(BindAccountFragment.class.getCanonicalName(), fragment[0]);
        assertNull(GlobalVariables.getToken());
    }

    @Test
    public void aUserWithTwoNamesIsAskedToChooseOne() {
        Store store = Uc.store();
        // With isNeedMergeUserName set to 1 and a secondUserName, the login starts the name
        // selection activity.
        Uc.addUser(store, "twonames", "123456", "isNeedMergeUserName", "1", "secondUserName", "twonames2");
        logIn(loginScreen(), "twonames", "123456");
        String[] next = new String[1];
        StandIn.waitFor(() -> (next[0] = Uc.nextStarted()) != null);
        assertEquals(SelectUserNameActivity.class.getName(), next[0]);
    }
}
