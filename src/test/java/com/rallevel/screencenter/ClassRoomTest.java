package com.rallevel.screencenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brasavia.classroom.ClassRoomActivity;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.rtsp.RealCastService;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.box.ClassroomBox;

/** Classroom: the phone finds the classroom boxes announced on the network (two, both listed on the screen) and connects to one, as student and as teacher (whose cast reaches the box). */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {
    private ClassroomBox box;
    private ClassroomBox otherBox;

    @Before
    public void setUp() throws Exception {
        box = new ClassroomBox("软件1班", "box-1", "stream-1").start();
        otherBox = new ClassroomBox("软件2班", "box-2", "stream-2");
        otherBox.alsoAnnounced.add("192.0.2.2"); // listed under each address it announces, its own one first
        otherBox.start();
    }

    @After
    public void tearDown() throws Exception {
        Scr.closeAll();
        NsConnectHelper.getInstance().destroyConnect();
        box.stop();
        otherBox.stop();
    }

    private Activity connectToBox(String faceTeach) {
        return Scr.connectToBox(box, "软件1班", faceTeach, otherBox);
    }

    @Test
    public void studentFindsBoxAndEntersClass() {
        Scr.signIn(Scr.store(), "student");
        Activity room = connectToBox("{\"Title\":\"课堂一\",\"title\":\"课堂一\",\"openClassId\":\"oc1\",\"className\":\"软件1班\"}");
        StandIn.waitFor(() -> room.findViewById(R.id.tv_exit_class) != null);
        assertTrue(box.received.isEmpty() || !box.received.get(0).contains("reqenter"));
        // the in-class page fills the screen, down to its whiteboard
        Scr.waitTicking(() -> Scr.shown(room.findViewById(R.id.tv_draw)));
    }

    @Test
    public void teacherFindsBoxAndStartsCasting() throws Exception {
        Scr.signIn(Scr.store(), "teacher");
        Scr.wifiAddress("127.0.0.5");
        Activity room = connectToBox(null);
        StandIn.waitFor(room::isFinishing);
        assertTrue(box.received.get(0).contains("\"sortid\":\"reqenter\""));
        // the cast service starts and, the consent granted, casts to the box's RTSP peer
        ServiceController<RealCastService> cast = Scr.castWithConsent(Scr.castServiceStart());
        StandIn.waitFor(() -> !box.rtspRequests.isEmpty());
        assertTrue(box.rtspRequests.get(0), box.rtspRequests.get(0).startsWith(
                "ANNOUNCE rtsp://" + box.address() + ":" + ClassroomBox.RTSP_PORT + "/stream-1.sdp RTSP/1.0"));
        RealCastService.closePush();
        cast.destroy();
        // the page's 扫一扫, beside its shape, opens the scan page
        StandIn.tapLabelled(Scr.build(ClassRoomActivity.class, null).findViewById(R.id.zjy_screen_scan), "扫一扫");
        assertEquals(2, Scr.nextStarted(ScreenMainActivity.class).getIntExtra("ykt_status", 0));
        // the page's 返回 closes it
        Activity page = Scr.build(ClassRoomActivity.class, null);
        Scr.tap(page.findViewById(R.id.toolbar_back), "返回");
        assertTrue(page.isFinishing());
    }
}
