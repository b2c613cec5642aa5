package com.rallevel.screencenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasavia.classroom.ClassRoomActivity;
import com.brasavia.classroom.adapter.DeviceAdapter;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.rtsp.RealCastService;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        NsConnectHelper.getInstance().destroyConnect();
        box.stop();
    }

    /** Opens the classroom page and taps the box once it is listed. */
    private Activity connectToBox(String faceTeach) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity room = Robolectric.buildActivity(ClassRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassRoomActivity.class).putExtra("StuFaceTeach", faceTeach)).setup().get();
        RecyclerView list = room.findViewById(R.id.lv_deviceList);
        StandIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return !((DeviceAdapter) list.getAdapter()).getData().isEmpty() && list.getChildCount() > 0;
        });
        assertEquals("软件1班", ((DeviceAdapter) list.getAdapter()).getItem(0).classname);
        list.getChildAt(0).performClick();
        return room;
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
