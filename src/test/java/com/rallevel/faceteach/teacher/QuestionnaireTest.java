package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Questionnaire: the teacher writes one with a question, previews and publishes it; students answer; the statistics count them. */
public class QuestionnaireTest extends LessonTestBase {

    @Test
    public void createPreviewPublishAndStatistics() {
        Activity list = fromLesson(R.id.ll_face_questionnaire);
        click(list, R.id.ll_new_questionnaire);
        Activity create = open(list);
        ((EditText) create.findViewById(R.id.et_title)).setText("Course feedback");
        click(create, R.id.ll_release);
        waitToast("请添加问卷的题目");

        // the question-type popup: a backdrop over the screen (a tap on it closes the popup), the types on a panel at its foot
        touch(create.findViewById(R.id.btn_add_question), "添加题目");
        View popup = latestWindow();
        touch(popup.findViewById(R.id.ppw_Li), "单选题");
        StandIn.waitFor(() -> !popup.isAttachedToWindow());
        // a single-choice question
        touch(create.findViewById(R.id.btn_add_question), "添加题目");
        touch(latestWindow().findViewById(R.id.radio), "单选题");
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(create).peekNextStartedActivityForResult();
        Activity detail = open(create);
        ((EditText) detail.findViewById(R.id.et_subject_title)).setText("Was the pace right?");
        RecyclerView options = list(detail, R.id.rv_custom_list);
        option(options, 0).setText("Too fast");
        option(options, 1).setText("Too slow");
        StandIn.tapLabelled(options.getChildAt(0).findViewById(R.id.iv_item_option), "删除");
        waitToast("至少保留两个选项"); // the option's 删除 keeps the two an answer needs
        // a third option, then 删除 on B: A and C are left, with their words
        touch(options.getChildAt(2).findViewById(R.id.layout_add_vote), "添加选项");
        option(options, 2).setText("Just right");
        StandIn.tapLabelled(options.getChildAt(1).findViewById(R.id.iv_item_option), "删除");
        StandIn.waitFor(() -> options.getChildCount() == 3);
        assertEquals("Too fast", option(options, 0).getText().toString());
        assertEquals("Just right", option(options, 1).getText().toString());
        // a typed last option deleted again is not kept either
        touch(options.getChildAt(2).findViewById(R.id.layout_add_vote), "添加选项");
        option(options, 2).setText("Too slow");
        StandIn.tapLabelled(options.getChildAt(2).findViewById(R.id.iv_item_option), "删除");
        StandIn.waitFor(() -> options.getChildCount() == 3);
        assertEquals(options.getBottom(), detail.findViewById(R.id.tv_save).getTop()); // 保存 right under the options, no stray option fields
        // 保存 with option B left blank stores nothing: the form stays open and says why
        option(options, 1).setText("");
        touch(detail.findViewById(R.id.tv_save), "保存");
        waitToast("请选择题目的选项或输入选项内容");
        assertFalse(detail.isFinishing());
        org.junit.Assert.assertTrue(store.where("ftQuestionnaires", n -> n.toString().contains("Was the pace right?")).isEmpty());
        option(options, 1).setText("Just right");
        click(detail, R.id.tv_save);
        StandIn.waitFor(detail::isFinishing);
        Shadows.shadowOf(create).receiveResult(asked.intent, Shadows.shadowOf(detail).getResultCode(),
                Shadows.shadowOf(detail).getResultIntent());
        View question = waitText(root(create), "Was the pace right?");
        // a long press offers its removal: 删除 on the card that slides in over the backdrop
        while (!(question.getParent() instanceof RecyclerView)) {
            question = (View) question.getParent();
        }
        question.performLongClick();
        View confirm = latestWindow();
        assertInside(confirm.findViewById(R.id.ppwAnim), confirm.findViewById(R.id.tv_ppw_delete_course_delete));
        assertShows(confirm.findViewById(R.id.tv_ppw_delete_course_delete));
        click(confirm.findViewById(R.id.tv_ppw_delete_course_cancel));
        // a second question, a 判断题, for the preview's 删除
        touch(create.findViewById(R.id.btn_add_question), "添加题目");
        touch(latestWindow().findViewById(R.id.judgment), "判断题");
        ShadowActivity.IntentForResult judged = Shadows.shadowOf(create).peekNextStartedActivityForResult();
        Activity judgment = open(create);
        ((EditText) judgment.findViewById(R.id.et_subject_title)).setText("Shall we meet twice a week?");
        click(judgment, R.id.tv_save);
        StandIn.waitFor(judgment::isFinishing);
        Shadows.shadowOf(create).receiveResult(judged.intent, Shadows.shadowOf(judgment).getResultCode(),
                Shadows.shadowOf(judgment).getResultIntent());
        waitText(root(create), "Shall we meet twice a week?");

        // preview, then publish
        click(create.findViewById(com.seltavex.libraryframework.R.id.toolbar_right));
        Activity preview = open(create);
        waitText(root(preview), "Was the pace right?");
        waitText(root(preview), "Just right");
        assertOptionsStack(row(preview.findViewById(R.id.subject_list), "Was the pace right?"));
        // a finger on a question's 删除 takes it out of the questionnaire
        StandIn.tapLabelled(row(preview.findViewById(R.id.subject_list), "Shall we meet twice a week?").findViewById(R.id.iv_delete), "删除");
        StandIn.waitFor(() -> findText(root(preview), "Shall we meet twice a week?") == null);
        waitText(root(preview), "Was the pace right?");
        click(create, R.id.ll_release);
        StandIn.waitFor(() -> store.first("ftQuestionnaires", "Title", "Course feedback", "State", "2") != null);
        JsonObject q = store.first("ftQuestionnaires", "Title", "Course feedback");
        String qid = q.get("Id").getAsString();
        JsonObject stored = q.getAsJsonArray("questions").get(0).getAsJsonObject();
        String ques = stored.get("Id").getAsString();
        assertEquals("[{\"SortOrder\":0,\"Content\":\"Too fast\"},{\"SortOrder\":1,\"Content\":\"Just right\"}]",
                stored.get("DataJson").toString()); // 保存 stored exactly the options left, in order

        // two students answer on their side
        answer(qid, ques, "stu1", "1");
        answer(qid, ques, "stu2", "0");

        Activity again = fromLesson(R.id.ll_face_questionnaire);
        clickListRow((ListView) again.findViewById(R.id.lv_questionnaire), "Course feedback");
        Activity stats = open(again);
        StandIn.waitFor(() -> "2".equals(((TextView) stats.findViewById(R.id.statistics_join)).getText().toString()));
        assertEquals("1", ((TextView) stats.findViewById(R.id.statistics_un_join)).getText().toString());
        StandIn.assertReadsInOrder(stats.findViewById(R.id.statistics_join), stats.findViewById(R.id.ll_un_join),
                stats.findViewById(R.id.question_list));
        // 2 of the class's 3 answered the question: its bar is filled to 66, not a spinner
        waitText(stats.findViewById(R.id.question_list), "66.67 %");
        ProgressBar share = stats.findViewById(R.id.question_list).findViewById(R.id.pb_question_percent);
        assertFalse(share.isIndeterminate());
        assertEquals(66, share.getProgress());
        click(stats, R.id.ll_un_join);
        Activity stus = open(stats);
        waitText(root(stus), "Student Sun");
        // the two lists, 未参与 and 已参与 (a tap on its tab), sit under the screen's one bar: no page has a bar of its own
        ViewPager pager = stus.findViewById(R.id.view_pager);
        tapTab(stus, "已参与");
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 2; i++) {
            assertNull(pagerPage(stus, i).findViewById(R.id.toolbar));
        }
        clickListRow((ListView) stats.findViewById(R.id.question_list), "Was the pace right?");
        Activity questionDetail = open(stats);
        waitText(root(questionDetail), "Was the pace right?");
        waitText(root(questionDetail), "Just right");

        // deleted meanwhile elsewhere: its statistics say so and leave the spinner for the list a pull reloads
        store.delete("ftQuestionnaires", "Id", qid);
        clickListRow((ListView) again.findViewById(R.id.lv_questionnaire), "Course feedback");
        Activity gone = open(again);
        waitToast("问卷不存在");
        assertFalse("the spinner stays", gone.findViewById(R.id.loading).isShown());
        org.junit.Assert.assertTrue(gone.findViewById(R.id.question_list).isShown());
    }

    private static EditText option(RecyclerView options, int row) {
        StandIn.waitFor(() -> options.getChildCount() > row && !options.isLayoutRequested());
        return options.getChildAt(row).findViewById(R.id.et_item_content);
    }

    private void answer(String qid, String ques, String stuId, String answer) {
        JsonObject stu = row("ftQuestionnaireStus", "questionnaireId", qid, "StuId", stuId);
        stu.addProperty("State", 1);
        row("ftQuestionnaireAnswers", "questionnaireStuId", stu.get("Id").getAsString(), "quesId", ques,
                "UserId", stuId, "Answer", answer);
    }
}
