/*
 * Covers the student's questionnaire and vote screens, opened through open, which dispatches on a
 * type number. The first test walks a two-question paged questionnaire: counter and option layout,
 * answers saved on each pick, a required unanswered question refused, then a successful submit. A
 * second test checks that a question with no options still draws two pickable rows. The vote test
 * checks that an empty submit is refused, that a single-choice pick replaces the earlier one, and
 * that a repeat vote is refused, after which the lesson opens the result.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.common.vote.VoteResultFragment;
import com.rallevel.faceteach.app.student.questionnaire.QuestionnaireActivity;
import com.rallevel.faceteach.app.student.questionnaire.QuestionnaireFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A student answers a questionnaire and a vote from the class's in-class activity list. */
public class StuQuestionnaireVoteTest extends StuTestBase {

    /**
     * Two options whose SortOrder values, 1 and 2, come back as the saved Answer of the option
     * picked.
     */
    private static final String OPTIONS = "[{\"Content\":\"Yes\",\"SortOrder\":1},{\"Content\":\"No\",\"SortOrder\":2}]";

    /**
     * Returns the option list of the n-th QuestionnaireFragment, counted in the fragment manager's
     * order; it throws when fewer than n + 1 pages exist and relies on that page's view having
     * been created.
     */
    private static RecyclerView page(Activity a, int n) {
        List<QuestionnaireFragment> pages = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionnaireFragment) {
                pages.add((QuestionnaireFragment) f);
            }
        }
        return pages.get(n).getView().findViewById(R.id.rv_test_stu);
    }

    /**
     * Only rows that the RecyclerView currently holds as children are checked, which for two
     * options is every row.
     */
    private static void assertNoMark(RecyclerView options) {
        for (int i = 0; i < options.getChildCount(); i++) {
            assertTrue(!options.getChildAt(i).findViewById(R.id.iv_check_mark).isShown());
        }
    }

    @Test
    public void questionnaireRefusesAnUnansweredRequiredQuestionThenIsSubmitted() {
        JsonObject q = add("ftQuestionnaires", "{\"Title\":\"Course survey\",\"questions\":["
                + "{\"Id\":\"q1\",\"QuestionType\":1,\"Title\":\"Was it clear?\",\"IsRequired\":1,\"DataJson\":" + OPTIONS + "},"
                + "{\"Id\":\"q2\",\"QuestionType\":3,\"Title\":\"Too fast?\",\"IsRequired\":1,\"DataJson\":" + OPTIONS + "}]}");
        login("stu1", 1);
        Activity a = open(7, item(q, "问卷"));
        assertEquals(QuestionnaireActivity.class, a.getClass());
        waitText(root(a), "Course survey");
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The pager's adapter is set once the questions load, and both pages must be present
        // before any page is read.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_questionnaire_title), a.findViewById(R.id.tv_test_count), pager,
                a.findViewById(R.id.tv_test_next));
        // the question's number and the count read "1/2" on one line
        TextView number = a.findViewById(R.id.tv_test_count), total = a.findViewById(R.id.tv_questionnaire_total_question);
        // The count view holds only the part after the number, so 1 and /2 join to 1/2; equal tops
        // keep them on one line.
        assertEquals("1/2", number.getText() + "" + total.getText());
        StandIn.assertReadsInOrder(number, total);
        assertEquals(number.getTop(), total.getTop());
        // the question's page sits under the questionnaire's one bar: it has no bar of its own
        assertNull(((View) page(a, 0).getParent()).findViewById(R.id.toolbar));

        // an option: its letter, small, beside its words, no blank line above it and no mark until a finger picks it
        RecyclerView options = page(a, 0);
        StandIn.waitFor(() -> options.getChildCount() == 2);
        View row = options.getChildAt(0), name = row.findViewById(R.id.tv_selection_name);
        TextView letter = row.findViewById(R.id.tv_selection);
        // The letter stays roughly round (width at most twice its height), shares a parent with
        // the option's words and ends before them.
        assertTrue(letter.getWidth() <= 2 * letter.getHeight() && letter.getParent() == name.getParent() && letter.getRight() <= name.getLeft());
        int[] rowAt = new int[2], letterAt = new int[2];
        row.getLocationOnScreen(rowAt);
        letter.getLocationOnScreen(letterAt);
        assertEquals(rowAt[1], letterAt[1]);
        assertNoMark(options);
        // The unpicked fill colour is read before the touch so that the picked one can be compared
        // against it.
        int unpicked = ((GradientDrawable) letter.getBackground()).getColor().getDefaultColor();
        touch(letter, "A");
        assertEquals(Color.WHITE, letter.getCurrentTextColor()); // the picked letter's circle is filled
        assertNotEquals(unpicked, ((GradientDrawable) letter.getBackground()).getColor().getDefaultColor()); // and differs from an unpicked one
        assertNoMark(options);
        // Each pick is saved at once, without waiting for submit; option A saves Answer 1.
        StandIn.waitFor(() -> store.first("ftQuestionnaireAnswers", "quesId", "q1") != null);
        assertEquals("1", store.first("ftQuestionnaireAnswers", "quesId", "q1").get("Answer").getAsString());
        // a finger on the other option's words picks it
        touch(options.getChildAt(1).findViewById(R.id.tv_selection_name), "No");
        // Picking No changes q1's saved Answer to 2, the value this wait looks for.
        StandIn.waitFor(() -> store.first("ftQuestionnaireAnswers", "quesId", "q1", "Answer", "2") != null);

        click(a, R.id.tv_test_next);
        StandIn.waitFor(() -> pager.getCurrentItem() == 1);
        // submitting with question 2 unanswered: the app asks, the server refuses
        click(a, R.id.tv_test_next);
        confirmDialog();
        waitToast("第2题为必答题");
        assertNull(store.first("ftQuestionnaireStus", "StuId", "stu1"));

        // Row 1 of the second page is No, which is saved as Answer 2.
        clickAt(page(a, 1), 1);
        StandIn.waitFor(() -> store.first("ftQuestionnaireAnswers", "quesId", "q2") != null);
        click(a, R.id.tv_test_next);
        confirmDialog();
        waitToast("提交成功");
        assertEquals(1, store.first("ftQuestionnaireStus", "StuId", "stu1").get("State").getAsInt());
        assertEquals("2", store.first("ftQuestionnaireAnswers", "quesId", "q2").get("Answer").getAsString());
        // A successful submit closes the questionnaire.
        assertTrue(a.isFinishing());

        // his lesson lists it in class, answered
        clickRow(lessonTab(stuLesson("stu1"), 1), "Course survey");
        // Opening an answered questionnaire again from the lesson only shows the already-answered
        // toast.
        waitToast("该问卷您已经作答！");
    }

    @Test
    public void aQuestionWithNoOptionsDrawsThePickedDefaultOption() {
        JsonObject q = add("ftQuestionnaires", "{\"Title\":\"Course survey\",\"questions\":["
                + "{\"Id\":\"q1\",\"QuestionType\":1,\"Title\":\"Was it clear?\",\"IsRequired\":1,\"DataJson\":[]}]}");
        login("stu1", 1);
        Activity a = open(7, item(q, "问卷"));
        waitText(root(a), "Course survey");
        RecyclerView options = page(a, 0);
        // Even with an empty DataJson, two option rows are drawn, and the first can be picked and
        // saved.
        StandIn.waitFor(() -> options.getChildCount() == 2);
        TextView letter = options.getChildAt(0).findViewById(R.id.tv_selection);
        touch(letter, "A");
        StandIn.waitFor(() -> store.first("ftQuestionnaireAnswers", "quesId", "q1") != null);
        assertEquals(Color.WHITE, letter.getCurrentTextColor()); // the picked letter's circle is filled
    }

    @Test
    public void voteIsCastOnceAndEmptyPickIsRefused() {
        JsonObject v = add("ftVotes", "{\"Title\":\"Next topic\",\"VoteContent\":\"Pick one\",\"VoteType\":3,\"SelectType\":1,"
                + "\"options\":[{\"Content\":\"Routing\",\"SortOrder\":\"A\"},{\"Content\":\"Switching\",\"SortOrder\":\"B\"}]}");
        login("stu2", 1);
        Activity a = open(6, item(v, "投票"));
        waitText(root(a), "Next topic");
        waitText(root(a), "Switching");
        // the vote's title, its text, the first option's letter before its words, then 提交
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_title), a.findViewById(R.id.tv_content), a.findViewById(R.id.tv_order_number),
                a.findViewById(R.id.tv_option_content), a.findViewById(R.id.tv_submit));
        click(a, R.id.tv_submit);
        // Submitting with nothing picked is refused with a toast.
        waitToast("请选择选项");

        RecyclerView list = a.findViewById(R.id.rv_list);
        clickAt(list, 0);
        // Picking row 1 after row 0 must leave row 1 marked, since this vote allows a single
        // choice.
        clickAt(list, 1);
        StandIn.waitFor(() -> true);
        assertShows(list.getChildAt(1).findViewById(R.id.iv_check_mark)); // the picked option's mark
        click(a, R.id.tv_submit);
        waitToast("投票成功");
        // single choice: the second pick replaced the first
        assertEquals("B", store.first("ftVoteStus", "stuId", "stu2").get("answer").getAsString());

        // a second vote by the same student is refused
        Activity again = open(6, item(v, "投票"));
        waitText(root(again), "Switching");
        clickAt((RecyclerView) again.findViewById(R.id.rv_list), 0);
        click(again, R.id.tv_submit);
        waitToast("您已投票");
        // The refused repeat leaves exactly one vote row for this vote and keeps the screen open.
        assertEquals(1, store.find("ftVoteStus", "voteId", v.get("Id").getAsString()).size());
        assertTrue(!again.isFinishing());

        // his lesson lists it in class; voted, it opens the result
        Activity lesson = stuLesson("stu2");
        clickRow(lessonTab(lesson, 1), "Next topic");
        // Once voted, the lesson row starts the container activity with the vote result fragment
        // named in its extra.
        assertEquals(VoteResultFragment.class.getCanonicalName(),
                Shadows.shadowOf(lesson).getNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT));
    }
}
