package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.student.ExamRecordActivity;
import com.rallevel.faceteach.app.other.student.worngquestion.WrongQuesListActivity;
import com.rallevel.webcenter.app.zjy.student.exam.ExamDoActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The wrong questions of a homework, opened by the route the homework history uses, and of an exam, from its record and its teacher's page. */
public class StuWrongQuestionTest extends StuTestBase {

    /** A submitted attempt of hw1 (paper: hq1 answer A, hq2 answer B) with the given answers. */
    private void submitted(String stuId, String a1, String a2) {
        store.insert("webHomeworkStus", new JsonParser().parse("{\"homeworkStuId\":\"" + store.nextId() + "\",\"homeworkId\":\"hw1\","
                + "\"stuId\":\"" + stuId + "\",\"openClassId\":\"class1\",\"state\":1,\"answers\":{\"hq1\":\"" + a1 + "\",\"hq2\":\"" + a2 + "\"}}")
                .getAsJsonObject());
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void onlyHisWrongAnswersAreListedAndFilteredByKnowledgePoint() {
        store.insert("ftKnowledges", new JsonParser().parse("{\"courseOpenId\":\"course1\",\"knowledgeId\":\"k1\","
                + "\"knowledgeTitle\":\"Addition\",\"questionIds\":[\"hq1\"]}").getAsJsonObject());
        store.insert("ftKnowledges", new JsonParser().parse("{\"courseOpenId\":\"course1\",\"knowledgeId\":\"k2\","
                + "\"knowledgeTitle\":\"Doubling\",\"questionIds\":[\"hq2\"]}").getAsJsonObject());
        submitted("stu1", "C", "C");   // both wrong
        submitted("stu2", "A", "C");   // another student's answers do not count for stu1
        login("stu1", 1);

        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("id", "hw1");
        data.addProperty("courseOpenId", "course1");
        data.addProperty("openClassId", "class1");
        ARouter.getInstance().build("/faceteach/StuWrongQuesListActivity").withString("BeanWrongData", data.toString()).navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WrongQuesListActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(WrongQuesListActivity.class, intent).setup().get();

        waitText(root(a), "3 + 4 = ?");
        waitText(root(a), "5 + 5 = ?");
        ListView list = a.findViewById(R.id.lv_wrong_question);
        assertEquals(2, rows(list));
        // the 题型 and 知识点 filters above the list; a row: number, question, its knowledge point, how many missed it
        StandIn.assertReadsInOrder(a.findViewById(R.id.rl_choose_question_type), a.findViewById(R.id.rl_choose_question_knowledge),
                a.findViewById(R.id.tv_num), a.findViewById(R.id.tv_title), a.findViewById(R.id.tv_knowledge), a.findViewById(R.id.tv_count));
        // the filters sit in the bar the loading screen hides
        assertInside(a.findViewById(R.id.ll_choose_question_main), a.findViewById(R.id.rl_choose_question_knowledge));

        // knowledge point "Doubling" only
        click(a, R.id.rl_choose_question_knowledge);
        android.widget.PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView points = pop.getContentView().findViewById(R.id.lv_knowledge);
        StandIn.waitFor(() -> points.getAdapter().getCount() == 2);
        StandIn.assertReadsInOrder(points, pop.getContentView().findViewById(R.id.tv_sure));
        Shadows.shadowOf(points).performItemClick(1);
        touch(pop.getContentView().findViewById(R.id.tv_sure), "确定");
        StandIn.waitFor(() -> rows(list) == 1);
        assertNull(findText(root(a), "3 + 4 = ?"));
        waitText(root(a), "5 + 5 = ?");

        // the question's detail, then the student's answers to it
        Shadows.shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Activity info = next(a);
        StandIn.waitFor(() -> String.valueOf(field(info, "data")).contains("5 + 5 = ?"));
        click(info.findViewById(R.id.toolbar_right));
        Activity history = next(info);
        waitText(root(history), "作业");
        waitText(root(history), "C");
    }

    @Test
    public void teacherSeesTheClassWrongQuestionsAndWhoMissedOne() {
        submitted("stu1", "C", "B");   // hq1 wrong
        submitted("stu2", "D", "B");   // hq1 wrong
        submitted("stu3", "A", "B");   // all right
        login("tea1", 0);
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("id", "hw1");
        data.addProperty("courseOpenId", "course1");
        data.addProperty("openClassId", "class1");
        ARouter.getInstance().build("/faceteach/WrongQuesListActivity").withString("ykt_bundle_data", data.toString()).navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(com.rallevel.faceteach.app.other.teacher.worngquestion.WrongQuesListActivity.class, intent).setup().get();
        waitText(root(a), "3 + 4 = ?");
        ListView list = a.findViewById(R.id.lv_wrong_question);
        assertEquals(1, rows(list));
        assertEquals(a.findViewById(R.id.ll_choose_question_main).getBottom(), list.getTop()); // no blank views between

        Shadows.shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Activity info = next(a);
        click(info.findViewById(R.id.toolbar_right));
        Activity students = next(info);
        waitText(root(students), "Student Zhao");
        waitText(root(students), "Student Li");
        assertNull(findText(root(students), "Student Sun"));
    }

    @Test
    public void anExamsWrongAnswerIsListedForHimAndTheTeacher() throws Exception {
        // stu1 sits ex1 (q1 1 + 1 = ? answer A, q2 2 + 2 = ? answer B): q1 right, q2 left unanswered, then hands it in
        login("stu1", 1);
        String exam = "{\"examId\":\"ex1\",\"courseOpenId\":\"course1\",\"openClassId\":\"class1\",\"examTermTimeId\":\"ext1\",\"title\":\"Midterm exam\"}";
        ExamDoActivity sit = Robolectric.buildActivity(ExamDoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamDoActivity.class).putExtra("ykt_bundle_data", exam)).setup().get();
        StandIn.waitFor(() -> sit.findViewById(R.id.ll_bottom).isShown());
        com.rallevel.webcenter.ExamDoTest.answer(sit, "q1", "A");
        touch(sit.findViewById(R.id.toolbar_right), "提交");
        confirmDialog();
        StandIn.waitFor(() -> store.first("webExamStus", "examId", "ex1", "stuId", "stu1", "state", "1") != null);

        // his record's 错题分析 lists q2 only; its detail has his answer to it in the exam
        ARouter.getInstance().build("/faceteach/ExamRecordActivity").withString("ykt_bundle_data", exam).navigation();
        Activity record = Robolectric.buildActivity(ExamRecordActivity.class, routed()).setup().get();
        touch(record.findViewById(R.id.toolbar_right), "错题分析");
        Activity answers = q2AnswersFrom(next(record));
        waitText(root(answers), "考试");
        waitText(root(answers), "未作答");
        waitText(root(answers), new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date())); // the day he handed it in

        // the teacher's 错题集 of the exam lists it too; its detail has stu1 among those who missed it
        login("tea1", 0);
        JsonObject info = store.first("zjyExams", "examId", "ex1").deepCopy();
        info.addProperty("previewType", 0);
        ARouter.getInstance().build("/web_center/WebCenterActivity").withString("ykt_bundle_data", info.toString())
                .withInt("ykt_data_type", 17).navigation();
        Activity examInfo = next(Robolectric.buildActivity(com.rallevel.webcenter.MainActivity.class, routed()).setup().get());
        touch(waitText(root(examInfo), "错题集"), "错题集");
        Activity tea = Robolectric.buildActivity(com.rallevel.faceteach.app.other.teacher.worngquestion.WrongQuesListActivity.class, routed()).setup().get();
        waitText(root(q2AnswersFrom(tea)), "Student Li");
    }

    /** The exam's wrong-question list shows q2 and not q1; a tap opens q2's detail, and its 作答记录 the answers. */
    private static Activity q2AnswersFrom(Activity list) {
        waitText(root(list), "2 + 2 = ?");
        assertNull(findText(root(list), "1 + 1 = ?"));
        touch(findText(root(list), "2 + 2 = ?"), "2 + 2 = ?");
        Activity detail = next(list);
        StandIn.waitFor(() -> String.valueOf(field(detail, "data")).contains("2 + 2 = ?"));
        touch(detail.findViewById(R.id.toolbar_right), "作答记录");
        return next(detail);
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
