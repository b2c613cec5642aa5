/*
 * Drives the resource viewers for documents, pictures, H5 decks and picture-and-text cells through
 * the student and teacher routes, then checks what reached the store. Each test signs in with
 * login, builds a cell with cell (and pages where the page count is fixed), opens the route
 * activity with open, and takes the viewer it starts with next, which also keeps that viewer's
 * controller in shown. Saved study progress is checked by stopping shown and waiting for a
 * zjyCellLogs row; a teacher's push is checked by decoding the cell's cellContent.
 */
package com.rallevel.resourcecenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.app_zjy.app.main.today.FaceTeachToDayActivity;
import com.rallevel.resourcecenter.app.zjy.ZjyStudentResourceActivity;
import com.rallevel.resourcecenter.app.zjy.ZjyTeacherResourceActivity;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.rallevel.resourcecenter.app.zjy.word.StuH5PPTActivity;
import com.rallevel.resourcecenter.app.zjy.word.TeaOfficeActivity;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZjyDocumentTest extends ResTestBase {

    /**
     * Adds args.page_count to the cell so the viewer gets its count from the extras rather than
     * from the conversion status; it changes and returns the same object, so it can wrap a
     * cell(...) call.
     */
    private JsonObject pages(JsonObject cell, int count) {
        JsonObject args = new JsonObject();
        args.addProperty("page_count", count);
        cell.add("args", args);
        return cell;
    }

    /**
     * The page label, shown page over page count, e.g. 1/3 on the first of three pages.
     */
    private String label(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_percentage)).getText().toString();
    }

    @Test
    public void studentPagesThroughDocumentAndProgressIsSaved() {
        login("stu1", 1);
        // no args: its page count comes from its conversion status (doc1, 3 pages)
        Activity page = next(open(ZjyStudentResourceActivity.class, cell("cell1", "文档", "doc1")).get());
        // Waited for rather than read at once, since the count comes in with the status reply.
        StandIn.waitFor(() -> "1/3".equals(label(page)));
        // The back and discussion controls must each be shown, sized and drawn in a colour no
        // other in the list has.
        assertControlsTellApart(page, R.id.img_back, R.id.im_cell_discussion);
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The label is one-based: pager item 2, the last of three pages, reads 3/3.
        assertEquals("3/3", label(page));
        // Pausing and stopping the viewer through its controller, as leaving it would, is what
        // this test expects to send the progress; the wait covers the log row arriving later.
        shown.pause().stop();
        StandIn.waitFor(() -> !store.find("zjyCellLogs", "cellId", "cell1").isEmpty());
        // The saved row belongs to the signed-in student, stu1 from login.
        assertEquals("stu1", store.find("zjyCellLogs", "cellId", "cell1").get(0).get("stuId").getAsString());
    }

    @Test
    public void studentLeavesDocumentStillBeingConverted() {
        login("stu1", 1);
        // A resStatus row for key doc2 with status 0 and a message; the cell built with statusKey
        // doc2 points its status url at that key, so the viewer is expected to show the row's msg
        // as a toast.
        JsonObject converting = new JsonObject();
        converting.addProperty("key", "doc2");
        converting.addProperty("status", 0);
        converting.addProperty("msg", "文档正在转换中");
        store.insert("resStatus", converting);
        Activity page = next(open(ZjyStudentResourceActivity.class, cell("cell1", "文档", "doc2")).get());
        StandIn.waitFor(() -> "文档正在转换中".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        tap(page, "跳转到最后一页"); // a tap sets the guide aside
        StandIn.tapLabelled(page.findViewById(R.id.img_back), "返回");
        // Back must finish the viewer at once; destroy then runs the rest of its life cycle.
        assertTrue(page.isFinishing());
        shown.pause().stop().destroy();
    }

    @Test
    public void studentImageIsOnePage() {
        login("stu1", 1);
        // A picture with no args is expected to count as a single page, 1/1.
        Activity page = next(open(ZjyStudentResourceActivity.class, cell("cell1", "图片", "img1")).get());
        StandIn.waitFor(() -> "1/1".equals(label(page)));
    }

    @Test
    public void studentOpensH5PptAndStudyIsReported() {
        login("stu1", 1);
        // isH5 with an h5PreviewUrl makes the student route start StuH5PPTActivity;
        // isAllowDownLoad and urls.download give the deck its download control.
        JsonObject res = pages(cell("cell1", "ppt", "doc1"), 3);
        res.addProperty("isH5", 1);
        res.addProperty("h5PreviewUrl", "https://zjy.example/h5/doc1");
        res.addProperty("isAllowDownLoad", true);
        res.getAsJsonObject("urls").addProperty("download", "https://zjy.example/res/h5doc1.pptx");
        // 512 bytes stored under the download url's path, for the download to fetch.
        store.putBlob("res/h5doc1.pptx", new byte[512]);
        // Set before opening, so the deck's computation-scheduler timers run on rxClock and move
        // only with tick; the base class restores the real scheduler after each test.
        useRxClock();
        Activity ppt = next(open(ZjyStudentResourceActivity.class, res).get());
        assertTrue(ppt instanceof StuH5PPTActivity);
        tick(0); // opening
        assertControlsTellApart(ppt, R.id.img_back, R.id.im_discussion, R.id.iv_download, R.id.office_up, R.id.office_next);
        StandIn.tapLabelled(ppt.findViewById(R.id.iv_download), "下载");
        // String.valueOf turns the null given before any toast into "null", so startsWith cannot
        // throw while waiting.
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
        // tapOpens returns the started intent; its FRAGMENT extra names the discussion fragment
        // the container shows.
        assertEquals(ZjyCourseWareDiscussFragment.class.getCanonicalName(), StandIn.tapOpens(ppt.findViewById(R.id.im_discussion), "讨论").getStringExtra(ContainerActivity.FRAGMENT));
        turnsPages(ppt, ppt.findViewById(R.id.web_view));
        tapPage(ppt); // a turn hides the bar, a tap on the page brings it back
        // Runs what the tap made due now on the Rx clock, then a second of the main looper.
        tick(0);
        StandIn.tapLabelled(ppt.findViewById(R.id.img_back), "返回");
        assertTrue(ppt.isFinishing());
        // Stopping after back leads to the study log, the same check as for the document.
        shown.pause().stop();
        StandIn.waitFor(() -> !store.find("zjyCellLogs", "cellId", "cell1").isEmpty());
    }

    @Test
    public void teacherOpensDocumentAndItsPagesArePushedToTheCell() {
        login("tea1", 0);
        JsonObject res = pages(cell("cell1", "文档", "doc1"), 3);
        res.addProperty("isNeedUpdate", 1);
        // The teacher route, given page_count 3 and isNeedUpdate 1, starts TeaOfficeActivity for a
        // 文档 cell.
        Activity office = next(open(ZjyTeacherResourceActivity.class, res).get());
        assertTrue(office instanceof TeaOfficeActivity);
        // Read at once, without waiting, since the count comes from args.
        assertEquals("1/3", label(office));
        assertControlsTellApart(office, R.id.img_back, R.id.rotate, R.id.iv_face_teach, R.id.iv_discussion, R.id.office_next);
        assertEquals(FaceTeachToDayActivity.class.getName(), StandIn.tapOpens(office.findViewById(R.id.iv_face_teach), "课堂").getComponent().getClassName());
        StandIn.tapLabelled(office.findViewById(R.id.office_next), "下一页");
        // 下一页 moves the label from 1/3 to 2/3, and 上一页 brings it back to 1/3.
        assertEquals("2/3", label(office));
        StandIn.tapLabelled(office.findViewById(R.id.office_up), "上一页");
        assertEquals("1/3", label(office));
        // Waits for the viewer to write the cell's cellContent, then decodes it from Base64 and
        // trims it; after ending on page 1 of 3 the text is zjy,0,3.
        StandIn.waitFor(() -> !store.first("zjyCells", "cellId", "cell1").get("cellContent").getAsString().isEmpty());
        String sent = store.first("zjyCells", "cellId", "cell1").get("cellContent").getAsString();
        assertEquals("zjy,0,3", new String(Base64.decode(sent, Base64.DEFAULT)).trim());
    }

    @Test
    public void studentReadsImageTextCell() {
        login("stu1", 1);
        // Changes the stored cell1 row, not the extras, so the text and the one attachment reach
        // the viewer only through the store; the attachment's resourceUrl is a JSON string, not an
        // object, holding its title and download url.
        JsonObject change = new JsonObject();
        change.addProperty("cellContent", "Read this first");
        JsonObject annex = new JsonObject(); // an attachment, downloaded from its row
        annex.addProperty("docTitle", "notes.pdf");
        annex.addProperty("resourceUrl", "{\"title\": \"notes.pdf\", \"urls\": {\"download\": \"https://zjy.example/res/notes.pdf\"}}");
        change.add("rarJsonData", new com.google.gson.JsonArray());
        change.getAsJsonArray("rarJsonData").add(annex);
        store.update("zjyCells", "cellId", "cell1", change);
        // 64 bytes under res/notes.pdf, the path of that download url, so the row's download can
        // finish.
        store.putBlob("res/notes.pdf", new byte[64]);
        Activity page = next(open(ZjyStudentResourceActivity.class, cell("cell1", "图文", "doc1")).get());
        StandIn.waitFor(() -> hasText(page, "Read this first"));
        StandIn.tapLabelled(page.findViewById(R.id.iv_annex_download), "下载");
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
    }

    /**
     * Any view in the window's tree whose text contains the word; unlike showing in the base
     * class, it does not ask whether the view is on the screen.
     */
    private static boolean hasText(Activity a, String text) {
        java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }
}
