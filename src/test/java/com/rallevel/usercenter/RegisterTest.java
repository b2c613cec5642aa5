package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallevel.usercenter.app.login.LoginActivity;
import com.rallevel.usercenter.app.register.judgeschool.JudgeSchoolFragment;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

/**
 * Registering: the school check, the identity form, the account form with its SMS code; the new
 * account then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerANewStudentAndLogIn() {
        Store store = Uc.store();
        Activity judge = Uc.container(JudgeSchoolFragment.class, null);
        // Posts the school result under this fragment's request code.
        Uc.pickSchool(0x1212);
        // an international student's nationality comes from the country list (China left out)
        ((RadioButton) judge.findViewById(R.id.rb_identity_international)).setChecked(true);
        Uc.click(judge.findViewById(R.id.country_layout));
        // The nationality list must not offer 中国大陆, while the phone-country list on the account
        // form below does.
        assertFalse(pickCountry("美国").contains("中国大陆"));
        assertEquals("美国", Uc.text(judge, R.id.et_country));
        ((RadioButton) judge.findViewById(R.id.rb_identity_student)).setChecked(true);
        Uc.type(judge, R.id.et_stuId, "S2024001");
        Uc.type(judge, R.id.et_user_name, "New Student");
        // Opens the date picker; pressing its positive button accepts the date it shows, and idle
        // lets the field update.
        Uc.click(judge.findViewById(R.id.tv_date_birth));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Uc.idle();
        assertEquals(false, Uc.text(judge, R.id.tv_date_birth).isEmpty());
        // Next step starts the account form as a new activity.
        Uc.click(judge.findViewById(R.id.bu_next_step));

        Activity[] register = new Activity[1];
        // nextOrNull gives null until an activity has been started, so waitFor can poll it; the
        // one-element array lets the lambda pass the opened activity out.
        StandIn.waitFor(() -> (register[0] = nextOrNull()) != null);
        Activity form = register[0];
        Uc.type(form, R.id.et_user_id, "newstudent");
        Uc.type(form, R.id.et_pwd, "abc123");
        Uc.type(form, R.id.et_re_pwd, "abc123");
        StandIn.tapLabelled(form.findViewById(R.id.iv_cipher_eye), "显示密码"); // each password typed shows
        StandIn.tapLabelled(form.findViewById(R.id.iv_cipher_eyelash), "显示密码");
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((TextView) form.findViewById(R.id.et_pwd)).getTransformationMethod());
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((TextView) form.findViewById(R.id.et_re_pwd)).getTransformationMethod());
        Uc.click(form.findViewById(R.id.select_country));
        assertTrue(pickCountry("中国香港").contains("中国大陆"));
        // The label joins the region name with its dialling code.
        assertEquals("(中国香港)+852", Uc.text(form, R.id.tv_select_country));
        Uc.type(form, R.id.et_phone, "13900000009");
        Uc.click(form.findViewById(R.id.tv_get_valid_code));
        Uc.waitForToast("验证码已发送，请注意查收");
        Uc.type(form, R.id.et_validcode, Uc.smsCode(store, "13900000009"));
        StandIn.tapLabelled(form.findViewById(R.id.iv_class_invitation_code), "扫一扫"); // the class code's scan
        // Reading the started activity also consumes it, so the later nextStarted check sees the
        // login screen.
        assertEquals("com.rallevel.screencenter.ScreenMainActivity", Uc.nextStarted());
        ((CheckBox) form.findViewById(R.id.cb_service_detail)).setChecked(true);
        Uc.click(form.findViewById(R.id.tv_register));
        Uc.waitForToast("注册成功");
        // After success, the app asks for the login screen.
        assertEquals(LoginActivity.class.getName(), Uc.nextStarted());
        // The stored row holds the typed user name, the student number from the first screen, and
        // 852, the number shown with 中国香港.
        assertNotNull(store.first("users", "userName", "newstudent", "employeeNumber", "S2024001", "nationality", "852"));

        LoginActivity login = LoginTest.loginScreen();
        LoginTest.logIn(login, "newstudent", "abc123");
        // Login finishes asynchronously; a token in GlobalVariables marks it done.
        StandIn.waitFor(() -> GlobalVariables.getToken() != null);
        // Uc.signIn gives role 1 to any user type other than 2, and a student account is expected
        // to get the same here.
        assertEquals(1, GlobalVariables.getRole());
    }

    @Test
    public void aRegisteredNumberIsRefused() {
        Uc.store();
        Activity judge = Uc.container(JudgeSchoolFragment.class, null);
        Uc.pickSchool(0x1212);
        ((RadioButton) judge.findViewById(R.id.rb_identity_teacher)).setChecked(true);
        Uc.type(judge, R.id.et_stuId, "T0001");
        Uc.type(judge, R.id.et_user_name, "Teacher Wang");
        // Here the birth date is typed straight into the field instead of chosen with the picker.
        Uc.type(judge, R.id.tv_date_birth, "1985-03-01");
        Uc.click(judge.findViewById(R.id.bu_next_step));
        // The server refuses at this step, so no account form opens.
        Uc.waitForToast("该工号/学号已注册，请直接登录");
        StandIn.tapLabelled(judge.findViewById(R.id.toolbar_back), "返回"); // the bar's 返回 closes the screen
        assertTrue(judge.isFinishing());
    }

    /** Taps the country in the list screen just opened; all the names it listed. */
    private static List<String> pickCountry(String name) {
        // The list screen is the activity just started; opening it consumes that intent.
        RecyclerView rv = Uc.openNext().findViewById(R.id.rv_list);
        // Robolectric does no layout by itself, so the list is measured and laid out over 720x4000
        // pixels to create its child rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        List<String> names = new ArrayList<>();
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i)).getText().toString());
            // If the name appears more than once, the last match is kept; if it never appears, row
            // stays null.
            row = name.equals(names.get(i)) ? rv.getChildAt(i) : row;
        }
        Uc.click(row);
        return names;
    }

    /**
     * Uc.openNext throws AssertionError while nothing has been started; turning that into null
     * lets waitFor keep polling.
     */
    private static Activity nextOrNull() {
        try {
            return Uc.openNext();
        } catch (AssertionError e) {
            return null;
        }
    }
}
