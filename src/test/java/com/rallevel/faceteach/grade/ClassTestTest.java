package com.rallevel.faceteach.grade;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinono.widget.listview.XListView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.testoptionstatics.TestOptionStaticsActivity;
import com.rallevel.faceteach.teacher.LessonTestBase;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Class test: questions picked from the course's bank by filter, the selection reviewed, the test
 * created and run, its results, per-option statistics and a student's answers (all from the answers
 * stored in ftTestAnswers).
 */
public class ClassTestTest extends LessonTestBase {

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The session's test list (kept for a second test), the last one opened. */
    private Activity testList;

    /** The session's test list, then the question bank screen. */
    private Activity bank() {
        testList = fromLesson(R.id.ll_face_test);
        return bank(testList);
    }

    /** 新建测验 tapped on the test list; the question bank screen. */
    private static Activity bank(Activity list) {
        touch(list.findViewById(R.id.ll_add_active), "新建测验");
        Activity bank = open(list);
        waitText(root(bank), "Which layer does IP work at?");
        // the filters sit in the bar the loading screen hides
        assertInside(bank.findViewById(R.id.ll_choose_subject_main), bank.findViewById(R.id.rl_choose_subject_type));
        // a filter's chosen value sits in the row a tap on which opens it
        assertInside(bank.findViewById(R.id.rl_choose_subject_knowledge), bank.findViewById(R.id.tv_subject_knowledge));
        assertEquals(bank.findViewById(R.id.ll_choose_subject_main).getBottom(), bank.findViewById(R.id.lv_choose_subject).getTop()); // no blank views between
        return bank;
    }

    /** Ticks the bank row showing the title. */
    private static void pick(Activity bank, String title) {
        ListView lv = bank.findViewById(R.id.lv_choose_subject);
        click(row(lv, title).findViewById(R.id.img_select_subject_status));
    }

    /** Opens the review of the picked questions. */
    private Activity reviewed() {
        Activity bank = bank();
        pick(bank, "Which layer does IP work at?");
        pick(bank, "Which protocols are connectionless?");
        assertEquals("2", ((TextView) bank.findViewById(R.id.tv_choose_subject_count)).getText().toString());
        click(bank, R.id.ll_choose_subject_count);
        return open(bank);
    }

    /** A test of the three bank questions (5 points each); stu1 got all right, stu2 only the judge question, stu3 none. */
    private void givenTest(int state) {
        JsonObject t = new JsonObject();
        t.addProperty("Id", "ct1");
        t.addProperty("activityId", "face1");
        t.addProperty("courseOpenId", "course1");
        t.addProperty("Title", "Quiz on layers");
        t.addProperty("State", state);
        t.addProperty("CreatorId", "tea1");
        t.addProperty("questionIds", "ftq1,ftq2,ftq3");
        JsonArray qs = new JsonArray();
        for (String q : new String[]{"ftq1", "ftq2", "ftq3"}) {
            JsonObject x = new JsonObject();
            x.addProperty("Id", "c" + q);
            x.addProperty("questionId", q);
            x.addProperty("Score", 5);
            qs.add(x);
        }
        t.add("questions", qs);
        store.insert("ftClassTests", t);
        answer("stu1", "ftq1", "1", 1);
        answer("stu1", "ftq2", "1,2", 1);
        answer("stu1", "ftq3", "1", 1);
        answer("stu2", "ftq1", "0", 0);
        answer("stu2", "ftq2", "1", 0);
        answer("stu2", "ftq3", "1", 1);
    }

    private void answer(String stu, String question, String answer, int right) {
        JsonObject a = new JsonObject();
        a.addProperty("testId", "ct1");
        a.addProperty("questionId", question);
        a.addProperty("stuId", stu);
        a.addProperty("answer", answer);
        a.addProperty("right", right);
        a.addProperty("useTime", 42);
        store.insert("ftTestAnswers", a);
    }

    /** The ended test's result screen, opened from the session's test list. */
    private Activity results() {
        givenTest(3);
        Activity list = fromLesson(R.id.ll_face_test);
        clickRow(list(list, R.id.rv_list), "Quiz on layers");
        Activity result = open(list);
        waitText(root(result), "Student Li");
        return result;
    }

    @Test
    public void selectQuestionsByTypeAndKnowledgeFilter() {
        for (String k : new String[]{"ftk1:Layers", "ftk2:Protocols"}) {
            store.insert("ftKnowledges", new JsonParser().parse("{\"courseOpenId\":\"course1\",\"knowledgeId\":\""
                    + k.split(":")[0] + "\",\"knowledgeTitle\":\"" + k.split(":")[1] + "\"}").getAsJsonObject());
        }
        Activity bank = bank();
        ListView lv = bank.findViewById(R.id.lv_choose_subject);
        assertEquals(3, rows(lv));
        // a question's options all show, one under another; the review's box is not on the bank's row
        View ip = row(lv, "Which layer does IP work at?");
        assertOptionsStack(ip);
        assertFalse("a box on the bank row", ip.findViewById(R.id.cb_subject_number).isShown());
        assertNull(findText(ip, "删除")); // its tick box shows no 删除, the review's word

        // type: judge questions only
        click(bank, R.id.rl_choose_subject_type);
        PopupWindow types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the chosen type (all) shows its mark
        assertShows(types.getContentView().findViewById(R.id.img_question_type_selected));
        Shadows.shadowOf((ListView) types.getContentView().findViewById(R.id.lv_ppw_question_filter)).performItemClick(3);
        StandIn.waitFor(() -> rows(lv) == 1);
        waitText(lv, "A switch works at the link layer.");

        // back to all types, then knowledge point "Protocols" only
        click(bank, R.id.rl_choose_subject_type);
        types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Shadows.shadowOf((ListView) types.getContentView().findViewById(R.id.lv_ppw_question_filter)).performItemClick(0);
        StandIn.waitFor(() -> rows(lv) == 3);
        // the knowledge popup's backdrop dims the screen under its panel, and a tap on it closes the popup
        click(bank, R.id.rl_choose_subject_knowledge);
        PopupWindow shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertShows(shown.getContentView().findViewById(R.id.bg_view));
        touch(shown.getContentView().findViewById(R.id.bg_view), "确定");
        assertFalse(shown.isShowing());
        click(bank, R.id.rl_choose_subject_knowledge);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView points = pop.getContentView().findViewById(R.id.lv_knowledge);
        StandIn.waitFor(() -> points.getAdapter().getCount() == 2);
        Shadows.shadowOf(points).performItemClick(1);
        click(pop.getContentView().findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> rows(lv) == 1);
        waitText(lv, "Which protocols are connectionless?");
        assertNull(findText(lv, "Which layer does IP work at?"));
    }

    @Test
    public void reviewTheSelection() {
        Activity review = reviewed();
        waitText(root(review), "已选题目(2)");
        waitText(root(review), "Which layer does IP work at?");
        waitText(root(review), "Which protocols are connectionless?");
        assertNull(findText(root(review), "A switch works at the link layer."));
        // 全选's box sits in the bar a tap on which selects all; 加分 and 减分 on a question's shapes step its score
        assertInside(review.findViewById(R.id.select_all), review.findViewById(R.id.cb_select_all));
        TextView score = review.findViewById(R.id.tv_score);
        int points = Integer.parseInt(score.getText().toString().replace("分", ""));
        StandIn.tapLabelled(review.findViewById(R.id.img_add_score), "加分");
        StandIn.waitFor(() -> score.getText().toString().equals(points + 1 + "分"));
        StandIn.tapLabelled(review.findViewById(R.id.img_reduce_score), "减分");
        StandIn.waitFor(() -> score.getText().toString().equals(points + "分"));
        // the second question is set off from the first by its divider
        View second = row(review.findViewById(R.id.lv_selected_question), "Which protocols are connectionless?");
        assertShows(second.findViewById(R.id.subject_list_divider));
        // its options all show, one under another, and so does its box
        assertOptionsStack(second);
        assertTrue(second.findViewById(R.id.cb_subject_number).isShown());
        // a finger on its question's words ticks it, and 批量评分 scores the ticked question only
        touch(second.findViewById(R.id.tv_subject_title), "Which protocols are connectionless?");
        touch(review.findViewById(R.id.tv_batch_score), "批量评分");
        // a half point is no whole score: the dialog says so and stays for another try
        android.app.Dialog scoring = ShadowDialog.getLatestDialog();
        ((EditText) scoring.findViewById(com.prinono.widget.R.id.widget_sweet_edit)).setText("4.5");
        click(scoring.findViewById(com.prinono.widget.R.id.widget_sweet_confirm));
        waitToast("请输入1-100以内的自然数");
        assertTrue(scoring.isShowing());
        ((EditText) scoring.findViewById(com.prinono.widget.R.id.widget_sweet_edit)).setText("42");
        confirmDialog();
        assertSame(second.findViewById(R.id.tv_score), findText(review.findViewById(R.id.lv_selected_question), "42分"));
        // 删除 on the first question's shape takes it out of the selection
        StandIn.tapLabelled(review.findViewById(R.id.img_select_subject_status), "删除");
        waitText(root(review), "已选题目(1)");
        assertNull(findText(root(review), "Which layer does IP work at?"));
        // 删除 on the ticked one too: no tick is left for 批量评分
        StandIn.tapLabelled(review.findViewById(R.id.img_select_subject_status), "删除");
        waitText(root(review), "已选题目(0)");
        touch(review.findViewById(R.id.tv_batch_score), "批量评分");
        waitToast("没有选中任何题目");
    }

    @Test
    public void createAndPublishTheTest() {
        Activity review = reviewed();
        touch(review.findViewById(R.id.select_all), "全选"); // the test is confirmed with both ticked
        click(review, R.id.tv_selected_confirm);
        Activity create = open(review);
        StandIn.assertReadsInOrder(create.findViewById(R.id.et_test_title), create.findViewById(R.id.rl_choose_subject),
                create.findViewById(R.id.test_count), create.findViewById(R.id.tv_save), create.findViewById(R.id.ll_release));
        assertEquals("2", ((TextView) create.findViewById(R.id.test_count)).getText().toString());
        EditText title = create.findViewById(R.id.et_test_title);
        title.setText("");
        click(create, R.id.ll_release);
        waitToast("请添加标题！");
        assertNull(store.first("ftClassTests", "Title", "Network quiz"));

        title.setText("Network quiz");
        click(create, R.id.ll_release);
        StandIn.waitFor(() -> store.first("ftClassTests", "Title", "Network quiz") != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始成功") != null);
        confirmDialog();
        JsonObject test = store.first("ftClassTests", "Title", "Network quiz");
        assertEquals(2, test.get("State").getAsInt());
        assertEquals("ftq1,ftq2", test.get("questionIds").getAsString());
        Activity running = open(create);
        assertEquals("com.rallevel.faceteach.app.teacher.test.selectsubject.TestingActivity", running.getClass().getName());

        // back from the running test, 新建测验 on the same list starts a second test of two other questions with nothing
        // picked; its review lists only them, with no ticks, so 批量评分 has none to score and 全选 ticks both
        store.insert("ftQuestions", new JsonParser().parse("{\"Id\":\"ftq4\",\"courseOpenId\":\"course1\",\"Title\":\"TCP keeps a connection.\",\"questionType\":3,\"dataJson\":\"[]\"}").getAsJsonObject());
        StandIn.tapLabelled(running.findViewById(R.id.toolbar_back), "返回");
        assertTrue(running.isFinishing());
        Activity bank = bank(testList);
        assertEquals("0", ((TextView) bank.findViewById(R.id.tv_choose_subject_count)).getText().toString());
        pick(bank, "A switch works at the link layer.");
        pick(bank, "TCP keeps a connection.");
        click(bank, R.id.ll_choose_subject_count);
        Activity second = open(bank);
        waitText(root(second), "已选题目(2)");
        assertNull(findText(root(second), "Which layer does IP work at?"));
        touch(second.findViewById(R.id.tv_batch_score), "批量评分");
        waitToast("没有选中任何题目");
        touch(second.findViewById(R.id.select_all), "全选");
        assertTrue(((CheckBox) second.findViewById(R.id.cb_select_all)).isChecked());
        // on its test screen, a 删除 made on 题库选题 shows in the count once back
        touch(second.findViewById(R.id.tv_selected_confirm), "确定选题");
        Activity create2 = open(second);
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        touch(create2.findViewById(R.id.rl_choose_subject), "题库选题");
        system.callActivityOnPause(create2);
        Activity again = open(create2);
        StandIn.tapLabelled(again.findViewById(R.id.img_select_subject_status), "删除");
        StandIn.tapLabelled(again.findViewById(R.id.toolbar_back), "返回");
        system.callActivityOnResume(create2);
        assertEquals("1", ((TextView) create2.findViewById(R.id.test_count)).getText().toString());
    }

    @Test
    public void saveThenEditTheTest() {
        Activity review = reviewed();
        touch(review.findViewById(R.id.select_all), "全选");
        touch(review.findViewById(R.id.tv_selected_confirm), "确定选题");
        Activity create = open(review);
        ((EditText) create.findViewById(R.id.et_test_title)).setText("Saved quiz");
        touch(create.findViewById(R.id.tv_save), "保存");
        waitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功");
        confirmDialog();
        // the same list shows it 未开始, and its row opens it for editing with just its two questions, once each
        View saved = row(list(testList, R.id.rv_list), "Saved quiz");
        assertEquals("未开始", ((TextView) saved.findViewById(R.id.tv_active_state)).getText().toString());
        touch(saved, "Saved quiz");
        Activity edit = open(testList);
        waitText(root(edit), "Saved quiz");
        assertEquals("2", ((TextView) edit.findViewById(R.id.test_count)).getText().toString());
        touch(edit.findViewById(R.id.rl_choose_subject), "题库选题");
        Activity again = open(edit);
        waitText(root(again), "已选题目(2)");
        assertEquals(2, rows(again.findViewById(R.id.lv_selected_question)));
        StandIn.tapLabelled(again.findViewById(R.id.toolbar_back), "返回");
        touch(edit.findViewById(R.id.ll_release), "发布");
        StandIn.waitFor(() -> store.first("ftClassTests", "Title", "Saved quiz").get("State").getAsInt() == 2);
        assertEquals("ftq1,ftq2", store.first("ftClassTests", "Title", "Saved quiz").get("questionIds").getAsString());
    }

    @Test
    public void runAndEndTheTest() {
        givenTest(2);
        Activity list = fromLesson(R.id.ll_face_test);
        clickRow(list(list, R.id.rv_list), "Quiz on layers");
        Activity running = open(list);
        TextView tested = running.findViewById(R.id.activity_tested_student);
        StandIn.waitFor(() -> "2".equals(tested.getText().toString()));
        assertEquals("3", ((TextView) running.findViewById(R.id.activity_testing_total)).getText().toString());

        assertShows(running.findViewById(R.id.activity_test_end));
        touch(running.findViewById(R.id.activity_test_end), "结束测验");
        confirmDialog();
        StandIn.waitFor(() -> store.first("ftClassTests", "Id", "ct1").get("State").getAsInt() == 3);
        Activity result = open(running);
        waitText(root(result), "Student Zhao");
        // the same list shows it 已结束
        waitText(row(list(list, R.id.rv_list), "Quiz on layers"), "已结束");
    }

    @Test
    public void resultsListTheStudentsScores() {
        Activity result = results();
        ListView lv = result.findViewById(R.id.lv_test_member);
        View li = row(lv, "Student Li");
        assertEquals("15", ((TextView) li.findViewById(R.id.tv_stu_score)).getText().toString());
        assertEquals("42秒", ((TextView) li.findViewById(R.id.tv_stu_count)).getText().toString());
        StandIn.assertReadsInOrder(li.findViewById(R.id.tv_position), li.findViewById(R.id.tv_stu_name),
                li.findViewById(R.id.tv_stu_id), li.findViewById(R.id.tv_stu_score), li.findViewById(R.id.tv_stu_count));
        waitText(lv, "Student Zhao");
        assertNull(findText(lv, "Student Sun"));
        // the sort headers sit in the row that an empty list hides, and show
        assertInside(result.findViewById(R.id.ll_test_number), result.findViewById(R.id.tv_usetime));
        assertShows(result.findViewById(R.id.tv_usetime));
        // a student's answers sit in the panel the loading screen hides
        clickListRow(lv, "Student Li");
        Activity answers = open(result);
        assertInside(answers.findViewById(R.id.ll_test_details), answers.findViewById(R.id.lv_test_details));
        StandIn.assertReadsInOrder(result.findViewById(R.id.ll_reply), result.findViewById(R.id.ll_no_reply),
                result.findViewById(R.id.tv_stuId), result.findViewById(R.id.tv_score), result.findViewById(R.id.tv_usetime), lv);
    }

    @Test
    public void perOptionStatistics() {
        Activity result = results();
        click(result, R.id.toolbar_right);
        Activity statistics = open(result);
        RecyclerView questions = list(statistics, R.id.rv_questionlist);
        // the multiple-choice question: only stu1 of 3 answered it right
        View row = row(questions, "Which protocols are connectionless?");
        waitText(row, "33.33 %");
        // and the bar is filled to it, not a spinner
        ProgressBar share = row.findViewById(R.id.pb_question_percent);
        assertFalse(share.isIndeterminate());
        assertEquals(33, share.getProgress());
        click(row);
        Activity detail = open(statistics);
        waitText(root(detail), "Which protocols are connectionless?");
        click(detail, R.id.toolbar_right);
        Activity options = open(detail);
        ListView lv = options.findViewById(R.id.lv_statistics);
        waitText(lv, "Student Li、Student Zhao");
        waitText(lv, "未答");
        waitText(lv, "Student Sun");
    }

    @Test
    public void aFailedPullOnTheOptionStatisticsStopsTheHeader() {
        givenTest(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestOptionStaticsActivity.class).putExtra("ykt_teach_id", "face1")
                .putExtra("ykt_id", "ct1").putExtra("ykt_course_open_id", "course1").putExtra("QUESTION_ID", "ftq2").putExtra("QUESTION_TYPE", 2);
        XListView lv = Robolectric.buildActivity(TestOptionStaticsActivity.class, intent).setup().get().findViewById(R.id.lv_statistics);
        waitText(lv, "未答");
        store.delete("ftClassTests", "Id", "ct1");
        int[] at = new int[2];
        lv.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 6; i++) { // a finger pulls the list down far and lets go
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lv.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, action, at[0] + 50, at[1] + 20 + i * 80, 0));
        }
        assertTrue(lv.isRefreshing());
        waitToast("题目不存在");
        assertFalse(lv.isRefreshing());
    }

    @Test
    public void aStudentsAnswers() {
        Activity result = results();
        clickListRow(result.findViewById(R.id.lv_test_member), "Student Zhao");
        Activity answers = open(result);
        ListView lv = answers.findViewById(R.id.lv_test_details);
        View row = row(lv, "Which protocols are connectionless?");
        assertEquals("BC", ((TextView) row.findViewById(R.id.tv_answer)).getText().toString());
        assertOptionsStack(row);
        waitText(lv, "A switch works at the link layer.");

        // each question's number reads on its circle, in the middle; the circle's colour tells wrong from right
        TextView wrong = row.findViewById(R.id.tv_question_count);
        TextView right = row(lv, "A switch works at the link layer.").findViewById(R.id.tv_question_count);
        for (TextView n : new TextView[]{wrong, right}) {
            assertTrue(Math.abs(n.getWidth() - n.getHeight()) <= n.getHeight() / 8 && n.getLayout().getLineCount() == 1);
            float[] middle = StandIn.lineMiddle(n);
            assertEquals(n.getWidth() / 2f, middle[0], 2);
            assertEquals(n.getHeight() / 2f, middle[1], 2);
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(n.getCurrentTextColor(), fill(n)) >= 3);
        }
        assertTrue(fill(wrong) != fill(right));
    }

    private static int fill(TextView circle) {
        return ((android.graphics.drawable.GradientDrawable) circle.getBackground()).getColor().getDefaultColor();
    }
}
