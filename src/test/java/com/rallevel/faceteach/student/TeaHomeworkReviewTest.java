/*
 * Drives the teacher's homework review page end to end under Robolectric. The review helper seeds
 * a submission row in the shared store and routes to the page with a matching parcelled bean. It
 * then builds the started activity and waits until the page's private data field is filled. The
 * test checks the page order and the student's answer, then tries an empty score, an out-of-range
 * score and a valid one. Last, it rejects a second submission from the toolbar, and each outcome
 * is read back from the row's state in the store.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.FtTestBase;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.BeanZjyHomeworkBase;
import com.rallevel.faceteach.app.other.teacher.HomeworkReviewActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher reviews a student's submitted homework by its route: the submission is shown, a score marks it, a reject sends it back. */
public class TeaHomeworkReviewTest extends FtTestBase {

    private static String pageData(Activity a) {
        try {
            // getDeclaredField looks only at the activity's own class, so the field named data
            // must be declared on HomeworkReviewActivity itself, not inherited.
            java.lang.reflect.Field f = a.getClass().getDeclaredField("data");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes a test failure instead of a checked exception
            // the callers would have to handle.
            throw new AssertionError(e);
        }
    }

    private Activity review(String homeworkStuId, String stuId) {
        // The seeded row and the bean share homeworkStuId and stuId, which is how the page pairs
        // the bean with this submission; the answer A for hq1 is what the test later finds as the
        // first question's studentAnswer.
        store.insert("webHomeworkStus", new JsonParser().parse("{\"homeworkStuId\":\"" + homeworkStuId + "\",\"homeworkId\":\"hw1\",\"stuId\":\""
                + stuId + "\",\"openClassId\":\"class1\",\"state\":1,\"answers\":{\"hq1\":\"A\",\"hq2\":\"C\"}}").getAsJsonObject());
        BeanZjyHomeworkBase.BeanHomework bean = new Gson().fromJson("{\"courseOpenId\":\"course1\",\"openClassId\":\"class1\",\"homeworkId\":\"hw1\","
                + "\"homeworkStuId\":\"" + homeworkStuId + "\",\"stuId\":\"" + stuId + "\",\"title\":\"Chapter 1 exercises\"}",
                BeanZjyHomeworkBase.BeanHomework.class);
        ARouter.getInstance().build("/faceteach/HomeworkReviewActivity")
                .withParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, bean).navigation();
        // ARouter only records the start in Robolectric, so the test takes the recorded intent and
        // builds the activity from it with setup, which runs create, start and resume.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeworkReviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(HomeworkReviewActivity.class, intent).setup().get();
        // Polls until the page data is set, so callers can parse it right away.
        StandIn.waitFor(() -> pageData(a) != null);
        return a;
    }

    @Test
    public void teacherMarksOneSubmissionAndRejectsAnother() {
        login("tea1", 0);
        Activity a = review("hs9", "stu1");
        // the homework, then the score box and 提交 below it
        StandIn.assertReadsInOrder(a.findViewById(R.id.web_view), a.findViewById(R.id.et_score), a.findViewById(R.id.tv_submit));
        JsonObject data = new JsonParser().parse(pageData(a)).getAsJsonObject();
        assertEquals("A", data.getAsJsonArray("questions").get(0).getAsJsonObject().get("studentAnswer").getAsString());

        EditText score = a.findViewById(R.id.et_score);
        // With the box empty, submit is refused with a prompt for a score.
        click(a, R.id.tv_submit);
        waitToast("请输入分数");
        score.setText("150");
        click(a, R.id.tv_submit);
        waitToast("分数应在0-100之间");
        // The state is still 1 after both refused attempts, which shows neither the empty nor the
        // 150 score reached the store.
        assertEquals(1, store.first("webHomeworkStus", "homeworkStuId", "hs9").get("state").getAsInt());
        score.setText("85");
        click(a, R.id.tv_submit);
        waitToast("批阅成功");
        JsonObject marked = store.first("webHomeworkStus", "homeworkStuId", "hs9");
        assertEquals(2, marked.get("state").getAsInt());
        // The score is read back as a double, so 85 typed in is stored as 85.0.
        assertEquals(85.0, marked.get("getScore").getAsDouble(), 0);
        assertTrue(a.isFinishing());

        // A separate homeworkStuId keeps the rejection from touching the row that was just marked.
        Activity b = review("hs8", "stu2");
        click(b, R.id.toolbar_right);
        waitToast("退回成功");
        assertEquals(3, store.first("webHomeworkStus", "homeworkStuId", "hs8").get("state").getAsInt());
        assertTrue(b.isFinishing());
    }
}
