/*
 * Covers a student's attachment homework: saving a draft with a file, reopening the draft and
 * deleting that file, writing an answer and uploading a new file, handing in, previewing the
 * attempt from the history, and the teacher opening the uploaded file. A second test checks that a
 * group homework lists the group's members in the menu. Files are picked through pickFile, which
 * writes a real file to the app's cache and answers the chooser that the add button starts;
 * TeaHomeworkTest reuses it. The student and teacher screens meet only through the shared store,
 * so the steps must run in this order.
 */
package com.rallevel.webcenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A student hands in a homework with an attachment, then previews the handed-in attempt from the history. */
public class StuAnnexHomeworkTest extends WebTestBase {

    @Test
    public void handInWithAttachmentAndPreview() throws Exception {
        login("stu1", 1);
        Activity history = StuHomeworkTest.openHistory(StuHomeworkTest.homework("hw2", 4));
        View doIt = history.findViewById(R.id.tv_do);
        StandIn.waitFor(() -> doIt.getVisibility() == View.VISIBLE);
        doIt.performClick();
        Activity first = startedNext(history, ContainerActivity.class);
        // The homework's own file shows before anything is picked, which shows the screen has
        // loaded.
        StandIn.waitFor(() -> findText(first.findViewById(R.id.image_layout), "lab-task.pdf") != null);
        // a file saved with a draft is stored; its delete in the continued draft takes it off the list and out of the store
        pickFile(first, "old.txt", "old");
        StandIn.waitFor(() -> ((RecyclerView) first.findViewById(R.id.rv_upload)).getAdapter().getItemCount() == 1);
        TeaHomeworkTest.assertTileShows(first.findViewById(R.id.rv_upload));
        // Saving asks first; once confirmed, the attempt is left in state 4, the state the history
        // then offers as a draft.
        first.findViewById(R.id.tv_save).performClick();
        waitDialog("确定保存当前作业").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        // This record is saved now and handed in later, so every check below polls it.
        JsonObject attempt = store.first("webHomeworkStus", "homeworkId", "hw2", "stuId", "stu1");
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 4);
        Activity drafts = StuHomeworkTest.openHistory(StuHomeworkTest.homework("hw2", 4));
        RecyclerView draftRows = drafts.findViewById(R.id.rv_list);
        // Child 0 is not an attempt row, so at least two children must exist before child 1 is
        // tapped.
        StandIn.waitFor(() -> draftRows.getChildCount() > 1);
        draftRows.getChildAt(1).performClick();
        Activity annex = startedNext(drafts, ContainerActivity.class);
        RecyclerView uploads = annex.findViewById(R.id.rv_upload);
        // Both the adapter count and the laid-out children must reach one before the tile's views
        // are read.
        StandIn.waitFor(() -> uploads.getAdapter().getItemCount() == 1 && uploads.getChildCount() == 1);
        ImageView delete = uploads.getChildAt(0).findViewById(R.id.iv_delete);
        // The delete button must have a size and an image so that a tap can land on it.
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0 && delete.getDrawable() != null);
        StandIn.tapLabelled(delete, "删除"); // a finger on the tile's word
        StandIn.waitFor(() -> uploads.getAdapter().getItemCount() == 0);
        // The stored docs list is emptied too, not just the list on screen.
        assertEquals(0, attempt.getAsJsonArray("docs").size());

        assertEquals("请输入作答内容", ((EditText) annex.findViewById(R.id.et_answer)).getHint().toString());
        ((EditText) annex.findViewById(R.id.et_answer)).setText("My report");
        // a file picked in the chooser goes up through the app's OSS uploader to the stand-in object store
        pickFile(annex, "report.txt", "report!");
        StandIn.waitFor(() -> uploads.getAdapter().getItemCount() == 1);

        annex.findViewById(R.id.tv_submit).performClick();
        waitDialog("确定提交当前作业").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 1);
        assertEquals("My report", attempt.get("answerContent").getAsString());
        JsonObject doc = attempt.getAsJsonArray("docs").get(0).getAsJsonObject();
        assertEquals("report.txt", doc.get("docTitle").getAsString());
        // The doc's url leads to the upload record, whose key yields the stored bytes; they must
        // equal the text pickFile wrote.
        assertEquals("report!", new String(store.blob(store.first("uploads", "url", doc.get("docUrl").getAsString()).get("key").getAsString()), "UTF-8"));

        // Set on the store's homework record, not on the bean passed to the history, so the
        // preview's total must come from the server.
        store.first("webZjyHomeworks", "homeworkId", "hw2").addProperty("totalScore", 40);
        Activity again = StuHomeworkTest.openHistory(StuHomeworkTest.homework("hw2", 4));
        RecyclerView list = again.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> findText(list, "批阅状态：未批") != null);
        // Row 1 is the handed-in attempt.
        list.getChildAt(1).performClick();
        Activity preview = startedNext(again, ContainerActivity.class);
        StandIn.waitFor(() -> findText(preview.findViewById(R.id.tv_stu_answer), "My report") != null);
        assertNotNull(findText(preview.findViewById(R.id.stu_answer_layout), "report.txt"));
        assertNotNull(findText(preview.findViewById(R.id.image_layout), "lab-task.pdf"));
        assertEquals("总分：40", ((TextView) preview.findViewById(R.id.tv_total_score)).getText().toString());

        // the teacher reviewing it opens the student's file
        login("tea1", 0);
        // The teacher opens the same homework with ztWay 1; page 1 is the unread list.
        Activity info = TeaHomeworkTest.open("HomeworkInfoFragment", TeaHomeworkTest.homework("hw2", 4, 1));
        RecyclerView unread = TeaHomeworkTest.page(info, 1);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        unread.getChildAt(0).performClick();
        Activity review = startedNext(info, ContainerActivity.class);
        StandIn.waitFor(() -> findText(review.findViewById(R.id.list_stu_upload), "report.txt") != null);
        findText(review.findViewById(R.id.list_stu_upload), "report.txt").performClick();
        // Tapping the file starts the resource activity, which in turn must start a container with
        // the office fragment.
        Activity viewer = startedNext(com.rallevel.resourcecenter.ResActivity.class);
        // Peeks at the next started intent without consuming it, until its fragment extra names
        // the office viewer.
        StandIn.waitFor(() -> Shadows.shadowOf(viewer).peekNextStartedActivity() != null && StuOfficeFragment.class.getCanonicalName()
                .equals(Shadows.shadowOf(viewer).peekNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT)));
    }

    @Test
    public void groupHomeworkListsTheGroup() throws Exception {
        // A group in the same class holding both students, plus a user record so that the second
        // student has a display name.
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g1");
        group.addProperty("openClassId", "class1");
        com.google.gson.JsonArray stuIds = new com.google.gson.JsonArray();
        stuIds.add("stu1");
        stuIds.add("stu2");
        group.add("stuIds", stuIds);
        store.insert("webGroups", group);
        JsonObject mate = new JsonObject();
        mate.addProperty("userId", "stu2");
        mate.addProperty("displayName", "Student Zhao");
        store.insert("users", mate);
        login("stu1", 1);
        JsonObject hw = StuHomeworkTest.homework("hw2", 4);
        // ztWay 5 is what makes this homework a group one on the answer screen.
        hw.addProperty("ztWay", 5);
        Activity history = StuHomeworkTest.openHistory(hw);
        View doIt = history.findViewById(R.id.tv_do);
        StandIn.waitFor(() -> doIt.getVisibility() == View.VISIBLE);
        doIt.performClick();
        Activity annex = startedNext(history, ContainerActivity.class);
        // the group homework's menu lists the student's group
        android.view.Menu members = ((android.support.v7.widget.ActionMenuView) annex.findViewById(R.id.action_menu)).getMenu();
        // Two entries: the logged-in student first, then the classmate added above.
        StandIn.waitFor(() -> members.size() == 2);
        assertEquals("Student Li", members.getItem(0).getTitle().toString());
        assertEquals("Student Zhao", members.getItem(1).getTitle().toString());
    }

    /** Taps 添加 and picks a new file with the text in the chooser. */
    static void pickFile(Activity screen, String name, String text) throws Exception {
        // Written first, so the picked Uri points at an existing file that holds the text.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        screen.findViewById(R.id.iv_add).performClick();
        // The add button must have started the chooser; getNextStartedActivity also takes it off
        // the queue, so later checks see only newer starts.
        android.content.Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        // A RESULT_OK reply carrying the file's Uri is what the screen receives from a real pick.
        Shadows.shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    }
}
