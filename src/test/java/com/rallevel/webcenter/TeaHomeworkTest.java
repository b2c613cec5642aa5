/*
 * Exercises the teacher's homework screens, all opened through one route that names a fragment:
 * the info tabs of students by status, correcting with the script bridge, batch review from a long
 * press, attachment review with a commentary file, the history list, the time settings, group
 * review, and returning work. handedIn puts an unmarked attempt for stu1 into the store, and each
 * test polls the returned record to see what the server changed after a tap. page finds a tab's
 * list by its status, while fillsBelowTabs and assertTileShows are layout checks that the other
 * tests share. The homework builder changes only ztWay and the term time id of the student
 * builder's bean.
 */
package com.rallevel.webcenter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallevel.webcenter.app.zjy.teacher.homework.HomeworkBaseActivity;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.other.CorrectingHomeworkActivity;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The teacher's homework pages: student lists, correcting with a mark, batch review, attachment review, history, time. */
public class TeaHomeworkTest extends WebTestBase {

    static JsonObject homework(String id, int type, int ztWay) {
        JsonObject hw = StuHomeworkTest.homework(id, type);
        hw.addProperty("ztWay", ztWay);
        // hw1 keeps term time hwt1, and every other id gets hwt2.
        hw.addProperty("homeworkTermTimeId", "hw1".equals(id) ? "hwt1" : "hwt2");
        return hw;
    }

    /** A handed-in attempt of stu1 (state 1, not yet marked). */
    JsonObject handedIn(String homeworkId, String answer1, String answer2) {
        JsonObject a = new JsonObject();
        a.addProperty("homeworkStuId", "hs-" + homeworkId);
        a.addProperty("uniqueId", "u-" + homeworkId);
        a.addProperty("homeworkId", homeworkId);
        a.addProperty("stuId", "stu1");
        a.addProperty("openClassId", "class1");
        a.addProperty("state", 1);
        a.addProperty("getScore", "0");
        a.addProperty("useTime", 30);
        a.addProperty("dateCreated", "2026-09-20 10:00");
        JsonObject answers = new JsonObject();
        answers.addProperty("hq1", answer1);
        answers.addProperty("hq2", answer2);
        a.add("answers", answers);
        JsonArray docs = new JsonArray();
        JsonObject doc = new JsonObject();
        doc.addProperty("Id", "d1");
        doc.addProperty("fileName", "my-lab.pdf");
        doc.addProperty("docTitle", "my-lab.pdf");
        docs.add(doc);
        a.add("docs", docs);
        a.addProperty("answerContent", "See the file");
        return store.insert("webHomeworkStus", a);
    }

    /**
     * Routes to the teacher's base activity with the fragment to show, the class and the homework
     * bean as JSON, and returns the activity that this start produced.
     */
    static Activity open(String fragmentId, JsonObject hw) {
        ARouter.getInstance().build("/web_center/HomeworkTeaActivity").withString("ykt_fragment_id", fragmentId)
                .withString("ykt_open_class_id", "class1")
                .withString(BeanZjyHomeworkBase.BeanHomework.TAG, hw.toString()).navigation();
        return startedNext(HomeworkBaseActivity.class);
    }

    /** The list page of the info tabs for the status (1 unread, 2 read, 0 not handed in). */
    static RecyclerView page(Activity info, int status) {
        // The info activity's first fragment holds the tabs, and each tab page is one of its child
        // fragments.
        Fragment tabs = ((android.support.v4.app.FragmentActivity) info).getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // Pages not yet created have no view and are skipped; the first created page with a
            // matching status supplies the list.
            if (f.getArguments().getInt("ykt_status") == status && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        // Reached when no created page has the status.
        throw new AssertionError("no page " + status);
    }

    /** The tabs' pager takes the whole screen below the tabs. */
    static void fillsBelowTabs(View pager, View tabs) {
        assertEquals(tabs.getBottom(), pager.getTop());
        // getBottom is measured in the parent, so a value equal to the parent's height means the
        // pager reaches the parent's end.
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
    }

    @Test
    public void correctWithAMark() throws Exception {
        JsonObject attempt = handedIn("hw1", "A", "C");
        login("tea1", 0);
        Activity info = open("HomeworkInfoFragment", homework("hw1", 1, 1));
        RecyclerView unread = page(info, 1);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        fillsBelowTabs(info.findViewById(R.id.view_pager), info.findViewById(R.id.tab_layout));
        View row = unread.getChildAt(0); // a student's row reads his number, name and student no., then the action
        StandIn.assertReadsInOrder(row.findViewById(R.id.tv_position), row.findViewById(R.id.tv_name),
                row.findViewById(R.id.tv_member_id), row.findViewById(R.id.tv_action));
        // the action (退回) sits in the strip the adapter takes taps on, which asks before it returns the work
        View action = row.findViewById(R.id.root_view);
        // The tap target is the action's parent strip, which must also have a size.
        assertEquals(action, row.findViewById(R.id.tv_action).getParent());
        assertTrue(action.getWidth() > 0 && action.getHeight() > 0);
        action.performClick();
        // Cancelling the return dialog must leave the attempt handed in, in state 1.
        waitDialog("您正在退回该作业").findViewById(com.prinono.widget.R.id.widget_sweet_cancel).performClick();
        assertEquals(1, attempt.get("state").getAsInt());
        unread.getChildAt(0).performClick();
        CorrectingHomeworkActivity correcting = startedNext(info, CorrectingHomeworkActivity.class);
        Object stu = bridge(correcting.mX5WebView, "stu");
        java.lang.reflect.Method data = stu.getClass().getMethod("getHomeworkInfo");
        data.setAccessible(true);
        StandIn.waitFor(() -> TeaExamTest.invoke(data, stu) != null);
        // the page scores the question the teacher marks (hq2: 30 of 40), then the mark is submitted
        java.lang.reflect.Method score = stu.getClass().getMethod("saveStuHomeworkScore", String.class, float.class, String.class, String.class);
        score.setAccessible(true);
        // Gives hq2 a score of 30 in attempt hs-hw1 of stu1.
        score.invoke(stu, "hq2", 30f, "hs-hw1", "stu1");
        // Waits until the server holds per-question scores before the mark is submitted.
        StandIn.waitFor(() -> attempt.has("questionScores"));
        // a stopping message the page showed earlier does not stop the mark: its answer to the tap lets it through
        alert(correcting.mX5WebView, "{\"type\":4,\"content\":\"还有题目未评分\"}");
        correcting.findViewById(R.id.tv_submit).performClick();
        // The page's reply to the submit tap, a type 1 alert with flag true, lets the mark go
        // through.
        alert(correcting.mX5WebView, "{\"type\":1,\"flag\":true,\"content\":\"已自动评分\"}");
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 2);
        // 90 is the 60 that hq1's A earns, as the hand-in in StuHomeworkTest shows, plus the 30
        // given to hq2.
        assertEquals(90.0, attempt.get("getScore").getAsDouble(), 0.001);

        JsonObject read = homework("hw1", 1, 1);
        // With previewType 1, page 2, the read list, must now list the marked attempt.
        read.addProperty("previewType", 1);
        RecyclerView marked = page(open("HomeworkInfoFragment", read), 2);
        StandIn.waitFor(() -> findText(marked, "Student Li") != null);
    }

    @Test
    public void batchReviewByLongPress() throws Exception {
        JsonObject attempt = handedIn("hw1", "A", "B");
        login("tea1", 0);
        Activity info = open("HomeworkInfoFragment", homework("hw1", 1, 3));
        RecyclerView unread = page(info, 1);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        // A long press on a row opens the batch review popup.
        unread.getChildAt(0).performLongClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.CheckBox all = popup.getContentView().findViewById(R.id.cb_select_all);
        // Runs pending layout so that the checkbox has a size before it is measured.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("全选", all.getText().toString());
        assertTrue(all.getWidth() > 0 && all.getHeight() > 0);
        all.performClick();
        popup.getContentView().findViewById(R.id.tv_review).performClick();
        Dialog ask = waitDialog("请输入设置的分数");
        ((EditText) ask.findViewById(com.prinono.widget.R.id.widget_sweet_edit)).setText("150");
        ask.findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        assertEquals(1, attempt.get("state").getAsInt()); // out of range: refused
        ((EditText) ask.findViewById(com.prinono.widget.R.id.widget_sweet_edit)).setText("85");
        ask.findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 2);
        // The entered 85 becomes the attempt's score.
        assertEquals(85.0, attempt.get("getScore").getAsDouble(), 0.001);
    }

    @Test
    public void reviewAttachment() throws Exception {
        JsonObject attempt = handedIn("hw2", "", "");
        login("tea1", 0);
        Activity info = open("HomeworkInfoFragment", homework("hw2", 4, 1));
        // the toolbar's 预览 shows the homework's full marks and its file
        TextView previewItem = info.findViewById(R.id.preview);
        assertEquals("预览", previewItem.getText().toString());
        assertTrue(previewItem.getWidth() > 0 && previewItem.getHeight() > 0);
        // The toolbar item must show its label and have a size before it is tapped.
        previewItem.performClick();
        Activity preview = startedNext(info, ContainerActivity.class);
        StandIn.waitFor(() -> findText(preview.findViewById(R.id.file_layout), "lab-task.pdf") != null);
        assertEquals("总分：100", ((TextView) preview.findViewById(R.id.tv_total_score)).getText().toString());
        // The info screen stays beneath the preview, so its unread page can still be reached.
        RecyclerView unread = page(info, 1);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        unread.getChildAt(0).performClick();
        Activity review = startedNext(info, ContainerActivity.class);
        StandIn.waitFor(() -> findText(review.findViewById(R.id.list_stu_upload), "my-lab.pdf") != null);
        assertNotNull(findText(review.findViewById(R.id.list_homework_annex), "lab-task.pdf"));
        // The review page must read name, score, the homework's files, the student's files, the
        // commentary and then the review button.
        StandIn.assertReadsInOrder(review.findViewById(R.id.stu_name), review.findViewById(R.id.et_score),
                review.findViewById(R.id.list_homework_annex), review.findViewById(R.id.list_stu_upload),
                review.findViewById(R.id.et_content), review.findViewById(R.id.tv_review));
        ((EditText) review.findViewById(R.id.et_score)).setText("88");
        assertEquals("请输入评语", ((EditText) review.findViewById(R.id.et_content)).getHint().toString());
        ((EditText) review.findViewById(R.id.et_content)).setText("Good work");
        // pickFile works on any screen with the add button and chooser, here the review page.
        StuAnnexHomeworkTest.pickFile(review, "notes.txt", "notes");
        StandIn.waitFor(() -> ((RecyclerView) review.findViewById(R.id.rv_upload)).getAdapter().getItemCount() == 1);
        assertTileShows(review.findViewById(R.id.rv_upload));
        review.findViewById(R.id.tv_review).performClick();
        // Reviewing asks first, and confirming marks the attempt.
        waitDialog("确定批阅当前的附件作业吗").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 2);
        assertEquals(88.0, attempt.get("getScore").getAsDouble(), 0.001);
        // The commentary text is stored on the attempt together with the score.
        assertEquals("Good work", attempt.get("commentary").getAsString());
        // reopened from the read list, the stored commentary file's delete takes it off the list and out of the store
        Activity again = open("HomeworkInfoFragment", homework("hw2", 4, 1));
        RecyclerView read = page(again, 2);
        StandIn.waitFor(() -> findText(read, "Student Li") != null);
        // a second after the first row's tap (the list's fast-click guard)
        Thread.sleep(1000);
        read.getChildAt(0).performClick();
        Activity reread = startedNext(again, ContainerActivity.class);
        RecyclerView files = reread.findViewById(R.id.rv_upload);
        StandIn.waitFor(() -> files.getAdapter().getItemCount() == 1 && files.getChildCount() == 1);
        assertTileShows(files);
        android.widget.ImageView delete = files.getChildAt(0).findViewById(R.id.iv_delete);
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0 && delete.getDrawable() != null);
        delete.performClick();
        StandIn.waitFor(() -> files.getAdapter().getItemCount() == 0);
        // The file is gone from the stored commentaryFileData, not just from the list on screen.
        assertEquals(0, attempt.getAsJsonArray("commentaryFileData").size());
        StandIn.tapLabelled(reread.findViewById(R.id.toolbar_back), "返回"); // the bar's 返回 closes the review page
        // Back finishes the review activity.
        assertTrue(reread.isFinishing());
    }

    /** The upload list's one tile shows a picture (its preview, or a placeholder while it loads or fails). */
    public static void assertTileShows(RecyclerView files) {
        // The tile is only read once it is laid out.
        StandIn.waitFor(() -> files.getChildCount() == 1);
        android.widget.ImageView tile = files.getChildAt(0).findViewById(R.id.iv_content);
        StandIn.waitFor(() -> tile.getDrawable() != null);
        // A placeholder is enough: what is needed is a shown, sized tile whose drawable has a
        // width.
        assertTrue(tile.isShown() && tile.getWidth() > 0 && tile.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void setTheTime() throws Exception {
        login("tea1", 0);
        Activity time = open("SaveTimeInfoFragment", homework("hw1", 1, 1));
        TextView start = time.findViewById(R.id.tv_start_time);
        TextView end = time.findViewById(R.id.tv_end_time);
        // The stored end time must be showing before the fields are used.
        StandIn.waitFor(() -> "2030-01-10 23:00".equals(end.getText().toString()));
        // the start row holds its time; a tap on it opens the picker, whose 确定 writes the field
        View startRow = time.findViewById(R.id.ll_start_time);
        assertEquals(startRow, start.getParent());
        assertNotNull(findText(startRow, "开始时间"));
        assertTrue(startRow.getWidth() > 0 && startRow.getHeight() > 0);
        // Held so that the picker's confirm can be seen to change the text.
        String loaded = start.getText().toString();
        startRow.performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(loaded + " -> " + start.getText(), !loaded.equals(start.getText().toString()));
        // what the date-time pickers write into the fields
        start.setText("2026-10-01 08:00");
        end.setText("2026-09-01 08:00");
        time.findViewById(R.id.tv_save).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2030-01-10 23:00", store.first("zjyHomeworks", "homeworkId", "hw1").get("endDate").getAsString());
        // With the end now after the start, the save writes both times.
        end.setText("2026-10-08 20:00");
        time.findViewById(R.id.tv_save).performClick();
        StandIn.waitFor(() -> "2026-10-08 20:00".equals(store.first("zjyHomeworks", "homeworkId", "hw1").get("endDate").getAsString()));
        assertEquals("2026-10-01 08:00", store.first("zjyHomeworks", "homeworkId", "hw1").get("startDate").getAsString());
    }
    @Test
    public void teacherHistory() throws Exception {
        // One unmarked attempt, so the history shows an unmarked state and the attempt's creation
        // time.
        handedIn("hw1", "A", "C");
        login("tea1", 0);
        Activity history = open("HistoryListFragment", homework("hw1", 1, 1));
        RecyclerView list = history.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> findText(list, "批阅状态：未批") != null);
        assertNotNull(findText(list, "提交时间：2026-09-20 10:00"));
    }

    @Test
    public void groupInfoAndGroupReview() throws Exception {
        JsonObject mine = handedIn("hw2", "", "");
        // Both calls build hs-hw2; the second is then edited to belong to stu2 with its own id,
        // which relies on the returned record being the stored one, as the waits on state do.
        JsonObject other = handedIn("hw2", "", "");
        other.addProperty("stuId", "stu2");
        other.addProperty("homeworkStuId", "hs-hw2-stu2");
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g1");
        group.addProperty("openClassId", "class1");
        group.addProperty("groupName", "Team A");
        JsonArray stuIds = new JsonArray();
        stuIds.add("stu1");
        stuIds.add("stu2");
        group.add("stuIds", stuIds);
        store.insert("webGroups", group);
        login("tea1", 0);
        // ztWay 5 makes the tabs list groups instead of students.
        Activity info = open("HomeworkInfoFragment", homework("hw2", 4, 5));
        Fragment tabs = ((android.support.v4.app.FragmentActivity) info).getSupportFragmentManager().getFragments().get(0);
        RecyclerView unread = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // Here the pages carry their status under the key status, and the last created page
            // with status 1 is the one kept.
            if (f.getArguments().getInt("status") == 1 && f.getView() != null) {
                unread = f.getView().findViewById(R.id.rv_list);
            }
        }
        RecyclerView groups = unread;
        StandIn.waitFor(() -> findText(groups, "Team A") != null);
        // a tap on the group's name opens its members; a member's 设置 opens nothing
        StandIn.tapMiddle(groups.getChildAt(0).findViewById(R.id.tv_cell_title));
        StandIn.waitFor(() -> groups.getChildCount() > 1);
        StandIn.tapLabelled(groups.getChildAt(1).findViewById(R.id.tv_setting), "设置");
        // The member's button has started nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity());
        // The group row's own button opens the group review.
        groups.getChildAt(0).findViewById(R.id.tv_setting).performClick();
        Activity review = startedNext(info, ContainerActivity.class);
        StandIn.waitFor(() -> findText(review.findViewById(R.id.list_stu_upload), "my-lab.pdf") != null);
        // the member list follows the preview; the teacher reviews once it has come
        java.lang.reflect.Field members = hosted(review).getClass().getDeclaredField("mGroupMembers");
        members.setAccessible(true);
        StandIn.waitFor(() -> {
            try {
                return members.get(hosted(review)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("请输入评语", ((EditText) review.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) review.findViewById(R.id.et_comment)).setText("Well done, team");
        review.findViewById(R.id.tv_review).performClick();
        // The commentary is stored on the group record, read through the server store's str
        // helper.
        StandIn.waitFor(() -> "Well done, team".equals(standin.server.Store.str(group, "commentary")));
        // The score popup opens once the commentary is saved.
        StandIn.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View scores = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the backdrop fills the popup; the panel on it holds the group's field, the members and 确定
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View backdrop = scores.findViewById(R.id.ppw_Li);
        // The backdrop is as tall as the popup's root, so it fills it.
        assertEquals(scores.getRootView().getHeight(), backdrop.getHeight());
        ViewGroup panel = scores.findViewById(R.id.ppw_li_mark);
        TextView confirm = scores.findViewById(R.id.tv_confirm);
        assertEquals("确定", confirm.getText().toString());
        assertTrue(confirm.getWidth() > 0 && confirm.getHeight() > 0);
        // Each of the three controls must sit inside the panel.
        for (int id : new int[]{R.id.ed_all_group_score, R.id.rv_list, R.id.tv_confirm}) {
            assertEquals(scores.findViewById(id), panel.findViewById(id));
        }
        // all students: over 100 is refused, 80 is given to every member
        ((EditText) scores.findViewById(R.id.ed_all_group_score)).setText("120");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, mine.get("state").getAsInt());
        ((EditText) scores.findViewById(R.id.ed_all_group_score)).setText("80");
        // 80 marks the attempts of both members.
        StandIn.waitFor(() -> mine.get("state").getAsInt() == 2 && other.get("state").getAsInt() == 2);
        assertEquals(80.0, other.get("getScore").getAsDouble(), 0.001);
        // one student: the first member gets 95
        android.view.ViewGroup rows = scores.findViewById(R.id.rv_list);
        ((EditText) rows.getChildAt(0).findViewById(R.id.ed_stu_score)).setText("95");
        StandIn.waitFor(() -> mine.get("getScore").getAsDouble() == 95.0);
        assertEquals(80.0, other.get("getScore").getAsDouble(), 0.001);
        // Confirm closes the review screen.
        scores.findViewById(R.id.tv_confirm).performClick();
        StandIn.waitFor(review::isFinishing);
    }
    @Test
    public void returnFromCorrecting() throws Exception {
        JsonObject attempt = handedIn("hw1", "A", "C");
        login("tea1", 0);
        Activity info = open("HomeworkInfoFragment", homework("hw1", 1, 1));
        RecyclerView unread = page(info, 1);
        StandIn.waitFor(() -> findText(unread, "Student Li") != null);
        unread.getChildAt(0).performClick();
        CorrectingHomeworkActivity correcting = startedNext(info, CorrectingHomeworkActivity.class);
        Object stu = bridge(correcting.mX5WebView, "stu");
        java.lang.reflect.Method data = stu.getClass().getMethod("getHomeworkInfo");
        data.setAccessible(true);
        StandIn.waitFor(() -> TeaExamTest.invoke(data, stu) != null);
        // The return button shows once the homework data has loaded.
        assertEquals(View.VISIBLE, correcting.findViewById(R.id.tv_reject).getVisibility());
        correcting.findViewById(R.id.tv_reject).performClick();
        waitDialog("确定退回当前作业").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        // A return leaves the attempt in state 3 and is followed by a toast.
        StandIn.waitFor(() -> attempt.get("state").getAsInt() == 3);
        StandIn.waitFor(() -> "退回成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        StandIn.tapLabelled(correcting.findViewById(R.id.toolbar_back), "返回"); // the bar's 返回 closes the correcting screen
        assertTrue(correcting.isFinishing());
    }
}
