/*
 * Drives a student through one mooc homework against the server's store: opening it by route,
 * answering question 1 through the page script, handing in from the answer sheet, previewing the
 * handed-in attempt, then opening it twice more. The record read from the store before any answer
 * is the one the server later updates, so the waits poll it directly for answers, state and score.
 * Each reopening uses the same route with the same three extras. Every later part depends on the
 * attempts and questions that the earlier parts left in the store, so the steps must run in this
 * order.
 */
package com.rallevel.webcenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.webcenter.app.mooc.exam.MoocHomeworkActivity;
import com.rallevel.webcenter.app.mooc.exam.answersheet.AnswerSheet;
import com.rallevel.webcenter.app.mooc.exam.questions.doing.DoingExamQuestionsFragment;
import com.rallevel.webcenter.app.mooc.exam.questions.doing.DoingQuestionsFragment;
import com.rallevel.webcenter.app.mooc.exam.questions.preview.PreviewExamQuestionsFragment;
import com.rallevel.webcenter.bean.homework.QuestionsBean;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A mooc homework from the course directory's route: answer on the page, answer sheet, submit (asks first), preview. */
public class MoocHomeworkTest extends WebTestBase {

    @Test
    public void doHomeworkSubmitAndPreview() throws Exception {
        login("stu1", 1);
        ARouter.getInstance().build("/web_center/MoocHomeworkActivity")
                .withString("ykt_res_id", "mw1").withString("ykt_course_open_id", "mc1").withInt("ykt_type", 0)
                .navigation();
        MoocHomeworkActivity a = (MoocHomeworkActivity) startedNext(MoocHomeworkActivity.class);
        TextView count = a.findViewById(R.id.tv_count);
        // Waiting on the count keeps the title and layout checks from running before the questions
        // have loaded and the first page shows.
        StandIn.waitFor(() -> "1 / 2".equals(count.getText().toString()));
        assertEquals("Unit 1 homework", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_title), count, a.findViewById(R.id.view_pager),
                a.findViewById(R.id.tv_previous), a.findViewById(R.id.tv_next));
        // the question pager takes the whole space between the count and the buttons
        assertEquals(count.getBottom(), a.findViewById(R.id.view_pager).getTop());
        // Taken before any answer, so the assertions below can watch this one attempt change; a
        // later attempt becomes a separate record.
        JsonObject rec = store.first("webMoocStus", "workExamId", "mw1", "userId", "stu1");

        // The activity's first fragment hosts the question pager, and its child fragments are the
        // question pages.
        DoingExamQuestionsFragment doing = (DoingExamQuestionsFragment) a.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = doing.getChildFragmentManager().getFragments();
        // The prompt needs the page's web view, which is only set once the page fragment has built
        // it.
        StandIn.waitFor(() -> ((DoingQuestionsFragment) pages.get(0)).mX5WebView != null);
        // the page's script reports the picked option of question 1
        prompt(((DoingQuestionsFragment) pages.get(0)).mX5WebView, "js://webView?index=0&questionType=单选题");
        // The first answer sheet entry turning to done shows the app took the reported option; the
        // store keeps the option's index as the string "0".
        StandIn.waitFor(() -> AnswerSheet.mAnswerSheets.get(0).isDo());
        assertEquals("0", rec.getAsJsonObject("answers").get("mq1").getAsString());

        // The toolbar's right button opens the answer sheet in a container activity.
        a.findViewById(R.id.toolbar_right).performClick();
        Activity sheet = startedNext(a, ContainerActivity.class);
        RecyclerView list = sheet.findViewById(R.id.rv_list);
        // One row per question.
        StandIn.waitFor(() -> list.getChildCount() == 2);
        StandIn.assertReadsInOrder(list, sheet.findViewById(R.id.btn_submit)); // 提交 under the sheet
        sheet.findViewById(R.id.btn_submit).performClick();
        // The dialog appears because question 2 is still unanswered, and confirming hands the work
        // in anyway.
        waitDialog("存在题目尚未作答").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        StandIn.waitFor(() -> rec.get("state").getAsInt() == 1);
        // Only question 1 is answered, and it is right, which gives 50.0 for the two-question
        // homework.
        assertEquals(50.0, rec.get("score").getAsDouble(), 0.001);

        // The arguments come from the fragment's own newInstance, so their keys match what it
        // reads; the uniqueId selects this attempt.
        Bundle args = PreviewExamQuestionsFragment.newInstance("mc1", "0", "mw1", rec.get("uniqueId").getAsString()).getArguments();
        // The preview is built directly rather than by a tap, with the container extras naming the
        // fragment class and carrying its bundle.
        FragmentActivity preview = Robolectric.buildActivity(ContainerActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                        .putExtra(ContainerActivity.FRAGMENT, PreviewExamQuestionsFragment.class.getCanonicalName())
                        .putExtra(ContainerActivity.BUNDLE, args)).setup().get();
        TextView pCount = preview.findViewById(R.id.tv_count);
        StandIn.waitFor(() -> "1 / 2".equals(pCount.getText().toString()));
        Fragment host = preview.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> host.getChildFragmentManager().getFragments().size() == 2);
        // The first page's parcelled question carries the stored answer and whether it was right.
        QuestionsBean q1 = host.getChildFragmentManager().getFragments().get(0).getArguments().getParcelable(QuestionsBean.TAG);
        assertEquals("0", q1.getStudentAnswer());
        assertTrue(q1.getIsRight() == 1);

        // opened again, the handed-in homework is answered afresh in a new attempt
        ARouter.getInstance().build("/web_center/MoocHomeworkActivity")
                .withString("ykt_res_id", "mw1").withString("ykt_course_open_id", "mc1").withInt("ykt_type", 0)
                .navigation();
        MoocHomeworkActivity b = (MoocHomeworkActivity) startedNext(MoocHomeworkActivity.class);
        StandIn.waitFor(() -> "1 / 2".equals(((TextView) b.findViewById(R.id.tv_count)).getText().toString()));
        List<Fragment> again = ((DoingExamQuestionsFragment) b.getSupportFragmentManager().getFragments().get(0))
                .getChildFragmentManager().getFragments();
        StandIn.waitFor(() -> ((DoingQuestionsFragment) again.get(0)).mX5WebView != null);
        // A new attempt starts question 1 with an empty answer rather than the handed-in one.
        assertEquals("", ((QuestionsBean) again.get(0).getArguments().getParcelable(QuestionsBean.TAG)).getStudentAnswer());
        prompt(((DoingQuestionsFragment) again.get(0)).mX5WebView, "js://webView?index=1&questionType=单选题");
        // Answering in the new attempt creates a second record for the same user and homework.
        StandIn.waitFor(() -> store.find("webMoocStus", "workExamId", "mw1", "userId", "stu1").size() == 2);
        JsonObject second = store.find("webMoocStus", "workExamId", "mw1", "userId", "stu1").get(1);
        StandIn.waitFor(() -> second.getAsJsonObject("answers").has("mq1"));
        assertEquals("1", second.getAsJsonObject("answers").get("mq1").getAsString());
        // The first attempt still holds "0", so answering again did not overwrite it.
        assertEquals("0", rec.getAsJsonObject("answers").get("mq1").getAsString());

        // a question under no big question gets no page: next on the last page still opens the answer sheet
        JsonObject orphan = store.first("webMoocWorks", "workExamId", "mw1").getAsJsonArray("questions").get(1).getAsJsonObject().deepCopy();
        orphan.addProperty("questionId", "mq3");
        orphan.addProperty("bigQuestionId", "bq9");
        store.first("webMoocWorks", "workExamId", "mw1").getAsJsonArray("questions").add(orphan);
        ARouter.getInstance().build("/web_center/MoocHomeworkActivity")
                .withString("ykt_res_id", "mw1").withString("ykt_course_open_id", "mc1").withInt("ykt_type", 0)
                .navigation();
        MoocHomeworkActivity c = (MoocHomeworkActivity) startedNext(MoocHomeworkActivity.class);
        // The count includes the added question even though it has no page.
        StandIn.waitFor(() -> "1 / 3".equals(((TextView) c.findViewById(R.id.tv_count)).getText().toString()));
        // The first tap moves from page one to page two, which is the last page.
        StandIn.tapLabelled(c.findViewById(R.id.tv_next), "下一题");
        // The second tap, made on the last page, must start the answer sheet.
        StandIn.tapMiddle(c.findViewById(R.id.tv_next));
        startedNext(c, ContainerActivity.class);
    }
}
