package com.rallevel.webcenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A student hands in a homework with an attachment, then previews the handed-in attempt from the history. */
public class StuAnnexHomeworkTest extends WebTestBase {

    @Test
    public void handInWithAttachmentAndPreview() throws Exception {
        login("stu1", 1);
        Activity history = StuHomeworkTest.openHistory(StuHomeworkTest.homework("hw2", 4));
        View doIt = history.findViewById(R.id.tv_do);
        StandIn.waitFor(() -> doIt.getVisibility() == View.VISIBLE);
        doIt.performClick();
        Activity annex = startedNext(history, ContainerActivity.class);
        StandIn.waitFor(() -> findText(annex.findViewById(R.id.image_layout), "lab-task.pdf") != null);

        assertEquals("请输入作答内容", ((EditText) annex.findViewById(R.id.et_answer)).getHint().toString());
        ((EditText) annex.findViewById(R.id.et_answer)).setText("My report");
        // a file picked in the chooser goes up through the app's OSS uploader to the stand-in object store
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "report.txt");
        java.nio.file.Files.write(file.toPath(), "report!".getBytes("UTF-8"));
        annex.findViewById(R.id.iv_add).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = Shadows.shadowOf(annex).getNextStartedActivityForResult();
        Shadows.shadowOf(annex).receiveResult(chooser.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        RecyclerView uploads = annex.findViewById(R.id.rv_upload);
        StandIn.waitFor(() -> uploads.getAdapter().getItemCount() == 1);

        annex.findViewById(R.id.tv_submit).performClick();
        waitDialog("确定提交当前作业").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        JsonObject attempt = store.first("webHomeworkStus", "homeworkId", "hw2", "stuId", "stu1");
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 1);
        assertEquals("My report", attempt.get("answerContent").getAsString());
        JsonObject doc = attempt.getAsJsonArray("docs").get(0).getAsJsonObject();
        assertEquals("report.txt", doc.get("docTitle").getAsString());
        assertEquals("report!", new String(store.blob(store.first("uploads", "url", doc.get("docUrl").getAsString()).get("key").getAsString()), "UTF-8"));

        store.first("webZjyHomeworks", "homeworkId", "hw2").addProperty("totalScore", 40);
        Activity again = StuHomeworkTest.openHistory(StuHomeworkTest.homework("hw2", 4));
        RecyclerView list = again.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> findText(list, "批阅状态：未批") != null);
        list.getChildAt(1).performClick();
        Activity preview = startedNext(again, ContainerActivity.class);
        StandIn.waitFor(() -> findText(preview.findViewById(R.id.tv_stu_answer), "My report") != null);
        assertNotNull(findText(preview.findViewById(R.id.stu_answer_layout), "report.txt"));
        assertNotNull(findText(preview.findViewById(R.id.image_layout), "lab-task.pdf"));
        assertEquals("总分：40", ((TextView) preview.findViewById(R.id.tv_total_score)).getText().toString());

        // the teacher reviewing it opens the student's file
        login("tea1", 0);
        Activity info = TeaHomeworkTest.open("HomeworkInfoFragment", TeaHomeworkTest.homework("hw2", 4, 1));
        RecyclerView unread = TeaHomeworkTest.page(info, 1);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        unread.getChildAt(0).performClick();
        Activity review = startedNext(info, ContainerActivity.class);
        StandIn.waitFor(() -> findText(review.findViewById(R.id.list_stu_upload), "report.txt") != null);
        findText(review.findViewById(R.id.list_stu_upload), "report.txt").performClick();
        Activity viewer = startedNext(com.rallevel.resourcecenter.ResActivity.class);
        StandIn.waitFor(() -> Shadows.shadowOf(viewer).peekNextStartedActivity() != null && StuOfficeFragment.class.getCanonicalName()
                .equals(Shadows.shadowOf(viewer).peekNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT)));
    }
}
