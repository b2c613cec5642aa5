/*
 * Opens the student's homework record and exam record through their ARouter routes and builds each
 * activity from the intent the route started. It reads the page data that the activity keeps in
 * its private data field. Each test first checks stu1's own record: his score, and his answer and
 * right flag for each question. It then logs in stu2 and rebuilds the same intent to check that
 * another student gets an empty notice and no page data.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.student.ExamRecordActivity;
import com.rallevel.faceteach.app.other.student.HomeworkRecordActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The student's homework and exam records, opened by their routes: the page gets his answers and score. */
public class StuRecordTest extends StuTestBase {

    /**
     * Reads the activity's own field named data by reflection; getDeclaredField looks only at the
     * runtime class, not its superclasses, and any reflection failure fails the test as an
     * AssertionError.
     */
    private static String pageData(Activity a) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField("data");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeworkRecordShowsHisAnswersAndScoreButNotAnothers() {
        // hs9 records stu1's answers, A for hq1 and C for hq2, with 60.0 scored.
        store.insert("webHomeworkStus", new JsonParser().parse("{\"homeworkStuId\":\"hs9\",\"homeworkId\":\"hw1\",\"stuId\":\"stu1\","
                + "\"openClassId\":\"class1\",\"state\":1,\"getScore\":\"60.0\",\"answers\":{\"hq1\":\"A\",\"hq2\":\"C\"}}").getAsJsonObject());
        login("stu1", 1);
        ARouter.getInstance().build("/faceteach/HomeworkRecordActivity")
                .withString("ykt_homework_id", "hw1").withString("ykt_course_open_id", "course1")
                .withString("ykt_open_class_id", "class1").withString("ykt_name", "Chapter 1 exercises")
                .withString("ykt_homework_stu_id", "hs9").navigation();
        // The route's started intent is taken from the application so that the activity can be
        // built from it under Robolectric.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeworkRecordActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(HomeworkRecordActivity.class, intent).setup().get();
        assertLoadingSays(a.findViewById(com.rallevel.faceteach.R.id.loading)); // shown while the record loads
        // The test waits for the data field to be set before parsing it, since the record loads
        // after the activity starts.
        StandIn.waitFor(() -> pageData(a) != null);
        JsonObject data = new JsonParser().parse(pageData(a)).getAsJsonObject();
        assertEquals("60.0", data.get("getScore").getAsString());
        assertEquals("A", data.getAsJsonArray("questions").get(0).getAsJsonObject().get("studentAnswer").getAsString());
        // The second question, answered C, is marked wrong (isRight 0).
        assertEquals(0, data.getAsJsonArray("questions").get(1).getAsJsonObject().get("isRight").getAsInt());
        waitText(root(a), "Chapter 1 exercises");
        // 上一题 and 下一题 sit in the bar that a failed load hides
        assertInside(a.findViewById(com.rallevel.faceteach.R.id.ll_bottom), a.findViewById(com.rallevel.faceteach.R.id.tv_last));
        assertInside(a.findViewById(com.rallevel.faceteach.R.id.ll_bottom), a.findViewById(com.rallevel.faceteach.R.id.tv_next));

        // another student cannot read this record
        login("stu2", 1);
        // The same intent, with hs9 in it, is rebuilt under stu2 so that only the logged-in
        // student differs.
        Activity other = Robolectric.buildActivity(HomeworkRecordActivity.class, intent).setup().get();
        waitToast("暂无作答记录");
        // the empty notice says so, where his own record did not show it
        assertShows(other.findViewById(com.rallevel.faceteach.R.id.tv_empty));
        // For comparison, stu1's page left the empty notice gone.
        assertEquals(android.view.View.GONE, a.findViewById(com.rallevel.faceteach.R.id.tv_empty).getVisibility());
        assertEquals(null, pageData(other));
    }

    @Test
    public void examRecordShowsHisAnswersAndScoreButNotAnothersSitting() {
        // es9 holds stu1's answers and 50 points for q1, with no score listed for q2.
        store.insert("webExamStus", new JsonParser().parse("{\"stuExamId\":\"es9\",\"examId\":\"ex1\",\"stuId\":\"stu1\","
                + "\"state\":1,\"score\":50,\"answers\":{\"q1\":\"A\",\"q2\":\"C\"},\"questionScores\":{\"q1\":50}}").getAsJsonObject());
        login("stu1", 1);
        ARouter.getInstance().build("/faceteach/ExamRecordActivity").withString("ykt_bundle_data",
                "{\"courseOpenId\":\"course1\",\"openClassId\":\"class1\",\"examId\":\"ex1\",\"examStuId\":\"es9\",\"title\":\"Midterm exam\"}").navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamRecordActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ExamRecordActivity.class, intent).setup().get();
        StandIn.waitFor(() -> pageData(a) != null);
        JsonObject data = new JsonParser().parse(pageData(a)).getAsJsonObject();
        assertEquals("Midterm exam", data.get("title").getAsString());
        // The total comes back as the string 50, while q1's own score is read as the number 50.0.
        assertEquals("50", data.get("getScore").getAsString());
        JsonObject q1 = data.getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("A", q1.get("studentAnswer").getAsString());
        assertEquals(1, q1.get("isRight").getAsInt());
        assertEquals(50.0, q1.get("getScore").getAsDouble(), 0);
        assertEquals(0, data.getAsJsonArray("questions").get(1).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility()); // no empty notice over his record
        // 下一题 shows in the bottom bar and turns the page's question
        View next = waitText(root(a), "下一题");
        // The next button must be a direct child of the bottom bar and must be laid out with a
        // size before it is clicked.
        assertEquals(a.findViewById(R.id.ll_bottom), next.getParent());
        StandIn.waitFor(() -> next.getWidth() > 0 && next.getHeight() > 0);
        click(next);
        // Clicking next loads the nextQues script URL into the web view behind mX5WebView, read
        // back through the WebView's Robolectric shadow.
        assertEquals("javascript:nextQues()", Shadows.shadowOf((android.webkit.WebView) ((ExamRecordActivity) a).mX5WebView.getView()).getLastLoadedUrl());

        // another student cannot read this sitting, and gets no question to turn
        login("stu2", 1);
        Activity other = Robolectric.buildActivity(ExamRecordActivity.class, intent).setup().get();
        waitText(root(other), "暂无考试记录");
        assertEquals(null, pageData(other));
        // With no sitting to show, neither the previous nor the next button is visible.
        assertFalse(other.findViewById(R.id.tv_last).isShown() || other.findViewById(R.id.tv_next).isShown());
    }
}
