/*
 * Walks the school login from the login screen. A long press on the login button opens
 * LoginXActivity, and confirming there without a school leaves no token. The school field starts
 * SearchSchoolActivity for a result, which the test builds itself and whose chosen row it hands
 * back. A second confirm then signs the teacher in. find searches the view tree depth first for a
 * shown TextView containing a text, so the test can tap a school row by its words.
 */
package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.app_zjy.widget.searchschool.SearchSchoolActivity;
import com.rallevel.usercenter.app.login.LoginActivity;
import com.rallevel.usercenter.app.login.LoginXActivity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.MainActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import standin.server.Store;

/** The school login: a long press on the login button, a school picked in the school search, name and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginXTest {

    @Test
    public void teacherLogsInAtHisSchool() {
        Store store = Uc.store();
        LoginActivity login = LoginTest.loginScreen();
        // A long press, not a click, on the login button opens the school login.
        login.findViewById(R.id.btn_login).performLongClick();
        Activity screen = Uc.openNext();
        assertEquals(LoginXActivity.class, screen.getClass());

        // Confirm with no school picked does nothing.
        Uc.type(screen, R.id.text1, "teacher");
        Uc.type(screen, R.id.text2, "123456");
        Uc.click(screen.findViewById(R.id.button3));
        Uc.idleFor(500);
        assertNull(GlobalVariables.getToken());

        Uc.click(screen.findViewById(R.id.filter_edit));
        // The school field asks SearchSchoolActivity for a result. The test builds that activity
        // from the same intent, because Robolectric records the start but does not run it.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Activity search = Robolectric.buildActivity(SearchSchoolActivity.class, asked.intent).setup().get();
        Uc.click(search.findViewById(com.rallevel.app_zjy.R.id.toolbar_right)); // the list from the server
        View[] row = new View[1];
        StandIn.waitFor(() -> (row[0] = find(search.getWindow().getDecorView(), "Standin Vocational College")) != null);
        View v = row[0];
        // The matched TextView may not take taps itself. Climbing parents until one has a click
        // listener finds the row, and the loop stops at the root if none has one.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Uc.click(v);
        ShadowActivity picked = Shadows.shadowOf(search);
        // Passes the search page's result code and intent back to the school login, as happens
        // when the search page finishes.
        Shadows.shadowOf(screen).receiveResult(asked.intent, picked.getResultCode(), picked.getResultIntent());
        Uc.idle();
        assertEquals("Standin Vocational College", Uc.text(screen, R.id.filter_edit));

        Uc.click(screen.findViewById(R.id.button3));
        StandIn.waitFor(() -> GlobalVariables.getToken() != null);
        assertEquals(Store.str(store.first("tokens", "userId", "tea1"), "token"), GlobalVariables.getToken());
        // Role 0 is the teacher's, as in LoginTest.
        assertEquals(0, GlobalVariables.getRole());
        assertEquals(MainActivity.class.getName(), Uc.nextStarted());
    }

    /**
     * Searches depth first through children in order and returns the first shown TextView whose
     * text contains the given text, or null. Views that are not shown are skipped, so off-screen
     * text is not matched.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
