package com.rallevel.faceteach.student;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.examreport.ExamReportFragment;
import com.seltavex.libraryframework.base.ContainerActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A student takes a class test from the in-class list: each question answered, then handed in and scored. */
public class StuClassTestTest extends StuTestBase {

    @Test
    public void answersAreHandedInScoredAndTheReportOpens() {
        store.insert("ftQuestions", new JsonParser().parse("{\"Id\":\"tq1\",\"courseOpenId\":\"course1\",\"Title\":\"Which layer does IP work at?\","
                + "\"questionType\":1,\"Answer\":\"1\",\"dataJson\":\"[{\\\"Content\\\":\\\"Link\\\"},{\\\"Content\\\":\\\"Network\\\"}]\"}").getAsJsonObject());
        store.insert("ftQuestions", new JsonParser().parse("{\"Id\":\"tq2\",\"courseOpenId\":\"course1\",\"Title\":\"UDP keeps a connection.\","
                + "\"questionType\":3,\"Answer\":\"0\",\"dataJson\":\"[]\"}").getAsJsonObject());
        JsonObject test = add("ftClassTests", "{\"Title\":\"Quick check\",\"courseOpenId\":\"course1\","
                + "\"questions\":[{\"questionId\":\"tq1\",\"Score\":50},{\"questionId\":\"tq2\",\"Score\":50}]}");
        login("stu1", 1);
        Activity a = open(5, item(test, "测验"));
        waitText(root(a), "Which layer does IP work at?");

        // next without an answer is refused
        click(a, R.id.tv_test_next);
        waitToast("请作答后再继续");

        RecyclerView options = a.findViewById(R.id.rv_list);
        clickAt(options, 2);                       // row 0 is the question header: "Network"
        click(a, R.id.tv_test_next);
        waitText(root(a), "UDP keeps a connection.");
        clickAt(options, 2);                       // "错误"
        click(a, R.id.tv_test_next);
        waitToast("提交成功");

        assertEquals(1, store.first("ftTestAnswers", "questionId", "tq1").get("right").getAsInt());
        assertEquals("0", store.first("ftTestAnswers", "questionId", "tq2").get("answer").getAsString());
        assertEquals(1, store.first("ftTestAnswers", "questionId", "tq2").get("right").getAsInt());
        android.content.Intent report = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ExamReportFragment.class.getCanonicalName(), report.getStringExtra(ContainerActivity.FRAGMENT));

        // the test cannot be taken twice
        Activity again = open(5, item(test, "测验"));
        waitToast("您已提交该测验");
        assertNull(findText(root(again), "Which layer does IP work at?"));
    }
}
