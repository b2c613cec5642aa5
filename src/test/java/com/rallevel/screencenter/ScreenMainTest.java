/*
 * Drives the screen main activity under Robolectric. It covers joining a class by invite code, the
 * server's message for a wrong code, refusing a plain text code, and leaving an album picture that
 * holds no code. joinPage opens the scan page, checks its labelled entries, taps the join entry
 * and returns the code page that both join tests fill in and submit. Each test starts from
 * Scr.store(), and the join tests sign in a student first. Each test then waits for its result in
 * the store, in the latest toast or in the latest dialog.
 */
package com.rallevel.screencenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.rallevel.screencenter.app.imgcrop.ImageCropActivity;
import com.rallevel.screencenter.app.scan.NewScanFragment;

import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Store;

/** Screen main page: join a class by its invite code from the scan page (and the server's message for a wrong one). */
@RunWith(RobolectricTestRunner.class)
public class ScreenMainTest {

    /**
     * Both join tests go through here, so they start from the same code page once the scan page's
     * entries and the code page's reading order have passed their checks.
     */
    private Activity joinPage(Store store) {
        Activity main = Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class));
        // the scan page's entries are on the screen, each with its word
        assertTrue(Scr.shows(main.findViewById(R.id.li_includeHeaderLeft), "返回"));
        assertTrue(Scr.shows(main.findViewById(R.id.ll_flash), "开灯"));
        assertTrue(Scr.shows(main.findViewById(R.id.ll_album), "相册"));
        // Scr.tap is given the expected label along with the view, and the activity started by
        // this tap is the code page returned below.
        Scr.tap(main.findViewById(R.id.ll_join_class), "加入班级");
        Activity join = Scr.openNext();
        // the code page's back and scan entries show their words, back at the top
        assertTrue(Scr.shows(join.findViewById(R.id.li_includeHeaderLeft), "返回") && Scr.shows(join.findViewById(R.id.ll_join_class), "扫码加入"));
        // The header's back entry, the title and the code field must be read in this order, which
        // keeps the back entry first at the top.
        StandIn.assertReadsInOrder(join.findViewById(R.id.li_includeHeaderLeft), join.findViewById(R.id.tv_includeHeaderTitle), join.findViewById(R.id.et_class_code));
        return join;
    }

    @Test
    public void joinClassByCode() {
        Store store = Scr.store();
        UserEntity stu = Scr.signIn(store, "student");
        // Removes any class membership the student already has, so the wait after submitting ends
        // only on a row this submit created.
        store.deleteWhere("classStudents", row -> stu.getUserId().equals(Store.str(row, "stuId")));
        Activity join = joinPage(store);
        ((EditText) join.findViewById(R.id.et_class_code)).setText("123456");
        join.findViewById(R.id.tv_submit).performClick();
        // The join request answers asynchronously, so the test waits for a classStudents row for
        // the student before asserting.
        StandIn.waitFor(() -> !store.find("classStudents", "stuId", stu.getUserId()).isEmpty());
        assertNotNull(store.first("classStudents", "stuId", stu.getUserId()));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        Store store = Scr.store();
        UserEntity stu = Scr.signIn(store, "student");
        // Counted before submitting, so the check at the end proves the wrong code added no
        // membership row.
        int before = store.find("classStudents", "stuId", stu.getUserId()).size();
        Activity join = joinPage(store);
        ((EditText) join.findViewById(R.id.et_class_code)).setText("000000");
        join.findViewById(R.id.tv_submit).performClick();
        // The latest toast must match the server's message for a wrong code exactly.
        StandIn.waitFor(() -> "邀请码不正确，请核对后再输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, store.find("classStudents", "stuId", stu.getUserId()).size());
    }

    @Test
    public void aPlainCodeForAnInviteCodeIsRefused() {
        Scr.store();
        // Opens the scan page with ykt_status set to 4; the first fragment in its support fragment
        // manager is the scanner.
        Activity scan = Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class)
                .putExtra("ykt_status", 4));
        ((NewScanFragment) ((FragmentActivity) scan).getSupportFragmentManager().getFragments().get(0)).onQRCodeRead("hello", null);
        // A plain text such as "hello" is not a code the page accepts, so the page finishes and
        // its last toast is the invalid-code message.
        StandIn.waitFor(scan::isFinishing);
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumPictureWithoutACodeLeavesNoLoading() throws Exception {
        Scr.store();
        Activity scan = Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class));
        // A blank 64 by 64 ARGB picture saved as PNG in the cache dir, so it holds no QR code to
        // read.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Scr.tap(scan.findViewById(R.id.ll_album), "相册");
        // The album tap starts a picker for a result, and the test answers that intent with the
        // file's URI as if it had been picked.
        Intent pick = Shadows.shadowOf(scan).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // no code in it: the crop page is offered, and leaving it leaves the scan page free to use
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // The crop page starts asynchronously, so the lambda polls and keeps the first
        // started-for-result intent in a one-element array it can write.
        StandIn.waitFor(() -> (crop[0] = Shadows.shadowOf(scan).getNextStartedActivityForResult()) != null);
        assertEquals(ImageCropActivity.class.getName(), crop[0].intent.getComponent().getClassName());
        Shadows.shadowOf(scan).receiveResult(crop[0].intent, Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> true);
        // After the crop page is cancelled, the latest dialog must no longer be showing, so no
        // loading is left over the scan page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
