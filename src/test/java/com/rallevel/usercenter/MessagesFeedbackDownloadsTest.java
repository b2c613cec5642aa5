/*
 * Checks the user centre's message list, feedback requests and download list under Robolectric.
 * list lays the RecyclerView out at a fixed size so its rows exist as children. badges counts the
 * rows whose unread badge is visible. The message test compares that count with unread rows in the
 * store after opening one message, after marking all read and after deleting all. The feedback
 * test calls the HTTP service directly. The downloads test seeds the file cache dir with two files
 * and deletes one through the list.
 */
package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.usercenter.app.download.MyDownloadFragment;
import com.rallevel.usercenter.app.message.messagetype.MessageFragment;
import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.Cache_Url;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Store;

/**
 * Messages (list, mark read, delete), feedback, downloads (list, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesFeedbackDownloadsTest {

    private static RecyclerView list(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        // Without a measure and a layout, the RecyclerView has no child rows to read; 720 by 2000
        // leaves room for both rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 2000);
        Uc.idle();
        return rv;
    }

    /** Waits for the list's reload (the refresh spinner goes off when the page arrives). */
    private static void loaded(Activity screen) {
        StandIn.waitFor(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.refresh)).isRefreshing());
    }

    /** How many rows show the unread badge. */
    private static int badges(Activity screen) {
        RecyclerView rv = list(screen);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Adds 1 for each laid-out row whose badge view is visible; rows that are not laid out
            // are not counted.
            n += rv.getChildAt(i).findViewById(R.id.tv_home_count).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static int unread(Store store, String userId) {
        // Counts the news rows for this user whose IsRead is "0".
        return store.find("news", "userId", userId, "IsRead", "0").size();
    }

    @Test
    public void messagesAreListedMarkedReadAndDeleted() {
        Store store = Uc.store();
        Uc.signIn(store, "student");
        Activity screen = Uc.container(MessageFragment.class, null);
        // Waits until the adapter holds two items, the two messages the student has.
        StandIn.waitFor(() -> list(screen).getAdapter().getItemCount() == 2);
        RecyclerView rv = list(screen);
        // Newest first: the exam notice (news2), then the homework (news1), both marked by type.
        assertEquals("考", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_home_type)).getText().toString());
        assertEquals("作", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_home_type)).getText().toString());

        // Opening the homework row shows its toast and marks it read, which leaves one badge and
        // one unread row in the store.
        Uc.click(rv.getChildAt(1));
        Uc.waitForToast("此作业由老师直接登分，无需在程序中作答");
        StandIn.waitFor(() -> badges(screen) == 1);
        // The store is checked only after the reload ends, so the list and the store agree.
        loaded(screen);
        assertEquals(1, unread(store, "stu1"));

        // The toolbar's right entry marks every message read, which brings badges and unread rows
        // to zero.
        Uc.click(screen.findViewById(R.id.toolbar_right));
        Uc.waitForToast("已全部标记为已读");
        StandIn.waitFor(() -> badges(screen) == 0);
        loaded(screen);
        assertEquals(0, unread(store, "stu1"));

        // A long press opens a popup bar. Select all and then tv_set_score delete both of the
        // student's messages.
        list(screen).getChildAt(0).performLongClick();
        Uc.idle();
        PopupWindow bar = Shadows.shadowOf(Uc.app()).getLatestPopupWindow();
        Uc.click(bar.getContentView().findViewById(R.id.cb_select_all));
        Uc.click(bar.getContentView().findViewById(R.id.tv_set_score));
        Uc.waitForToast("删除成功");
        assertEquals(0, store.find("news", "userId", "stu1").size());
        // Only stu1's rows are deleted; tea1's single message stays.
        assertEquals(1, store.find("news", "userId", "tea1").size());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Store store = Uc.store();
        UserCenterHttpService http = RetrofitClient.getInstance().create(UserCenterHttpService.class);
        // Reading the feedback data answers with code 1.
        assertEquals(1, http.getDataByFeedback().blockingFirst().getCode());
        // Feedback with content answers with the thanks message and stores a feedbacks row with
        // baseDataIds fb2.
        assertEquals("感谢您的反馈", http.addUserFeedback("{\"Content\":\"很好用\"}", 2, "fb2").blockingFirst().getMsg());
        assertNotNull(store.first("feedbacks", "baseDataIds", "fb2"));
        // Empty content is refused with code 0.
        assertEquals(0, http.addUserFeedback("", 2, "fb1").blockingFirst().getCode());
    }

    @Test
    public void downloadsAreListedAndDeleted() throws Exception {
        Uc.store();
        File dir = new File(Cache_Url.FILE_CACHE);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // Empties the cache dir first, so the list shows only the two files made here.
        for (File earlier : dir.listFiles()) { // what the viewers' tests downloaded in this JVM
            assertTrue(earlier.delete());
        }
        // A name with an extra dot: the type shown must be "pdf", taken from the last part.
        File pdf = new File(dir, "notes.v2.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write(new byte[2048]);
        }
        // An empty pptx file still shows as a second download.
        new FileOutputStream(new File(dir, "slides.pptx")).close();

        Activity screen = Uc.container(MyDownloadFragment.class, null);
        StandIn.waitFor(() -> list(screen).getAdapter().getItemCount() == 2);
        RecyclerView rv = list(screen);
        // Row order is not fixed, so the pdf's row is found by its name.
        int row = "notes.v2.pdf".equals(((TextView) rv.getChildAt(0).findViewById(R.id.file_name)).getText().toString()) ? 0 : 1;
        assertEquals("pdf", ((TextView) rv.getChildAt(row).findViewById(R.id.file_type)).getText().toString());

        rv.getChildAt(row).performLongClick();
        Uc.idle();
        PopupWindow confirm = Shadows.shadowOf(Uc.app()).getLatestPopupWindow();
        // Confirming deletes the file from disk and removes its row from the adapter, leaving one
        // item.
        Uc.click(confirm.getContentView().findViewById(R.id.tv_ppw_delete_course_delete));
        assertFalse(pdf.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
