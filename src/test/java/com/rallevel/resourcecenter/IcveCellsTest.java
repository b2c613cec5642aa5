package com.rallevel.resourcecenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.app_icve.IcveCourseDetailTest;
import com.rallevel.resourcecenter.app.icve.IcveResourceActivity;
import com.rallevel.resourcecenter.app.icve.video.VideoPlayerActivity;
import com.rallevel.resourcecenter.app.icve.word.IcvePPTActivity;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.rallevel.resourcecenter.widget.X5WebViewEx;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IcveCellsTest extends ResTestBase {

    /** A video cell opened from an icve course's directory (its route to IcveResourceActivity). */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void videoPlaysAndTheWatchedTimeIsSaved() {
        login("stu1", 1);
        Intent route = IcveCourseDetailTest.openVideoCell();
        Activity video = next(Robolectric.buildActivity(IcveResourceActivity.class, route).setup().get());
        assertTrue(video instanceof VideoPlayerActivity);
        assertEquals("https://icve.example/res/im2.mp4",
                ((BeanResource) video.getIntent().getParcelableExtra(BeanResource.TAG)).getUrls().getPreview());
        SampleCoverVideo player = video.findViewById(R.id.video_player);
        player.findViewWithTag("start").performClick();
        StandIn.waitFor(() -> player.getDuration() > 0);
        advance(Duration.ofSeconds(30));
        shown.pause().stop();
        StandIn.waitFor(() -> store.first("resDurations", "cellId", "im2") != null);
        assertEquals("stu1", store.first("resDurations", "cellId", "im2").get("userId").getAsString());
    }

    /** A video watched to its end, then left: the length saved stays the one the end reported. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void videoWatchedToTheEndKeepsItsLength() {
        login("stu1", 1);
        Activity video = next(Robolectric.buildActivity(IcveResourceActivity.class, IcveCourseDetailTest.openVideoCell()).setup().get());
        SampleCoverVideo player = video.findViewById(R.id.video_player);
        player.findViewWithTag("start").performClick();
        StandIn.waitFor(() -> player.getDuration() > 0);
        advance(Duration.ofSeconds(61));
        StandIn.waitFor(() -> store.first("resDurations", "cellId", "im2") != null);
        String atTheEnd = store.first("resDurations", "cellId", "im2").get("length").getAsString();
        shown.pause().stop();
        long left = System.currentTimeMillis();
        StandIn.waitFor(() -> System.currentTimeMillis() - left > 1000); // time for a report the leaving would send
        assertEquals(atTheEnd, store.first("resDurations", "cellId", "im2").get("length").getAsString());
    }

    /** An office cell opened from the directory: a file without page images is shown as one page. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void officeCellFromTheDirectoryShowsItsFile() {
        login("stu1", 1);
        Intent route = IcveCourseDetailTest.openOfficeCell("安装JDK");
        Activity doc = next(Robolectric.buildActivity(IcveResourceActivity.class, route).setup().get());
        StandIn.waitFor(() -> "1/1".contentEquals(((TextView) doc.findViewById(R.id.tv_percentage)).getText()));
    }

    /** A multi-page ppt from the directory: its pages are counted by the conversion status the server names. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void officePagesComeFromTheConversionStatus() {
        login("stu1", 1);
        Intent route = IcveCourseDetailTest.openOfficeCell("JDK安装课件");
        Activity doc = next(Robolectric.buildActivity(IcveResourceActivity.class, route).setup().get());
        StandIn.waitFor(() -> "1/3".contentEquals(((TextView) doc.findViewById(R.id.tv_percentage)).getText()));
        assertNull(showing(doc, "讨论")); // the icve document has no discussion and no download to offer
        assertNull(showing(doc, "下载"));
        StandIn.tapLabelled(doc.findViewById(R.id.img_back), "返回");
        assertTrue(doc.isFinishing());
    }

    /** A directory cell stored as an H5 deck, tapped: the H5 viewer shows it, its bar staying on opening for its back control. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void h5DeckKeepsItsBarOnOpening() {
        login("stu1", 1);
        JsonObject h5 = new JsonObject();
        h5.addProperty("isH5", 1);
        h5.addProperty("h5PreviewUrl", "https://icve.example/h5/doc1");
        store.update("icveResources", "cellId", "icl4", h5);
        Intent route = IcveCourseDetailTest.openOfficeCell("JDK安装课件");
        useRxClock();
        Activity deck = next(Robolectric.buildActivity(IcveResourceActivity.class, route).setup().get());
        assertTrue(deck instanceof IcvePPTActivity);
        assertEquals("https://icve.example/h5/doc1?gotopage=0", Shadows.shadowOf(
                (android.webkit.WebView) ((X5WebViewEx) deck.findViewById(R.id.web_view)).getView()).getLastLoadedUrl());
        tick(0);
        turnsPages(deck, deck.findViewById(R.id.web_view));
        tapPage(deck); // a turn hides the bar, a tap on the page brings it back
        tick(0);
        StandIn.tapLabelled(deck.findViewById(R.id.img_back), "返回");
        assertTrue(deck.isFinishing());
    }
}
