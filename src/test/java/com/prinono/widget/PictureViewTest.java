/*
 * Checks BigPictureActivity and two HTML and grid views from the same package against one inline
 * data-URI image, so no network is involved. The activity is started with an image list, a
 * starting index and a rotate flag, and the test reads its counter text and ViewPager. HtmlView is
 * checked twice: once for an image loaded off the main thread, and once for a link tap inside a
 * clickable row.
 */
package com.prinono.widget;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinono.widget.nineGrid.BigPictureActivity;
import com.prinono.widget.nineGrid.HtmlView;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** BigPictureActivity pages through the pictures it is given; HtmlView renders HTML with its images. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewTest {

    /**
     * One data: URI, used as every picture in these tests.
     */
    static final String RED_PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";

    @Test
    public void bigPictureShowsTheGivenPictureAndPages() {
        // Three copies give the pager three pages.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(RED_PNG, RED_PNG, RED_PNG));
        // current is zero-based: index 1 makes the counter read (1 + 1)/3, which is "2/3".
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BigPictureActivity.class)
                .putExtra("images", images).putExtra("current", 1).putExtra("isNeedRotate", false);
        ActivityController<BigPictureActivity> controller = Robolectric.buildActivity(BigPictureActivity.class, intent).setup();
        BigPictureActivity activity = controller.get();
        TextView number = (TextView) activity.findViewById(R.id.tv_number);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.bp_viewpager);
        assertEquals("2/3", number.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter follows page changes: page 2 gives "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        // a tap on the picture closes the viewer
        assertNotNull(pager.findViewById(R.id.zimg));
        pager.findViewById(R.id.zimg).performClick();
        // After the tap, the activity reports isFinishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nineGridShowsDataImagePictures() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NineGridTestLayout grid = new NineGridTestLayout(activity);
        // One URL gives one cell, child 0. The assertion runs with no looper idle, so the picture
        // must already be set when setUrlList returns.
        grid.setUrlList(Arrays.asList(RED_PNG));
        assertNotNull("the cell shows no picture", ((android.widget.ImageView) grid.getChildAt(0)).getDrawable());
    }

    @Test
    public void htmlViewRendersTextAndLoadsItsImages() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HtmlView view = new HtmlView(activity);
        view.setText("<p>第一题 <b>选择</b></p><img src=\"" + RED_PNG + "\"/>");
        // Tags are dropped from the plain text, so the bold word joins the rest as "第一题 选择".
        assertTrue(view.getText().toString().contains("第一题 选择"));
        // the image loads on a pool thread, then the text is parsed again with it
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            ImageSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class);
            // A span whose drawable is missing or has zero width does not count as shown.
            if (spans.length > 0 && spans[0].getDrawable() != null && spans[0].getDrawable().getBounds().width() > 0) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("image not shown: " + Shadows.shadowOf(activity).getClass());
    }

    @Test
    public void aFingerOnALinkInARowFollowsTheLinkNotTheRow() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        int[] rowTaps = {0};
        // Counts taps on the row, so the test can tell whether the row took the link's touch.
        row.setOnClickListener(v -> rowTaps[0]++);
        HtmlView link = new HtmlView(activity);
        link.setText("<a href=\"http://example.com/manual\">manual</a>");
        row.addView(link);
        activity.setContentView(row);
        // Taps only once the link has a width.
        StandIn.waitFor(() -> link.getWidth() > 0);
        StandIn.tapMiddle(link);
        // The tap started an activity whose data is the link's href.
        assertEquals("http://example.com/manual", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        // The row's listener never ran, so the link kept the touch.
        assertEquals(0, rowTaps[0]);
    }
}
