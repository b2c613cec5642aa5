package com.rallevel.resourcecenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rallevel.resourcecenter.app.zjy.ZjyStudentResourceActivity;
import com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply.CellBBSReplyAdapter;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ZjyCellDiscussionTest extends ResTestBase {

    /** From a student's document page to the cell's discussion board, on the given tab. */
    private View board(int tab) {
        login("stu1", 1);
        JsonObject res = cell("cell1", "文档", "doc1");
        JsonObject args = new JsonObject();
        args.addProperty("page_count", 3);
        res.add("args", args);
        Activity doc = next(open(ZjyStudentResourceActivity.class, res).get());
        tap(doc, "跳转到最后一页"); // a tap sets the guide aside
        StandIn.tapLabelled(doc.findViewById(R.id.im_cell_discussion), "讨论");
        Activity board = next(doc);
        ViewPager pager = board.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false); // at once: Robolectric draws no frames for a smooth scroll, so the page would stay off the window
        Fragment page = ((FixPagerAdapter) pager.getAdapter()).getItem(tab);
        StandIn.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    /** Taps the add button's word 添加 until the board (loaded) opens the add screen. */
    private Activity add(View page) {
        Activity board = (Activity) page.getContext();
        StandIn.waitFor(() -> {
            StandIn.tapLabelled(page.findViewById(R.id.float_button), "添加");
            return Shadows.shadowOf(board).peekNextStartedActivity() != null;
        });
        return next(board);
    }

    private static void idle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean hasText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    @Test
    public void studentAsksRepliesAndAnEmptyPostIsRefused() {
        View page = board(1); // 问答
        JsonObject noPicture = new JsonObject();
        noPicture.addProperty("avatorUrl", "");
        store.update("users", "userId", "stu1", noPicture); // the asker has no picture of himself: his thread shows the default one
        Activity add = add(page);
        assertFalse(add.findViewById(R.id.rating_bar).isShown()); // 新建问答 takes no stars
        assertEquals(android.content.Intent.ACTION_PICK, StandIn.tapOpens(add.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写内容！或上传附件", ShadowToast.getTextOfLatestToast());
        assertTrue(store.find("resBbs", "cellId", "cell1").isEmpty());
        idle(); // the buttons take one click per main-looper turn

        ((EditText) add.findViewById(R.id.et_content)).setText("What does slide 2 mean?");
        add.findViewById(R.id.tv_submit).performClick();
        StandIn.waitFor(add::isFinishing);
        assertEquals("2", store.first("resBbs", "cellId", "cell1").get("activeType").getAsString());
        StandIn.waitFor(() -> hasText(page, "What does slide 2 mean?"));

        RecyclerView list = page.findViewById(R.id.rv_list);
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating_bar)); // a 问答 row shows no stars
        tap((Activity) page.getContext(), "What does slide 2 mean?"); // a finger on the row opens its thread
        Activity thread = next((Activity) page.getContext());
        thread.findViewById(R.id.tv_reply).performClick();
        Activity reply = next(thread);
        reply.findViewById(R.id.toolbar_right).performClick();
        assertEquals("请输入回复的内容", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) reply.findViewById(R.id.reply_discussion_content)).setText("  "); // blanks only: the server refuses them
        reply.findViewById(R.id.toolbar_right).performClick();
        StandIn.waitFor(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes with the refusal
        idle();
        ((EditText) reply.findViewById(R.id.reply_discussion_content)).setText("It shows the loop");
        reply.findViewById(R.id.toolbar_right).performClick();
        StandIn.waitFor(reply::isFinishing);
        assertEquals("It shows the loop", store.find("resBbsReplies", "ResId",
                store.first("resBbs", "cellId", "cell1").get("Id").getAsString()).get(0).get("content").getAsString());
        CellBBSReplyAdapter replies = (CellBBSReplyAdapter) ((RecyclerView) thread.findViewById(R.id.rv_list)).getAdapter();
        StandIn.waitFor(() -> replies.getData().size() == 1);
        assertEquals("It shows the loop", replies.getData().get(0).getContent());
        assertEquals(1, replies.getHeaderLayoutCount()); // the post itself above its replies
    }

    @Test
    public void studentReportsAnErrorAndItIsListed() {
        View page = board(3); // 纠错
        Activity add = add(page);
        ((EditText) add.findViewById(R.id.et_content)).setText("Page 3 has a typo");
        add.findViewById(R.id.tv_submit).performClick();
        StandIn.waitFor(add::isFinishing);
        assertEquals("4", store.first("resBbs", "cellId", "cell1").get("activeType").getAsString());
        StandIn.waitFor(() -> hasText(page, "Page 3 has a typo"));
    }
}
