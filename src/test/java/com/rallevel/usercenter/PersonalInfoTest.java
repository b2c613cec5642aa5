package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.usercenter.app.personal.PersonalInfoActivity;
import com.rallevel.usercenter.app.pwdregister.bindphone.BindPhoneFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/**
 * The personal info screen shows the stored profile and saves an edit that the next read returns.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * The profile loads asynchronously; the user-name field turning non-empty is taken as the sign
     * that it has arrived.
     */
    private static Activity openProfile() {
        Activity screen = Uc.open(PersonalInfoActivity.class, new Intent(Uc.app(), PersonalInfoActivity.class));
        StandIn.waitFor(() -> !Uc.text(screen, R.id.tv_username).isEmpty());
        return screen;
    }

    @Test
    public void showsTheProfileAndSavesAnEdit() {
        Store store = Uc.store();
        Uc.signIn(store, "teacher");
        Activity screen = openProfile();
        assertEquals("Teacher Wang", Uc.text(screen, R.id.tv_username));
        assertEquals("teacher@school.example", Uc.text(screen, R.id.tv_email));
        assertEquals("13800000001", Uc.text(screen, R.id.tv_phone));
        assertEquals(Intent.ACTION_PICK, StandIn.tapOpens(screen.findViewById(R.id.iv_avator), "头像").getAction()); // the avatar row opens the photo picker

        // The edits go into the same text views that display the values.
        Uc.type(screen, R.id.tv_email, "wang@new.example");
        Uc.type(screen, R.id.tv_qq, "20001");
        Uc.click(screen.findViewById(R.id.btn_confirm));
        Uc.waitForToast("保存成功");

        // A new screen reads the profile from the server again, so matching values show that the
        // save was stored and not only left in the old views.
        Activity again = openProfile();
        assertEquals("wang@new.example", Uc.text(again, R.id.tv_email));
        assertEquals("20001", Uc.text(again, R.id.tv_qq));
    }

    @Test
    public void aProfileWithoutPhoneOrBirthdayShowsWhereToSetThem() {
        Store store = Uc.store();
        JsonObject unset = new JsonObject();
        // Empty strings make the phone and birthday unset in the stored row.
        unset.addProperty("mobile", "");
        unset.addProperty("birthday", "");
        store.update("users", "userId", "stu1", unset);
        Uc.signIn(store, "student");
        Activity screen = openProfile();
        TextView phone = screen.findViewById(R.id.tv_phone);
        // Takes the text, or the hint when the text is empty, so the check holds whichever way the
        // screen presents the label.
        assertEquals("手机号码", phone.getText().length() > 0 ? phone.getText().toString() : String.valueOf(phone.getHint()));
        TextView birth = screen.findViewById(R.id.tv_birth);
        assertEquals("出生日期", birth.getText().length() > 0 ? birth.getText().toString() : String.valueOf(birth.getHint()));
        View phoneRow = screen.findViewById(R.id.rl_phone);
        // A row with no laid-out size could not be tapped by a user, so its size is checked before
        // it is clicked.
        assertTrue(phoneRow.getWidth() > 0 && phoneRow.getHeight() > 0);
        Uc.click(phoneRow);
        // The binding it opens binds the number to the student, and the profile then shows it.
        Activity bind = Uc.openNext();
        assertEquals(BindPhoneFragment.class.getCanonicalName(), bind.getIntent().getStringExtra(ContainerActivity.FRAGMENT));
        Uc.bindPhone(store, bind, "13700000009");
        assertEquals("13700000009", Store.str(store.first("users", "userId", "stu1"), "mobile"));
        // The profile screen that was opened first now shows the number, without being reopened.
        assertEquals("13700000009", Uc.text(screen, R.id.tv_phone));
    }

    @Test
    public void aBadEmailIsRefused() {
        Store store = Uc.store();
        Uc.signIn(store, "student");
        Activity screen = openProfile();
        // A value with no @ in it.
        Uc.type(screen, R.id.tv_email, "not-an-email");
        Uc.click(screen.findViewById(R.id.btn_confirm));
        Uc.waitForToast("请填写正确的邮箱地址");
        // The stored email is still the seeded one, so nothing was saved.
        assertEquals("student@school.example", Store.str(store.first("users", "userId", "stu1"), "email"));
    }
}
