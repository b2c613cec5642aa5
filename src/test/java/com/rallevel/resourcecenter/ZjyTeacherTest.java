/*
 * Opens the teacher's viewers through ZjyTeacherResourceActivity on a 320dp-wide screen and checks
 * what they send back: the video length and deck page count pushed into the cell's cellContent,
 * the eraser's clear offer, and a main teacher adopting a student's error report. pushed decodes
 * that cellContent, and teacherCell builds a three-page cell marked isNeedUpdate. tapBack holds
 * the layout checks that the deck and picture tests end with, and then it closes the viewer. Where
 * a screen must find data already there, the store is filled before login or before the cell is
 * opened.
 */
package com.rallevel.resourcecenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallevel.app_zjy.app.main.today.FaceTeachToDayActivity;
import com.rallevel.resourcecenter.app.zjy.ZjyTeacherResourceActivity;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.app.zjy.word.TeaH5PPTActivity;
import com.rallevel.resourcecenter.app.zjy.word.TeaOfficeActivity;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.rallevel.resourcecenter.widget.X5WebViewEx;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teacher's viewers, opened through the teacher route the course directory uses. */
@Config(qualifiers = "w320dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
public class ZjyTeacherTest extends ResTestBase {

    /**
     * Takes the stored cell's cellContent, decodes it from Base64 and trims surrounding
     * whitespace, giving text such as zjy,0,3.
     */
    private String pushed(String cellId) {
        String sent = store.first("zjyCells", "cellId", cellId).get("cellContent").getAsString();
        return new String(Base64.decode(sent, Base64.DEFAULT)).trim();
    }

    /**
     * The page count of 3 and the isNeedUpdate flag the teacher route is given here; both tests
     * that check a push open a cell marked this way.
     */
    private JsonObject teacherCell(String cellId, String category, String key) {
        JsonObject res = cell(cellId, category, key);
        JsonObject args = new JsonObject();
        args.addProperty("page_count", 3);
        res.add("args", args);
        res.addProperty("isNeedUpdate", 1);
        return res;
    }

    @Test
    public void teacherPlaysVideoAndItsLengthIsPushedToTheCell() {
        login("tea1", 0);
        Activity video = next(open(ZjyTeacherResourceActivity.class, teacherCell("cell2", "视频", "video1")).get());
        assertTrue(video instanceof VideoActivity);
        SampleCoverVideo player = video.findViewById(R.id.video_player);
        // Waits until the player's switchSize label shows something other than 清晰度 before pressing
        // start.
        StandIn.waitFor(() -> !"清晰度".contentEquals(((TextView) player.findViewById(R.id.switchSize)).getText()));
        // The start button is found by its tag, start.
        player.findViewWithTag("start").performClick();
        StandIn.waitFor(() -> player.getDuration() > 0);
        StandIn.waitFor(() -> !pushed("cell2").isEmpty());
        // The middle field is the duration in whole seconds: getDuration gives milliseconds and
        // integer division drops the rest, so 125900 ms gives zjy,125,0.
        assertEquals("zjy," + player.getDuration() / 1000 + ",0", pushed("cell2"));
        assertTrue(store.find("zjyCellLogs", "cellId", "cell2").isEmpty()); // no study log for a teacher
    }

    @Test
    public void teacherOpensH5PptAndItsPagesArePushedToTheCell() {
        login("tea1", 0);
        // ppt with isH5 and an h5PreviewUrl makes the teacher route start TeaH5PPTActivity.
        JsonObject res = teacherCell("cell1", "ppt", "doc1");
        res.addProperty("isH5", 1);
        res.addProperty("h5PreviewUrl", "https://zjy.example/h5/doc1");
        Activity ppt = next(open(ZjyTeacherResourceActivity.class, res).get());
        assertTrue(ppt instanceof TeaH5PPTActivity);
        assertEquals(View.VISIBLE, ppt.findViewById(R.id.iv_discussion).getVisibility());
        // Six controls, each shown, sized, and a GradientDrawable of a colour no other in the list
        // has.
        assertControlsTellApart(ppt, R.id.img_back, R.id.rotate, R.id.iv_face_teach, R.id.iv_discussion, R.id.office_up, R.id.office_next);
        assertEquals(FaceTeachToDayActivity.class.getName(), StandIn.tapOpens(ppt.findViewById(R.id.iv_face_teach), "课堂").getComponent().getClassName());
        assertEquals(ZjyCourseWareDiscussFragment.class.getCanonicalName(), StandIn.tapOpens(ppt.findViewById(R.id.iv_discussion), "讨论").getStringExtra(ContainerActivity.FRAGMENT));
        // webview_box holds the X5 view as child 0; child 1 is the one the finger taps below.
        turnsPages(ppt, (X5WebViewEx) ((ViewGroup) ppt.findViewById(R.id.webview_box)).getChildAt(0));
        StandIn.tapMiddle(((ViewGroup) ppt.findViewById(R.id.webview_box)).getChildAt(1)); // a turn hides the bar, a finger on the page brings it back
        // Gives main-looper work a second to run before the push is awaited.
        advance(java.time.Duration.ofSeconds(1));
        StandIn.waitFor(() -> !pushed("cell1").isEmpty());
        // The same text as the office viewer gives after one turn forward and one back on three
        // pages.
        assertEquals("zjy,0,3", pushed("cell1"));
        // tapBack's checks then close the deck.
        tapBack(ppt);
    }

    @Test
    public void teacherImageIsOnePage() {
        login("tea1", 0);
        JsonObject res = cell("cell1", "图片", "img1");
        JsonObject args = new JsonObject();
        args.addProperty("page_count", 1); // the directory's cell carries its page count
        res.add("args", args);
        Activity page = next(open(ZjyTeacherResourceActivity.class, res).get());
        assertTrue(page instanceof TeaOfficeActivity);
        // contentEquals compares the label's CharSequence without building a String.
        StandIn.waitFor(() -> "1/1".contentEquals(((TextView) page.findViewById(R.id.tv_percentage)).getText()));
        // erasing, a second tap on the eraser offers to clear the strokes, and says so
        page.findViewById(R.id.eraser).performClick();
        page.findViewById(R.id.eraser).performClick();
        // Taken from the application's shadow, which keeps the latest PopupWindow shown anywhere
        // in the app.
        PopupWindow offer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView clear = offer.getContentView().findViewById(R.id.ppw_course_add_tvCancel);
        assertEquals("清除全部画笔", clear.getText().toString());
        clear.performClick();
        // Clearing the strokes also dismisses the offer.
        assertFalse(offer.isShowing());
        // The picture viewer ends with the same checks and close as the deck.
        tapBack(page);
    }

    /**
     * The eraser's white word stands out from its tool row over the light page, a finger on 旋转
     * turns the page, the undo shows 撤销 whole with the row's last tool still on the screen, the back control
     * shows its picture and word, and a tap on it closes the viewer.
     */
    private static void tapBack(Activity viewer) {
        // The eraser's font-icon text, found inside the eraser view, is checked against the
        // background of the row that holds the eraser.
        TextView eraser = viewer.findViewById(R.id.eraser).findViewById(com.prinono.widget.R.id.view_paint_fontIcon);
        Drawable row = ((View) viewer.findViewById(R.id.eraser).getParent()).getBackground();
        // ColorUtils.calculateContrast gives the luminance ratio, from 1 for equal colours to 21
        // for black on white; the row must be a ColorDrawable and the ratio at least 4.5.
        assertTrue(row instanceof ColorDrawable && ColorUtils.calculateContrast(eraser.getCurrentTextColor(), ((ColorDrawable) row).getColor()) >= 4.5);
        View esc = viewer.findViewById(R.id.esc), last = viewer.findViewById(R.id.add_photo);
        TextView undo = esc.findViewById(com.prinono.widget.R.id.view_paint_fontIcon);
        // 撤销 must lie on one line, with the text view's left and right edges inside 0 to esc's
        // width, so no part of the word is cut.
        assertTrue("撤销".contentEquals(undo.getText()) && undo.getLayout().getLineCount() == 1 && undo.getLeft() >= 0 && undo.getRight() <= esc.getWidth());
        int[] at = new int[2];
        // On the class's 320dp-wide screen, add_photo's right edge must not pass the window's
        // width, so the last tool still fits.
        last.getLocationOnScreen(at);
        assertTrue(at[0] + last.getWidth() <= viewer.getWindow().getDecorView().getWidth());
        View back = viewer.findViewById(R.id.img_back);
        // The back control needs a size and a background drawable, the picture it shows.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0 && back.getBackground() != null);
        StandIn.tapLabelled(viewer.findViewById(R.id.rotate), "旋转");
        // The rotate message is looked for in the log under the tag "sendMessage: ", colon and
        // space included.
        assertTrue(ShadowLog.getLogsForTag("sendMessage: ").stream().anyMatch(l -> l.msg.contains("\"operate\":\"rotate\""))); // the turn is sent to the cast screen
        StandIn.tapLabelled(back, "返回");
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mainTeacherAdoptsAnErrorReport() {
        // An error report (activeType 4) by stu1 on cell1, not yet accepted (isAccept 0), is
        // stored before the teacher opens the cell, so the board's 纠错 tab loads it.
        JsonObject post = new JsonObject();
        post.addProperty("Id", "err1");
        post.addProperty("cellId", "cell1");
        post.addProperty("userId", "stu1");
        post.addProperty("displayName", "Student One");
        post.addProperty("content", "Page 3 has a typo");
        post.addProperty("isAccept", 0);
        post.addProperty("activeType", "4");
        post.add("docJson", new JsonArray());
        store.insert("resBbs", post);
        login("tea1", 0);
        Activity office = next(open(ZjyTeacherResourceActivity.class, teacherCell("cell1", "文档", "doc1")).get());
        StandIn.tapLabelled(office.findViewById(R.id.iv_discussion), "讨论");
        Activity board = next(office);
        ViewPager pager = board.findViewById(R.id.view_pager);
        pager.setCurrentItem(3); // 纠错
        // getItem gives the tab's fragment; its view is waited for, since the page's view is not
        // there yet when setCurrentItem returns.
        Fragment tab = ((FixPagerAdapter) pager.getAdapter()).getItem(3);
        StandIn.waitFor(() -> tab.getView() != null);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        // the report's row, not the empty view the list shows while it loads
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_displayName) != null);
        // A click on the bound row opens the report's screen, taken with next.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity error = next(board);
        TextView state = error.findViewById(R.id.tv_score);
        // isAccept 0 shows as 未采纳.
        assertEquals("未采纳", state.getText().toString());
        // 评分 opens a confirm dialog; its confirm button is pressed through the latest dialog
        // Robolectric recorded.
        StandIn.tapLabelled(error.findViewById(R.id.iv_mark_score), "评分");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        // Waited for, since the label changes only after the request returns; the stored row then
        // holds isAccept 1.
        StandIn.waitFor(() -> "已采纳".contentEquals(state.getText()));
        assertEquals("1", store.first("resBbs", "Id", "err1").get("isAccept").getAsString());
    }
}
