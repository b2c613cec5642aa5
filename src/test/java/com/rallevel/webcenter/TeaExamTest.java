/*
 * Checks the teacher's exam screens reached through the web center route with data type 17: the
 * unread students' list and the correcting page. On that page one question gets a part score, the
 * sitting is marked, then the second student is picked from the menu and marked too. Two sittings
 * are put straight into the store, and the test polls those records for the server's updates.
 * invoke wraps reflective calls so that the script bridge can be polled inside wait lambdas;
 * TeaHomeworkTest uses it as well.
 */
package com.rallevel.webcenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.webcenter.app.zjy.teacher.exam.other.CorrectingExamActivity;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The teacher's exam pages from the class's exam list (data type 17): students' list and correcting. */
public class TeaExamTest extends WebTestBase {

    @Test
    public void examInfoListAndCorrecting() throws Exception {
        JsonObject s = new JsonObject();
        s.addProperty("stuExamId", "es1");
        s.addProperty("uniqueId", "eu1");
        s.addProperty("examId", "ex1");
        s.addProperty("stuId", "stu1");
        s.addProperty("openClassId", "class1");
        s.addProperty("state", 1);
        s.addProperty("score", 50.0);
        JsonObject answers = new JsonObject();
        answers.addProperty("q1", "A");
        answers.addProperty("q2", "C");
        s.add("answers", answers);
        // Kept so the waits below can watch this sitting change.
        JsonObject sitting = store.insert("webExamStus", s);
        store.insert("users", new com.google.gson.JsonParser().parse("{\"userId\":\"stu2\",\"displayName\":\"Student Zhao\"}").getAsJsonObject());
        // The copy is for the second student; the id field copied over from s is removed before it
        // is inserted as a second sitting.
        JsonObject second = s.deepCopy();
        second.remove("id");
        second.addProperty("stuExamId", "es2");
        second.addProperty("uniqueId", "eu2");
        second.addProperty("stuId", "stu2");
        store.insert("webExamStus", second);
        login("tea1", 0);

        // A copy, so that setting previewType does not change the stored exam.
        JsonObject exam = store.first("zjyExams", "examId", "ex1").deepCopy();
        exam.addProperty("previewType", 0);
        ARouter.getInstance().build("/web_center/WebCenterActivity").withString("ykt_bundle_data", exam.toString())
                .withInt("ykt_data_type", 17).navigation();
        Activity main = startedNext(MainActivity.class);
        Activity info = startedNext(main, ContainerActivity.class);
        RecyclerView unread = info.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        // On this screen the pager's id is view_page.
        TeaHomeworkTest.fillsBelowTabs(info.findViewById(R.id.view_page), info.findViewById(R.id.tab_layout));
        unread.getChildAt(0).performClick();
        CorrectingExamActivity correcting = startedNext(info, CorrectingExamActivity.class);
        Object stu = bridge(correcting.mX5WebView, "stu");
        java.lang.reflect.Method examInfo = stu.getClass().getMethod("getExamInfo");
        examInfo.setAccessible(true);
        // The bridge returns the exam data only once the page has loaded it.
        StandIn.waitFor(() -> invoke(examInfo, stu) != null);
        // the page gives q2 a part score and reports its auto scoring, then the mark is submitted
        java.lang.reflect.Method score = stu.getClass().getMethod("saveStuExamScore", String.class, float.class, String.class, String.class);
        score.setAccessible(true);
        // Gives q2 a score of 20 in sitting es1.
        score.invoke(stu, "q2", 20f, "", "es1");
        StandIn.waitFor(() -> sitting.has("questionScores"));
        correcting.findViewById(R.id.tv_submit).performClick();
        alert(correcting.mX5WebView, "{\"type\":1,\"flag\":true,\"content\":\"已自动评分\"}");
        StandIn.waitFor(() -> sitting.get("state").getAsInt() == 2);
        // The sitting's 50 plus the 20 given to q2 makes 70.
        assertEquals(70.0, sitting.get("score").getAsDouble(), 0.001);
        assertEquals(1, store.first("zjyExamAnswers", "examId", "ex1", "stuId", "stu1").get("marked").getAsInt());
        // the second student picked from the menu is the one whose sitting is marked next
        Object shown = invoke(examInfo, stu);
        ((android.support.v7.widget.ActionMenuView) correcting.findViewById(R.id.action_menu)).getMenu().performIdentifierAction(1, 0);
        // A reference comparison: any newly returned exam info counts as the switch.
        StandIn.waitFor(() -> invoke(examInfo, stu) != shown);
        correcting.findViewById(R.id.tv_submit).performClick();
        alert(correcting.mX5WebView, "{\"type\":1,\"flag\":true,\"content\":\"已自动评分\"}");
        StandIn.waitFor(() -> second.get("state").getAsInt() == 2);
    }

    /**
     * Turns the checked exceptions of a reflective call into unchecked ones, so the call can run
     * inside the lambdas passed to the waits.
     */
    static Object invoke(java.lang.reflect.Method m, Object target) {
        try {
            return m.invoke(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
