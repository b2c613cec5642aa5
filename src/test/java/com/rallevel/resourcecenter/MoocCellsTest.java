/*
 * Robolectric tests of how mooc course cells open in the resource center and what they record for
 * student stu1. Each test logs in, reaches MoocResourceActivity in one of three ways: built
 * directly from a cell, through its ARouter route, or from the course directory. It then follows
 * the viewer that activity starts with next(), drives it and checks the screen, the toasts or the
 * store. Study progress is read from the moocCellDone table through studied. openDeck builds on
 * openFromDirectory: it first inserts a slide cell, then moves the Rx timers to rxClock before the
 * viewer exists, so that later tick calls decide when the bar hides.
 */
package com.rallevel.resourcecenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.app_mooc.CourseDetailTest;
import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.rallevel.resourcecenter.app.mooc.MoocResourceActivity;
import com.rallevel.resourcecenter.app.mooc.imgtext.ImageTextActivity;
import com.rallevel.resourcecenter.app.mooc.video.MoocCourseWareDiscussFragment;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MoocCellsTest extends ResTestBase {

    /**
     * True once a moocCellDone row exists for this cell and stu1. Callers poll it with
     * StandIn.waitFor because the row can be written some time after the step that causes it.
     */
    private boolean studied(String cellId) {
        return store.first("moocCellDone", "cellId", cellId, "userId", "stu1") != null;
    }

    @Test
    public void videoPlaysAndItsStudyIsSaved() {
        login("stu1", 1);
        // MoocResourceActivity is only a route here. next follows the activity it starts, which
        // the next line requires to be VideoActivity for a video cell.
        Activity video = next(open(MoocResourceActivity.class, cell("mcv", "video", "video1")).get());
        assertTrue(video instanceof VideoActivity);
        SampleCoverVideo player = video.findViewById(R.id.video_player);
        // Start is tapped only after the quality switch has changed from its default label 清晰度.
        StandIn.waitFor(() -> !"清晰度".contentEquals(((TextView) player.findViewById(R.id.switchSize)).getText()));
        player.findViewWithTag("start").performClick();
        StandIn.waitFor(() -> player.getDuration() > 0);
        advance(Duration.ofSeconds(20));
        // The study row is awaited only after the held controller pauses and stops the player
        // screen.
        shown.pause().stop();
        StandIn.waitFor(() -> studied("mcv"));
    }

    /** The discussion under the mooc player: the cell's comments, then its questions on the next tab. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void videoShowsTheCellsDiscussionUnderThePlayer() {
        login("stu1", 1);
        Intent intent = new Intent();
        // The resource goes in as JSON text under BeanResource.TAG, and the course open id as its
        // own extra, instead of through the open helper used by the other tests.
        intent.putExtra(BeanResource.TAG, cell("mc1", "video", "video1").toString());
        intent.putExtra("ykt_course_open_id", "mooc1");
        Activity video = next(Robolectric.buildActivity(MoocResourceActivity.class, intent).setup().get());
        View panel = video.findViewById(R.id.bottom_layout);
        ViewPager tabs = panel.findViewById(R.id.view_pager);
        // The panel under the player has four tabs. Comments are on tab 0 and questions on tab 1.
        assertEquals(4, tabs.getAdapter().getCount());
        StandIn.waitFor(() -> hasText(panel, "Watch it twice."));
        tabs.setCurrentItem(1); // 问答
        StandIn.waitFor(() -> hasText(panel, "Which version should I install?"));
    }

    /** The cell's boards page, opened by its route given the cell: 课件 over its four boards, each label whole. */
    @Test
    @Config(qualifiers = "w320dp-h2000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels measured as drawn
    public void cellBoardsOpenFromTheirRoute() {
        login("stu1", 1);
        // navigation() starts the activity from the application context. The intent it produced is
        // read back from the application's shadow and rebuilt here, so the test's controller is
        // the one kept in shown.
        ARouter.getInstance().build("/resource_center/MoocResourceActivity")
                .withString("ykt_course_open_id", "mooc1").withString("ykt_cell_id", "mc1").navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shown = Robolectric.buildActivity(MoocResourceActivity.class, intent).setup();
        Activity page = shown.get();
        StandIn.waitFor(() -> showing(page, "Watch it twice.") != null);
        assertOnScreen(page, "课件");
        for (String board : new String[]{"评价", "问答", "笔记", "反馈"}) {
            assertOnScreen(page, board);
            TextView label = (TextView) withText(page.getWindow().getDecorView(), board);
            // A label counts as whole when it lays out on a single line and its first line elides
            // nothing. At 320dp with native graphics, this fails for any board name that gets cut.
            assertTrue(board, label.getLineCount() == 1 && label.getLayout().getEllipsisCount(0) == 0);
        }
        tap(page, "问答");
        // Advancing one second lets the tab's slide run its course before the final scroll is
        // applied below.
        advance(Duration.ofSeconds(1));
        ((ViewPager) page.findViewById(R.id.view_pager)).computeScroll(); // Robolectric draws no frames: the slide's last one is drawn here
        StandIn.waitFor(() -> showing(page, "Which version should I install?") != null);
        tap(page, "添加"); // the 问答 board's round button
        // next(page) is the screen the round button started.
        assertOnScreen(next(page), "添加问答");
    }

    private static boolean hasText(View root, String text) {
        return withText(root, text) != null;
    }

    /** The first view under root whose text holds text, or null. */
    private static View withText(View root, String text) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        // findViewsWithText collects views whose text contains the string, matched without regard
        // to case. The first one found in traversal order is returned.
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.isEmpty() ? null : out.get(0);
    }

    @Test
    public void documentPagesAndStudyIsSaved() {
        login("stu1", 1);
        JsonObject res = cell("mcd", "office", "doc1");
        JsonObject args = new JsonObject();
        // A page_count of 3 in args is what the 1/3 counter awaited below reports as the total.
        args.addProperty("page_count", 3);
        res.add("args", args);
        Activity doc = next(open(MoocResourceActivity.class, res).get());
        StandIn.waitFor(() -> "1/3".contentEquals(((TextView) doc.findViewById(R.id.tv_percentage)).getText()));
        assertControlsTellApart(doc, R.id.img_back, R.id.im_cell_discussion);
        // tapOpens returns the intent the tap started. The discussion opens in a ContainerActivity
        // whose FRAGMENT extra names the mooc courseware discussion fragment.
        assertEquals(MoocCourseWareDiscussFragment.class.getCanonicalName(), StandIn.tapOpens(doc.findViewById(R.id.im_cell_discussion), "讨论").getStringExtra(ContainerActivity.FRAGMENT));
        StandIn.tapLabelled(doc.findViewById(R.id.img_back), "返回");
        assertTrue(doc.isFinishing());
        // Back has already finished the activity, and the study row is awaited only after the
        // controller is also paused and stopped.
        shown.pause().stop();
        StandIn.waitFor(() -> studied("mcd"));
    }

    /** The seed's image-text cell, opened from the directory: its content, its two attachments, one downloaded from its row. */
    @Test
    public void imageTextShowsItsContentAndCountsAsStudied() {
        login("stu1", 1);
        Activity page = next(openFromDirectory("Your first program"));
        assertTrue(page instanceof ImageTextActivity);
        assertOnScreen(page, "print('hello')", "setup-notes.pdf", "exercises.pdf");
        StandIn.waitFor(() -> studied("mc2"));
        // Row 1 of the attachment list is the second file, exercises.pdf. The toast's ending
        // checks that this row's file was the one downloaded.
        StandIn.tapLabelled(((ViewGroup) page.findViewById(R.id.lv_annex)).getChildAt(1).findViewById(R.id.iv_annex_download), "下载");
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/exercises.pdf"));
    }

    @Test
    public void questionnaireOpensInItsPage() {
        login("stu1", 1);
        Activity page = next(open(MoocResourceActivity.class, cell("mcq", "调查", "doc1")).get());
        // A 调查 cell lands on a container page, and only the class's simple name is checked.
        assertTrue(page.getClass().getSimpleName().contains("Container"));
    }

    /** A slide deck stored in mooc1's first topic, opened from the directory; its Rx timers run on rxClock. */
    private Activity openDeck(String id, String name, boolean download) {
        JsonObject cell = new JsonObject();
        cell.addProperty("id", id);
        cell.addProperty("topicId", "mt1");
        cell.addProperty("courseOpenId", "mooc1");
        cell.addProperty("cellName", name);
        cell.addProperty("cellType", 1);
        cell.addProperty("categoryName", "ppt");
        cell.addProperty("sortOrder", 9);
        // isDownLoad decides whether the viewer offers 下载. The plain deck at the end of the slides
        // test is stored with false and shows none.
        cell.addProperty("isDownLoad", download);
        // resUrl holds JSON as a string. Its download URL is built from the id, so "mcs" gives
        // res/mcs.pptx, the path of the blob that test stores.
        cell.addProperty("resUrl", "{\"category\": \"ppt\", \"isH5\": 1, \"h5PreviewUrl\": \"https://mooc.example/h5/doc1\", "
                + "\"urls\": {\"download\": \"https://mooc.example/res/" + id + ".pptx\"}}");
        store.insert("moocCells", cell);
        Activity route = openFromDirectory(name);
        // useRxClock runs after the route page exists but before next builds the viewer, so the
        // viewer's timers run on the test clock and tick can advance them.
        useRxClock();
        return next(route);
    }

    /** Opens the mooc1 cell named name from the course directory; returns the route page it starts, which starts the viewer. */
    private Activity openFromDirectory(String name) {
        CourseDetailActivity detail = CourseDetailTest.openCourse("mooc1", true, false);
        CourseDetailTest.openCell(detail, name);
        // The directory can start the route page after the tap returns, so the test waits for the
        // started intent before following it.
        StandIn.waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        return next(detail);
    }

    @Test
    public void slidesBarStaysToBeTappedThenHides() {
        login("stu1", 1);
        // A 512-byte blob at res/mcs.pptx gives the download of deck mcs a file to fetch.
        store.putBlob("res/mcs.pptx", new byte[512]);
        Activity slides = openDeck("mcs", "Setup slides", true);
        tick(0); // opening
        assertOnScreen(slides, "返回", "讨论", "下载");
        StandIn.tapLabelled(slides.findViewById(R.id.iv_download), "下载");
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
        assertEquals(MoocCourseWareDiscussFragment.class.getCanonicalName(), StandIn.tapOpens(slides.findViewById(R.id.im_discussion), "讨论").getStringExtra(ContainerActivity.FRAGMENT));
        // After tick(11) the bar has hidden, so 返回 is no longer showing.
        tick(11);
        assertNull(showing(slides, "返回"));
        turnsPages(slides, slides.findViewById(R.id.web_view)); // the page controls stay while the bar hides
        tapPage(slides); // a tap on the page brings the bar back
        tick(0);
        assertOnScreen(slides, "讨论", "下载");
        StandIn.tapLabelled(slides.findViewById(R.id.img_back), "返回");
        assertTrue(slides.isFinishing());
        // This second deck is opened in the same test with download set to false, and no 下载 shows.
        assertNull(showing(openDeck("mcp", "Plain slides", false), "下载"));
    }
}
