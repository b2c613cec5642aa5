package com.rallevel.faceteach.student;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.examreport.ExamReportFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A student takes a class test from the in-class list: each question answered, handed in and scored, then its report and analysis. */
public class StuClassTestTest extends StuTestBase {

    @Test
    public void answersAreHandedInScoredAndReportedWithTheirAnalysis() {
        store.insert("ftQuestions", new JsonParser().parse("{\"Id\":\"tq1\",\"courseOpenId\":\"course1\",\"Title\":\"Which layer does IP work at?\","
                + "\"questionType\":1,\"Answer\":\"1\",\"dataJson\":\"[{\\\"Content\\\":\\\"Link\\\"},{\\\"Content\\\":\\\"Network\\\"}]\"}").getAsJsonObject());
        store.insert("ftQuestions", new JsonParser().parse("{\"Id\":\"tq2\",\"courseOpenId\":\"course1\",\"Title\":\"UDP keeps a connection.\","
                + "\"questionType\":3,\"Answer\":\"0\",\"dataJson\":\"[]\"}").getAsJsonObject());
        JsonObject test = add("ftClassTests", "{\"Title\":\"Quick check\",\"courseOpenId\":\"course1\",\"ViewAnswer\":2,"
                + "\"questions\":[{\"questionId\":\"tq1\",\"Score\":50},{\"questionId\":\"tq2\",\"Score\":50}]}");
        login("stu1", 1);
        Activity a = open(5, item(test, "测验"));
        waitText(root(a), "Which layer does IP work at?");
        // the test's title and question count, the question (its type first), 下一题 below the options
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_test_title), a.findViewById(R.id.tv_test_count), a.findViewById(R.id.tv_test_type),
                a.findViewById(R.id.tv_test_question_title), a.findViewById(R.id.tv_test_next));

        // next without an answer is refused
        click(a, R.id.tv_test_next);
        waitToast("请作答后再继续");

        RecyclerView options = a.findViewById(R.id.rv_list);
        clickAt(options, 2);                       // row 0 is the question header: "Network"
        click(a, R.id.tv_test_next);
        waitText(root(a), "UDP keeps a connection.");
        clickAt(options, 1);                       // "正确", the wrong answer
        click(a, R.id.tv_test_next);
        waitToast("提交成功");

        assertEquals(1, store.first("ftTestAnswers", "questionId", "tq1").get("right").getAsInt());
        assertEquals("1", store.first("ftTestAnswers", "questionId", "tq2").get("answer").getAsString());
        assertEquals(0, store.first("ftTestAnswers", "questionId", "tq2").get("right").getAsInt());
        assertEquals(ExamReportFragment.class.getCanonicalName(),
                Shadows.shadowOf(a).peekNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT));

        // the report: half the score, one of two right; error analysis shows the missed question only
        Activity report = next(a);
        waitText(root(report), "/2题");
        StandIn.assertReadsInOrder(report.findViewById(R.id.tv_test_title), report.findViewById(R.id.tv_test_right_score),
                report.findViewById(R.id.tv_test_right_question), report.findViewById(R.id.rv_test_quest_sheet), report.findViewById(R.id.tv_test_error_analysis));
        assertEquals("50.0", ((TextView) report.findViewById(R.id.tv_test_right_score)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_test_right_question)).getText().toString());
        click(report, R.id.tv_test_error_analysis);
        Activity errors = next(report);
        waitText(root(errors), "UDP keeps a connection.");
        assertEquals("/1", ((TextView) errors.findViewById(R.id.tv_test_total_question)).getText().toString());
        assertEquals("错误", ((TextView) errors.findViewById(R.id.tv_test_analyze_right_answer)).getText().toString());
        StandIn.assertReadsInOrder(errors.findViewById(R.id.tv_test_analyze_right_answer), errors.findViewById(R.id.tv_test_analyze));
        click(errors, R.id.tv_test_next);
        waitToast("这是最后一题");

        // all analysis: both questions, the first with its right option as a letter
        click(report, R.id.tv_test_all_analysis);
        Activity all = next(report);
        waitText(root(all), "Which layer does IP work at?");
        assertEquals("B", ((TextView) all.findViewById(R.id.tv_test_analyze_right_answer)).getText().toString());
        click(all, R.id.tv_test_next);
        waitText(root(all), "UDP keeps a connection.");

        // the test cannot be taken twice
        Activity again = open(5, item(test, "测验"));
        waitToast("您已提交该测验");
        assertNull(findText(root(again), "Which layer does IP work at?"));

        // his lesson lists it in class, handed in: its answers are shown once it has ended
        clickRow(lessonTab(stuLesson("stu1"), 1), "Quick check");
        waitToast("测验结束后可查看答案");

        // a test with no questions: 下一题 does nothing
        JsonObject empty = add("ftClassTests", "{\"Title\":\"Empty check\",\"courseOpenId\":\"course1\",\"questions\":[]}");
        Activity none = open(5, item(empty, "测验"));
        waitToast("暂无题目");
        click(none, R.id.tv_test_next);
        assertNull(Shadows.shadowOf(none).peekNextStartedActivity());
    }
}
