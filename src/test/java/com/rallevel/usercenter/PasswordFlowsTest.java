package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import com.rallevel.usercenter.app.pwdregister.bindaccount.BindAccountFragment;
import com.rallevel.usercenter.app.pwdregister.bindphone.BindPhoneFragment;
import com.rallevel.usercenter.app.pwdregister.forgetpwd.ForgetPwdFragment;
import com.rallevel.usercenter.app.pwdregister.selectusername.SelectUserNameActivity;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/**
 * Forgot password, bind phone, bind account and choose user name: each reaches the server with
 * the SMS code it sent and reports its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordFlowsTest {

    @Test
    public void forgotPasswordResetsItToTheOneTheAnswerNames() {
        // The store is kept so that both the SMS code and the new password can be read straight
        // from it later.
        Store store = Uc.store();
        Activity screen = Uc.container(ForgetPwdFragment.class, null);
        // Posts the school result the search screen would hand back, under this fragment's request
        // code.
        Uc.pickSchool(4626);
        Uc.type(screen, R.id.et_user_id, "teacher");
        Uc.type(screen, R.id.et_phone, "13800000001");
        Uc.click(screen.findViewById(R.id.tv_get_valid_code));
        // The code is read from the store only after this toast, which comes once the server has
        // answered the code request.
        Uc.waitForToast("验证码已发送至13800000001");
        Uc.type(screen, R.id.et_validcode, Uc.smsCode(store, "13800000001"));
        Uc.click(screen.findViewById(R.id.tv_reset));
        // The new password comes back in a dialog rather than a toast, so the test waits until a
        // dialog exists.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The password is taken from the store rather than fixed in the test, because the server
        // chose it and the dialog must show that same one.
        String pwd = Store.str(store.first("users", "userName", "teacher"), "password");
        assertTrue(Uc.dialogContent().contains(pwd));
        // A login through the server's auth route proves the stored password is the one that
        // works; a refused login returns null.
        assertNotNull(StandIn.server().routes().auth().login("teacher", pwd));
    }

    @Test
    public void aWrongPhoneIsAnsweredWithTheServersMessage() {
        // Only reset here; nothing is read back from the store.
        Uc.store();
        Activity screen = Uc.container(ForgetPwdFragment.class, null);
        Uc.pickSchool(4626);
        Uc.type(screen, R.id.et_user_id, "teacher");
        // No code entry follows, because the refusal comes at the get-code step.
        Uc.type(screen, R.id.et_phone, "13999999999");
        Uc.click(screen.findViewById(R.id.tv_get_valid_code));
        Uc.waitForToast("用户名、学校与手机号码不匹配");
    }

    @Test
    public void bindPhoneStoresTheNewNumber() {
        Store store = Uc.store();
        // Signs the user in the way the app's login presenter does, so the bind screen acts for
        // this user.
        Uc.signIn(store, "student");
        Bundle args = new Bundle();
        // The user name reaches the fragment inside the args bundle, as the container passes it.
        args.putString("ykt_user_name", "student");
        Activity screen = Uc.container(BindPhoneFragment.class, args);
        // Uc.bindPhone enters the number, requests and types the code, confirms, and waits for the
        // success toast.
        Uc.bindPhone(store, screen, "13700000002");
        // The row is looked up by userId stu1, the id the student user has in the seed.
        assertEquals("13700000002", Store.str(store.first("users", "userId", "stu1"), "mobile"));
    }

    @Test
    public void bindAccountSetsTheNewPassword() {
        Store store = Uc.store();
        // The extra key/value pairs mark the copied student row with needBind and a displayName;
        // the test expects the login below to lead to the bind-account fragment.
        Uc.addUser(store, "oldaccount", "123456", "needBind", "1", "displayName", "Old Account");
        // From the login screen, which hands the password tried there on as the old one; the
        // server checks it.
        LoginTest.logIn(LoginTest.loginScreen(), "oldaccount", "123456");
        // Login answers asynchronously, so the test waits until the app has asked to start the
        // next activity.
        StandIn.waitFor(() -> Shadows.shadowOf(Uc.app()).peekNextStartedActivity() != null);
        Activity screen = Uc.openNext();
        // The started activity is a ContainerActivity; its fragment extra tells which screen it
        // hosts.
        assertEquals(BindAccountFragment.class.getCanonicalName(),
                screen.getIntent().getStringExtra(ContainerActivity.FRAGMENT));
        assertTrue(Uc.dialogContent().contains("需要完善信息"));
        Uc.pickSchool(0x1212);
        Uc.type(screen, R.id.et_user_name, "Old Account");
        Uc.type(screen, R.id.et_pwd, "abc456");
        Uc.type(screen, R.id.et_re_pwd, "abc456");
        StandIn.tapLabelled(screen.findViewById(R.id.iv_cipher_eye), "显示密码"); // each password typed shows
        StandIn.tapLabelled(screen.findViewById(R.id.iv_cipher_eyelash), "显示密码");
        // Both fields must now use HideReturnsTransformationMethod, the visible form, so each eye
        // toggles its own field.
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((TextView) screen.findViewById(R.id.et_pwd)).getTransformationMethod());
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((TextView) screen.findViewById(R.id.et_re_pwd)).getTransformationMethod());
        Uc.type(screen, R.id.et_phone, "13600000003");
        Uc.click(screen.findViewById(R.id.tv_get_valid_code));
        // This screen's toast wording differs from the forgot-password one, and the text is
        // matched exactly.
        Uc.waitForToast("验证码已发送，请注意查收");
        Uc.type(screen, R.id.et_validcode, Uc.smsCode(store, "13600000003"));
        Uc.click(screen.findViewById(R.id.tv_reset));
        Uc.waitForToast("密码更改成功,可前往登录");
        // The new password is proven at the server by logging in with it, not only by the toast.
        assertNotNull(StandIn.server().routes().auth().login("oldaccount", "abc456"));
    }

    @Test
    public void selectUserNameKeepsTheChosenName() {
        Store store = Uc.store();
        // isNeedMergeUserName and secondUserName give this account a second name to choose.
        Uc.addUser(store, "twonames", "123456", "isNeedMergeUserName", "1", "secondUserName", "twonames2");
        UserEntity user = Uc.signIn(store, "twonames");
        // The screen receives the password only through this entity, which is handed to it in the
        // intent.
        user.setPassword("123456");
        Activity screen = Uc.open(SelectUserNameActivity.class,
                new Intent(Uc.app(), SelectUserNameActivity.class).putExtra(UserEntity.TAG, user));
        // Chooses the second name; the checks below expect it to be twonames2.
        Uc.click(screen.findViewById(R.id.bt_second_username));
        Uc.type(screen, R.id.et_phone, "13500000004");
        Uc.click(screen.findViewById(R.id.tv_get_valid_code));
        Uc.waitForToast("验证码已发送，请注意查收");
        Uc.type(screen, R.id.et_validcode, "000000"); // a wrong code: the server keeps the old name
        Uc.click(screen.findViewById(R.id.bt_username_submit));
        // Submitting first asks for confirmation in a dialog.
        Uc.confirmDialog();
        Uc.waitForToast("验证码错误");
        // After the refusal, the locally stored name is still the old one.
        assertEquals("twonames", GlobalVariables.getUserName());
        // No new code is requested; the one stored earlier for this number is used.
        Uc.type(screen, R.id.et_validcode, Uc.smsCode(store, "13500000004"));
        Uc.click(screen.findViewById(R.id.bt_username_submit));
        // The confirmation dialog names the chosen name before it is sent.
        assertTrue(Uc.dialogContent().contains("twonames2"));
        Uc.confirmDialog();
        // Waiting for the screen to finish keeps the checks below from running before the change
        // has been handled.
        StandIn.waitFor(screen::isFinishing);
        // Both the server row, same userId with the new userName, and the local global name must
        // show the change.
        assertNotNull(store.first("users", "userId", "id-twonames", "userName", "twonames2"));
        assertEquals("twonames2", GlobalVariables.getUserName());
    }
}
