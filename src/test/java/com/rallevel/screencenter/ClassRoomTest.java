package com.rallevel.screencenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.rtsp.RealCastService;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.box.ClassroomBox;

/** Classroom: the phone finds the classroom box announced on the network and connects to it, as teacher and as student. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {
    private ClassroomBox box;

    @Before
    public void setUp() throws Exception {
        box = new ClassroomBox("软件1班", "box-1", "stream-1").start();
    }

    @After
    public void tearDown() throws Exception {
        Scr.closeAll();
        NsConnectHelper.getInstance().destroyConnect();
        box.stop();
    }

    private Activity connectToBox(String faceTeach) {
        return Scr.connectToBox("软件1班", faceTeach);
    }

    @Test
    public void studentFindsBoxAndEntersClass() {
        Scr.signIn(Scr.store(), "student");
        Activity room = connectToBox("{\"Title\":\"课堂一\",\"title\":\"课堂一\",\"openClassId\":\"oc1\",\"className\":\"软件1班\"}");
        StandIn.waitFor(() -> room.findViewById(R.id.tv_exit_class) != null);
        assertTrue(box.received.isEmpty() || !box.received.get(0).contains("reqenter"));
    }

    @Test
    public void teacherFindsBoxAndStartsCasting() {
        Scr.signIn(Scr.store(), "teacher");
        Activity room = connectToBox(null);
        StandIn.waitFor(room::isFinishing);
        assertTrue(box.received.get(0).contains("\"sortid\":\"reqenter\""));
        Intent push = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (push != null && !RealCastService.class.getName().equals(push.getComponent().getClassName())) {
            push = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue("the cast service was started", push != null);
    }
}
