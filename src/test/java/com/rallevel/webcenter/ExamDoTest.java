package com.rallevel.webcenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.webcenter.app.zjy.student.exam.ExamDoActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student does a zjy exam: answers are saved, an unanswered submit asks first, the submit is scored. */
public class ExamDoTest extends WebTestBase {

    @Test
    public void doExamAnswerAndSubmit() throws Exception {
        login("stu1", 1);
        JsonObject exam = new JsonObject();
        exam.addProperty("examId", "ex1");
        exam.addProperty("courseOpenId", "course1");
        exam.addProperty("openClassId", "class1");
        exam.addProperty("examTermTimeId", "ext1");
        exam.addProperty("title", "Midterm exam");
        // The exam reaches the screen as one JSON string in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDoActivity.class)
                .putExtra("ykt_bundle_data", exam.toString());
        ExamDoActivity activity = Robolectric.buildActivity(ExamDoActivity.class, intent).setup().get();
        View bottom = activity.findViewById(R.id.ll_bottom);
        // The bottom bar becoming visible is taken as the sign that the exam has loaded.
        StandIn.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        // the bottom bar the screen shows holds 上一个 and 下一题
        for (int id : new int[]{R.id.tv_last, R.id.tv_next}) {
            View v = activity.findViewById(id);
            assertEquals(bottom, v.getParent());
            // A non-zero size shows each button was laid out within the bar.
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        }

        // The web view itself is the first child of the web_view container.
        View web = ((android.view.ViewGroup) activity.findViewById(R.id.web_view)).getChildAt(0);
        Object stu = bridge(web, "stu");
        Method getInfo = stu.getClass().getMethod("getExamInfo");
        // setAccessible lets reflection call the bridge method even when its class is not public.
        getInfo.setAccessible(true);
        String info = (String) getInfo.invoke(stu);
        JsonObject sitting = store.first("webExamStus", "examId", "ex1", "stuId", "stu1");
        // The exam info handed to the page must include the uniqueId of this student's row in
        // webExamStus.
        assertEquals(true, info.contains(Store_str(sitting, "uniqueId")));

        answer(activity, "q1", "A");
        // The save is asynchronous; the test polls until the sitting's answers hold A for q1.
        StandIn.waitFor(() -> "A".equals(Store_str(sitting.getAsJsonObject("answers"), "q1")));

        // the page's own thread asks through the bridge to hand in with q2 open: the screen asks first
        Method isSubmit = stu.getClass().getMethod("isSubmit", int.class);
        isSubmit.setAccessible(true);
        // isSubmit is invoked off the main thread, the way a page calls into a bridge; join waits
        // for that call to return before the dialog is looked for.
        Thread page = new Thread(() -> {
            try {
                isSubmit.invoke(stu, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        page.start();
        page.join();
        // The warning comes because q2 has no answer; cancelling leaves the exam open.
        Dialog asked = waitDialog("当前有题目未作答");
        asked.findViewById(com.prinono.widget.R.id.widget_sweet_cancel).performClick();
        StandIn.waitFor(() -> !asked.isShowing());

        // q2 is still unanswered: the submit button asks first
        activity.findViewById(R.id.toolbar_right).performClick();
        Dialog ask = waitDialog("当前有题目未作答");
        // Confirming submits despite the unanswered question.
        ask.findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        waitDialog("提交成功");
        assertEquals(1, sitting.get("state").getAsInt());
        // With only q1 answered, the expected score is 50.
        assertEquals(50.0, sitting.get("score").getAsDouble(), 0.001);
        // Exactly one answer row is stored for this student.
        assertEquals(1, store.find("zjyExamAnswers", "examId", "ex1", "stuId", "stu1").size());

        // opened again once handed in: the screen says there is nothing to do, without the bottom bar
        ExamDoActivity again = Robolectric.buildActivity(ExamDoActivity.class, intent).setup().get();
        TextView empty = again.findViewById(R.id.tv_empty);
        StandIn.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", empty.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void twoStudentsSittingTheExamAtOnceKeepTheirOwnAnswers() throws Exception {
        // stu1 answers q1 A on his exam screen; his sitting still open, stu2 answers q1 C on hers
        String exam = "{\"examId\":\"ex1\",\"courseOpenId\":\"course1\",\"openClassId\":\"class1\",\"examTermTimeId\":\"ext1\",\"title\":\"Midterm exam\"}";
        // stu2 needs a user row before signing in; stu1 is already in the seed.
        store.insert("users", new com.google.gson.JsonParser().parse("{\"userId\":\"stu2\",\"displayName\":\"Student Zhao\"}").getAsJsonObject());
        // Each pair is a student id and that student's choice for q1; each pass signs in, opens a
        // new screen and answers.
        for (String[] s : new String[][]{{"stu1", "A"}, {"stu2", "C"}}) {
            login(s[0], 1);
            ExamDoActivity screen = Robolectric.buildActivity(ExamDoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ExamDoActivity.class).putExtra("ykt_bundle_data", exam)).setup().get();
            // isShown holds only when the bar and all its ancestors are visible.
            StandIn.waitFor(() -> screen.findViewById(R.id.ll_bottom).isShown());
            answer(screen, "q1", s[1]);
            // Waits until this student's own sitting row holds the choice.
            StandIn.waitFor(() -> s[1].equals(Store_str(store.first("webExamStus", "examId", "ex1", "stuId", s[0]).getAsJsonObject("answers"), "q1")));
        }
        // After stu2's save, stu1's answer is still A, so the two sittings did not share a row.
        assertEquals("A", Store_str(store.first("webExamStus", "examId", "ex1", "stuId", "stu1").getAsJsonObject("answers"), "q1"));
    }

    /** The exam page saves a student's answer to a question through the screen's stu bridge. */
    public static void answer(ExamDoActivity screen, String question, String answer) throws Exception {
        // The screen's web view field is read directly and handed to bridge to get the stu object.
        Object stu = bridge(screen.mX5WebView, "stu");
        Method submit = stu.getClass().getMethod("submitQuestion", String.class, int.class, String.class, String.class, String.class, float.class);
        submit.setAccessible(true);
        // Only the question id and the answer vary; the other arguments are fixed at 1, empty
        // strings and 0.
        submit.invoke(stu, question, 1, answer, "", "", 0f);
    }

    /**
     * Shorthand for Store.str, called with its full package name because Store is not imported
     * here.
     */
    private static String Store_str(JsonObject o, String f) {
        return standin.server.Store.str(o, f);
    }
}
