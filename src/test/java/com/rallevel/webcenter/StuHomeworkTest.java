/*
 * Runs a student's ordinary zjy homework from the class list: the history screen, the answer page
 * and its script bridge, the page's alerts and file input, handing in with a question unanswered,
 * and the history once the attempt is used up. homework builds the homework bean that goes on the
 * route, and openHistory routes it with data type 18 and returns the container screen that the
 * main activity starts; the other tests reuse both. The page's calls into the app are made by
 * reflection on the bridge object, as the web page itself would make them.
 */
package com.rallevel.webcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.webcenter.app.zjy.student.homework.normal.DoHomeworkFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A student does a zjy homework from the class's homework list: history, answers, alerts, file chooser, submit, history again. */
public class StuHomeworkTest extends WebTestBase {

    /**
     * The bean's replyCount does not decide whether more attempts are offered; the store's
     * homework record does, as the last part of the test shows.
     */
    static JsonObject homework(String id, int type) {
        JsonObject hw = new JsonObject();
        hw.addProperty("homeworkId", id);
        hw.addProperty("homeworkTermTimeId", "hwt1");
        hw.addProperty("title", "Chapter 1 exercises");
        hw.addProperty("homeworkType", type);
        hw.addProperty("ztWay", 1);
        hw.addProperty("replyCount", -1);
        hw.addProperty("isTakeHomework", true);
        hw.addProperty("openClassId", "class1");
        hw.addProperty("courseOpenId", "course1");
        return hw;
    }

    static Activity openHistory(JsonObject hw) {
        ARouter.getInstance().build("/web_center/WebCenterActivity")
                .withString("ykt_bundle_data", hw.toString()).withInt("ykt_data_type", 18).navigation();
        // The route starts the main activity first, and it then starts the container holding the
        // requested screen.
        Activity main = startedNext(MainActivity.class);
        return startedNext(main, ContainerActivity.class);
    }

    @Test
    public void doHomeworkAndSeeHistory() throws Exception {
        login("stu1", 1);
        Activity history = openHistory(homework("hw1", 1));
        View doIt = history.findViewById(R.id.tv_do);
        StandIn.waitFor(() -> doIt.getVisibility() == View.VISIBLE);
        // the header reads the homework's title, dates, counts and description, then 做作业
        StandIn.assertReadsInOrder(history.findViewById(R.id.tv_title), history.findViewById(R.id.tv_start_date),
                history.findViewById(R.id.tv_end_date), history.findViewById(R.id.tv_answer_count),
                history.findViewById(R.id.tv_answered_count), history.findViewById(R.id.tv_description), doIt);
        doIt.performClick();
        Activity doing = startedNext(history, ContainerActivity.class);
        DoHomeworkFragment f = hosted(doing);
        android.webkit.WebView web = systemView(f.mX5WebView);
        // The chrome client and the bridge are used only after the page's url has loaded.
        StandIn.waitFor(() -> DoHomeworkFragment.URL.equals(Shadows.shadowOf(web).getLastLoadedUrl()));
        // the page's load fills the bar, not a spinner
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        ProgressBar loading = f.getView().findViewById(R.id.loading);
        assertFalse(loading.isIndeterminate());
        assertEquals(40, loading.getProgress());

        Object stu = bridge(f.mX5WebView, "stu");
        Method info = stu.getClass().getMethod("getHomeworkInfo");
        info.setAccessible(true);
        // The homework info the page reads must include its questions, so its text holds the id
        // hq1.
        assertTrue(((String) info.invoke(stu)).contains("hq1"));
        Method save = stu.getClass().getMethod("submitQuestion", String.class, int.class, String.class, String.class,
                String.class, float.class);
        save.setAccessible(true);
        // Saves A for hq1, with the other arguments passed as the page would pass them for this
        // question.
        save.invoke(stu, "hq1", 1, "A", "1", "", 0f);
        JsonObject attempt = store.first("webHomeworkStus", "homeworkId", "hw1", "stuId", "stu1");
        // Falls back to an empty string while hq1 has no answer yet, so the check never reads a
        // missing key.
        StandIn.waitFor(() -> "A".equals(attempt.getAsJsonObject("answers").has("hq1")
                ? attempt.getAsJsonObject("answers").get("hq1").getAsString() : ""));

        // the page's alert (a message for the student) is shown as a toast
        alert(f.mX5WebView, "{\"type\":1,\"flag\":false,\"content\":\"请先作答\"}");
        assertEquals("请先作答", ShadowToast.getTextOfLatestToast());

        // the page's file input opens the chooser; the picked image goes back to the page
        Uri[][] picked = new Uri[1][];
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = value, null);
        // The chooser intent started by the page's file input.
        Intent chooser = Shadows.shadowOf(doing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // The fragment's request code routes the result back to the page's callback.
        f.onActivityResult(DoHomeworkFragment.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);

        // submit: hq2 is unanswered, so the server's count is shown and asked about first
        doing.findViewById(R.id.tv_submit).performClick();
        waitDialog("确认提交作业吗").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        // hq2 was left blank, so a second dialog gives the unanswered count before handing in.
        waitDialog("有1题未作答").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 1);
        // hq1 answered A, alone, scores 60.0.
        assertEquals("60.0", attempt.get("getScore").getAsString());
        assertNotNull(store.first("zjyHomeworkAnswers", "homeworkId", "hw1", "stuId", "stu1"));

        // Only the stored record changes; the bean passed to openHistory below keeps its own
        // value, so the hidden button shows the screen reads the stored count.
        store.first("zjyHomeworks", "homeworkId", "hw1").addProperty("replyCount", 1); // one attempt allowed
        Activity again = openHistory(homework("hw1", 1));
        RecyclerView list = again.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> findText(list, "批阅状态：未批") != null);
        assertNotNull(findText(list, "得分：60.0"));
        View row = list.getChildAt(1); // the attempt reads its number, date and time taken, then its state and score
        StandIn.assertReadsInOrder(row.findViewById(R.id.tv_position), row.findViewById(R.id.tv_submit_date),
                row.findViewById(R.id.tv_use_time), row.findViewById(R.id.tv_status), row.findViewById(R.id.tv_score));
        assertEquals(View.GONE, again.findViewById(R.id.tv_do).getVisibility()); // it is used up
    }
}
