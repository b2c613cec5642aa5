/*
 * Opens the teacher's exam and homework preview pages through their ARouter paths and checks the
 * paper JSON each page keeps in its private data field. Each navigation is followed by one opened
 * call in the same order, because getNextStartedActivity hands back recorded starts one at a time.
 * The homework test also covers an id with no paper, which is refused with a toast and the empty
 * notice.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.FtTestBase;
import com.rallevel.faceteach.app.other.teacher.ExamPreviewActivity;
import com.rallevel.faceteach.app.other.teacher.HomeworkPreviewActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** The teacher previews an exam and a homework by their routes: the page gets the paper with its right answers. */
public class TeaPreviewTest extends FtTestBase {

    private static String pageData(Activity a) {
        try {
            // Only the activity's own declared fields are searched; a reflection failure is
            // rethrown as an AssertionError so the test fails.
            java.lang.reflect.Field f = a.getClass().getDeclaredField("data");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity opened(Class<? extends Activity> type) {
        // Checks the recorded intent's target class before building it, so a navigation to the
        // wrong page fails here rather than later.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void examPreviewShowsThePaperWithAnswers() {
        login("tea1", 0);
        ARouter.getInstance().build("/faceteach/ExamPreviewActivity").withString("ykt_id", "ex1")
                .withString("ykt_name", "Midterm exam").navigation();
        Activity exam = opened(ExamPreviewActivity.class);
        StandIn.waitFor(() -> pageData(exam) != null);
        JsonObject e = new JsonParser().parse(pageData(exam)).getAsJsonObject();
        assertEquals("Midterm exam", e.get("title").getAsString());
        // Index 1 is the second question; its answer being present shows the preview carries the
        // right answers.
        assertEquals("B", e.getAsJsonArray("questions").get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void homeworkPreviewShowsThePaperAndAMissingOneIsRefused() {
        login("tea1", 0);
        ARouter.getInstance().build("/faceteach/HomeworkPreviewActivity").withString("homeworkId", "hw1")
                .withString("homeworkTitle", "Chapter 1 exercises").navigation();
        Activity hw = opened(HomeworkPreviewActivity.class);
        // Checked right after setup and before the wait, while the paper is still loading.
        assertLoadingSays(hw.findViewById(com.rallevel.faceteach.R.id.loading)); // shown while the paper loads
        StandIn.waitFor(() -> pageData(hw) != null);
        JsonObject h = new JsonParser().parse(pageData(hw)).getAsJsonObject();
        assertEquals("Chapter 1 exercises", h.get("title").getAsString());
        assertEquals("3 + 4 = ?", h.getAsJsonArray("questions").get(0).getAsJsonObject().get("title").getAsString());

        // a homework that is gone
        ARouter.getInstance().build("/faceteach/HomeworkPreviewActivity").withString("homeworkId", "nope").navigation();
        Activity gone = opened(HomeworkPreviewActivity.class);
        waitToast("作业不存在");
        // the empty notice says so, where the paper did not show it
        assertShows(gone.findViewById(com.rallevel.faceteach.R.id.tv_empty));
        // The first page's empty notice stays GONE because its paper did load.
        assertEquals(android.view.View.GONE, hw.findViewById(com.rallevel.faceteach.R.id.tv_empty).getVisibility());
    }
}
