/*
 * Drives one student through a video cell: sign in, open the resource route, follow it to the
 * video page, check the player's buttons, play, and let the clock run past the end. It then reads
 * the cell logs in the test base's store. The first log row must name stu1, and the report that
 * carries studyNewlyTime must give 60.
 */
package com.rallevel.resourcecenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rallevel.resourcecenter.app.zjy.ZjyStudentResourceActivity;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZjyVideoTest extends ResTestBase {

    @Test
    public void studentWatchesVideoToTheEndAndProgressIsSaved() {
        login("stu1", 1);
        // The cell id cell2 is the key that every later log lookup in the store uses.
        Activity route = open(ZjyStudentResourceActivity.class, cell("cell2", "视频", "video1")).get();
        Activity video = next(route);
        assertTrue(video instanceof VideoActivity);
        SampleCoverVideo player = video.findViewById(R.id.video_player);
        // The player gets its sources once the conversion status (qualities) has arrived.
        View start = player.findViewWithTag("start");
        // The player's quality label must stop reading 清晰度 before anything is tapped; the start
        // view was looked up beforehand.
        StandIn.waitFor(() -> !"清晰度".contentEquals(((android.widget.TextView) player.findViewById(R.id.switchSize)).getText()));
        for (String button : new String[]{"start", "back", "fullscreen"}) { // each shows its picture
            ImageView shown = player.findViewWithTag(button);
            // A button counts as pictured only when laid out with a non-zero width and height and
            // holding a drawable; its tag is the failure message.
            assertTrue(button, shown.getWidth() > 0 && shown.getHeight() > 0 && shown.getDrawable() != null);
        }
        start.performClick();
        StandIn.waitFor(() -> player.getDuration() > 0);
        // The clock moves 61 seconds, one more than the 60 that the stored report is expected to
        // carry.
        advance(Duration.ofSeconds(61));
        StandIn.waitFor(() -> !store.find("zjyCellLogs", "cellId", "cell2").isEmpty());
        assertEquals("stu1", store.find("zjyCellLogs", "cellId", "cell2").get(0).get("stuId").getAsString());
        // the report of the finished video gives the place reached in seconds, where it resumes
        StandIn.waitFor(() -> store.find("zjyCellLogs", "cellId", "cell2").stream().anyMatch(l -> l.has("studyNewlyTime")));
        assertEquals(60, store.find("zjyCellLogs", "cellId", "cell2").stream().filter(l -> l.has("studyNewlyTime"))
                .findFirst().get().get("studyNewlyTime").getAsInt());
    }
}
