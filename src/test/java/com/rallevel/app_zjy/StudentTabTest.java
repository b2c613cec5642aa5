/*
 * Seeds a class "class2" with invite code 654321 and signs stu1 in as a student (role 1). It then
 * opens the zjy screen and checks that the tab labels fit on one line at 320 dp. Next it drives
 * the join fragment inside ContainerActivity, first with a wrong code and then with the right one.
 * Finally it checks the toasts, the new classStudents row, and that a newly built zjy screen shows
 * the joined class. The base class resets the store before the test.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.app_zjy.app.main.student.joinclass.StuJoinOpenClassFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The student's zjy tab: the courses being learnt, and joining a class with its invite code. */
public class StudentTabTest extends ZjyTestBase {

    @Test
    @Config(qualifiers = "w320dp-h2400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    public void studentSeesCoursesAndJoinsAClassByCode() {
        // The second code tried below, 654321, is this row's InviteCode, so only that attempt can
        // join class2.
        JsonObject c = new JsonObject();
        c.addProperty("openClassId", "class2");
        c.addProperty("courseOpenId", "course1");
        c.addProperty("openClassName", "Networks Evening Class");
        c.addProperty("InviteCode", "654321");
        c.addProperty("openClassState", 1);
        store.insert("classes", c);
        // login writes the user and role into GlobalVariables, so it runs before any activity is
        // built.
        login("stu1", 1);

        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        // These texts are not inserted here, so they come from the store as reset by the base
        // class.
        waitText(root(zjy), "Teacher Wang--Computer Networks");
        waitText(root(zjy), "班级：Networks Class 1");
        // on a 320 dp screen, beside 扫一扫, the tabs read 在修课程 and 今日课堂 whole on one line
        for (String tab : new String[]{"在修课程", "今日课堂"}) {
            TextView label = (TextView) waitText(root(zjy), tab);
            // getLineCount and getLayout reflect the last layout pass, so the check waits until
            // the label no longer requests layout. NATIVE graphics mode measures real glyph
            // widths, so the one-line check means something at this width.
            StandIn.waitFor(() -> !label.isLayoutRequested());
            // A label passes only if it has exactly one line and no characters ellipsized on that
            // line.
            assertTrue(tab, label.getLineCount() == 1 && label.getLayout().getEllipsisCount(0) == 0);
        }

        // the join screen (the scan screen's "enter the invite code")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, StuJoinOpenClassFragment.class.getCanonicalName());
        // ContainerActivity hosts the fragment named by its canonical class name in the FRAGMENT
        // extra.
        Activity join = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        EditText code = join.findViewById(R.id.et_class_code);
        View submit = join.findViewById(R.id.tv_submit);

        // The wrong-code toast is waited for rather than read at once, since the answer comes back
        // asynchronously.
        code.setText("000000");
        click(submit);
        StandIn.waitFor(() -> "邀请码不正确，请核对后再输入".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("654321");
        click(submit);
        // Waiting for the join screen to finish before reading the toast makes the success message
        // the latest one.
        StandIn.waitFor(join::isFinishing);
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());
        // store.first returns null when nothing matches, so a non-null result proves the
        // stu1/class2 row was written.
        assertTrue(store.first("classStudents", "openClassId", "class2", "stuId", "stu1") != null);

        // A fresh ZjyActivity is built, so the new class has to come from a new load.
        Activity again = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        waitText(root(again), "班级：Networks Evening Class");
    }
}
