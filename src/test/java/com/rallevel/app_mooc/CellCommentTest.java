/*
 * Exercises a cell's comment tab and its Q&A tab by hosting the fragment MoocService builds inside
 * ContainerActivity, then walking the add, reply and answer screens that each tap starts. Every
 * step acts on real views. The test then reads the Store to confirm what was written, checking
 * content, star, dType and parentId, and waits for the lists on screen to show the new text.
 * settle runs after each test.
 */
package com.rallevel.app_mooc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static com.rallevel.app_mooc.MoocTestSupport.*;
import static org.junit.Assert.*;

/**
 * A cell's comments and Q&A, as the resource screen shows them (MoocService.newCellCommentFragment
 * and newCellInterLocutionFragment): list, add (an empty one is refused), reply, child replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CellCommentTest {

    @After
    public void settleClicks() {
        // A method marked @After runs even when the test fails, so settle runs after every test.
        settle();
    }

    /**
     * The fragment is built only to learn its class name. ContainerActivity receives that name
     * plus the same Bundle and creates its own instance. Index 1 picks the Q&A fragment, and any
     * other index picks the comment fragment.
     */
    private static Activity cellTab(int index) {
        Bundle args = new Bundle();
        args.putString("ykt_cell_id", "mc1");
        args.putString("ykt_course_open_id", "mooc1");
        // The fragment also gets index in its arguments; the tests pass 1 for Q&A and 2 for
        // comments.
        args.putInt("index", index);
        MoocService service = new MoocService();
        String fragment = (index == 1 ? service.newCellInterLocutionFragment(args) : service.newCellCommentFragment(args))
                .getClass().getCanonicalName();
        android.content.Intent intent = new android.content.Intent(app(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, fragment).putExtra(ContainerActivity.BUNDLE, args);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    @Test
    public void commentIsAddedRepliedToAndItsRepliesListed() {
        // The last argument is the role: 1 here for a student, while the teacher tests elsewhere
        // pass 0.
        Store store = signIn("stu1", "Student Li", 1);
        Activity comments = cellTab(2);
        RecyclerView list = comments.findViewById(R.id.rv_list);
        // The seeded comment showing confirms the first page has loaded before the floating button
        // is tapped.
        waitFor(() -> texts(list).contains("Watch it twice."));

        StandIn.tapLabelled(comments.findViewById(R.id.float_button), "添加"); // a finger on the round button's word
        Activity add = startNext();
        // tapOpens returns the Intent the tap started. The file picker comes wrapped in a chooser,
        // so its action is ACTION_CHOOSER.
        assertEquals(android.content.Intent.ACTION_CHOOSER, StandIn.tapOpens(add.findViewById(R.id.iv_add), "添加文件").getAction()); // a finger on its word opens the file chooser
        // The first release has neither a rating nor text. The rating check fires first, so its
        // toast is the one shown.
        click(add.findViewById(R.id.li_release));
        assertEquals("请评分！", ShadowToast.getTextOfLatestToast());
        com.seltavex.compentservice.widget.StarBar stars = add.findViewById(R.id.rating_bar);
        stars.setStarMark(4);
        // a finger put on the first star, its gesture then taken by a scroll: the bar shows the 4 given again
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_CANCEL}) {
            // The touch lands at x = 2 on the bar's vertical middle, on the first star. The CANCEL
            // that follows must leave the mark at 4 rather than 1.
            stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 2, stars.getHeight() / 2f, 0));
        }
        assertEquals(4f, stars.getStarMark(), 0f);
        click(add.findViewById(R.id.li_release));
        // With a rating set, the empty-content check comes next.
        assertEquals("评语不能为空", ShadowToast.getTextOfLatestToast());
        // Still one dType 2 row for mc1: neither refused release wrote anything to the store.
        assertEquals(1, store.find("moocComments", "cellId", "mc1", "dType", "2").size());
        ((EditText) add.findViewById(R.id.et_content)).setText("Clear and short.");
        click(add.findViewById(R.id.li_release));
        waitFor(() -> store.first("moocComments", "content", "Clear and short.") != null);
        // Store.str reads the field as a string, so the 4 set on the bar arrives as "4".
        assertEquals("4", Store.str(store.first("moocComments", "content", "Clear and short."), "star"));
        waitFor(() -> texts(list).contains("Clear and short."));

        // a second comment keeps the rating already given
        StandIn.tapLabelled(comments.findViewById(R.id.float_button), "添加"); // a finger on the round button's word
        Activity second = startNext();
        // Once this user has rated, the add screen hides the bar, yet the store still records star
        // 4 for the second comment.
        assertEquals(android.view.View.GONE, second.findViewById(R.id.rating_bar).getVisibility());
        ((EditText) second.findViewById(R.id.et_content)).setText("Still clear.");
        click(second.findViewById(R.id.li_release));
        waitFor(() -> store.first("moocComments", "content", "Still clear.") != null);
        assertEquals("4", Store.str(store.first("moocComments", "content", "Still clear."), "star"));

        // Clicking the seeded comment opens its reply screen, whose list also shows the parent
        // comment.
        click(rowWith(list, "Watch it twice."));
        Activity replies = startNext();
        RecyclerView childList = replies.findViewById(R.id.rv_list);
        waitFor(() -> texts(childList).contains("Watch it twice."));
        StandIn.tapLabelled(replies.findViewById(R.id.float_button), "回复"); // a finger on the round button's word
        Activity reply = startNext();
        assertEquals(android.content.Intent.ACTION_CHOOSER, StandIn.tapOpens(reply.findViewById(R.id.iv_add), "添加文件").getAction()); // a finger on its word opens the file chooser
        ((EditText) reply.findViewById(R.id.et_content)).setText("Agreed, twice helps.");
        click(reply.findViewById(R.id.li_release));
        waitFor(() -> store.first("moocComments", "content", "Agreed, twice helps.") != null);
        // The reply is stored as a child of mk1, the comment whose row was clicked, not as a new
        // top-level comment.
        assertEquals("mk1", Store.str(store.first("moocComments", "content", "Agreed, twice helps."), "parentId"));
        waitFor(() -> texts(childList).contains("Agreed, twice helps."));
        // The parent list's reply count reaches 1 after the child screen posts, without any tap on
        // the parent list.
        waitFor(() -> texts(list).contains("回复(1)"));
    }

    @Test
    public void questionIsAskedAndAnswered() throws InterruptedException {
        Store store = signIn("stu1", "Student Li", 1);
        Activity qa = cellTab(1);
        RecyclerView list = qa.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("Which version should I install?"));

        StandIn.tapLabelled(qa.findViewById(R.id.float_button), "添加"); // a finger on the round button's word
        Activity ask = startNext();
        ((EditText) ask.findViewById(R.id.et_content)).setText("Does 3.12 work?");
        click(ask.findViewById(R.id.li_release));
        waitFor(() -> store.first("moocComments", "content", "Does 3.12 work?") != null);
        // dType "1" marks a Q&A entry; the comment test above counts dType "2" rows.
        assertEquals("1", Store.str(store.first("moocComments", "content", "Does 3.12 work?"), "dType"));
        waitFor(() -> texts(list).contains("Does 3.12 work?"));

        click(rowWith(list, "Which version should I install?"));
        Activity answers = startNext();
        StandIn.tapLabelled(answers.findViewById(R.id.float_button), "回复"); // a finger on the round button's word
        Activity answer = startNext();
        click(answer.findViewById(R.id.li_release));
        // An empty answer is refused with a toast of its own, different from the comment screen's.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.et_content)).setText("Any 3.x is fine.");
        Thread.sleep(2000); // this button lets one tap through every four seconds
        click(answer.findViewById(R.id.li_release));
        waitFor(() -> store.first("moocComments", "content", "Any 3.x is fine.") != null);
        // mk2 is the question whose row was clicked, so the answer is stored as its child.
        assertEquals("mk2", Store.str(store.first("moocComments", "content", "Any 3.x is fine."), "parentId"));
        RecyclerView childList = answers.findViewById(R.id.rv_list);
        waitFor(() -> texts(childList).contains("Any 3.x is fine."));
    }
}
