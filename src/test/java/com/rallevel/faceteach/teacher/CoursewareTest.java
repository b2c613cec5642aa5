package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rallevel.faceteach.R;
import com.rallevel.resourcecenter.app.zjy.ZjyStudentResourceActivity;
import com.rallevel.resourcecenter.app.zjy.ZjyTeacherResourceActivity;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Courseware: the teacher picks a cell from the course directory for the session and opens it from the session's list. */
public class CoursewareTest extends LessonTestBase {

    /** Taps the clickable row that shows the text. */
    private static void tap(View root, String text) {
        View v = waitText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    @Test
    public void addCellFromDirectoryAndOpenIt() {
        Activity face = fromLesson(R.id.ll_face_cell);
        click(face, R.id.ll_new_cell);
        Activity add = open(face);
        // a module and a topic each show the arrow that turns as they open
        assertShows(((View) waitText(root(add), "Network Basics").getParent()).findViewById(R.id.dir_module_img));
        tap(root(add), "Network Basics");
        assertShows(((View) waitText(root(add), "What a network is").getParent()).findViewById(R.id.dir_topic_img));
        tap(root(add), "What a network is");
        tap(root(add), "Introduction slides");
        tap(root(add), "Introduction video");
        click(add, R.id.save_cell);
        confirmSaved();
        assertNotNull(store.first("ftFaceCells", "activityId", "face1", "cellId", "cell1"));
        assertEquals(2, store.find("ftFaceCells", "activityId", "face1").size());

        // at rest the pull-down hint takes no room; a finger pulling the list down opens it
        ListView cells = face.findViewById(R.id.lv_face_cell);
        waitText(cells, "Introduction video");
        assertEquals(0, waitText(cells, "下拉刷新").getHeight());
        int[] at = new int[2];
        cells.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            cells.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 50,
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 20 + i * 30, 0));
        }
        StandIn.waitFor(() -> true);
        assertTrue(waitText(cells, "下拉刷新").getHeight() > 0);
        cells.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_UP, at[0] + 50, at[1] + 110, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // letting go opens no row

        clickListRow((ListView) face.findViewById(R.id.lv_face_cell), "Introduction slides");
        Intent viewer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.rallevel.resourcecenter.app.zjy.ZjyTeacherResourceActivity", viewer.getComponent().getClassName());
        assertEquals("course1", viewer.getStringExtra("ykt_course_open_id"));
        // the viewer shows the slides' pages, and the video plays
        waitText(root(next(Robolectric.buildActivity(ZjyTeacherResourceActivity.class, viewer).setup().get())), "1/3");
        clickListRow((ListView) face.findViewById(R.id.lv_face_cell), "Introduction video");
        Activity video = next(Robolectric.buildActivity(ZjyTeacherResourceActivity.class, routed()).setup().get());
        assertEquals(VideoActivity.class, video.getClass());

        // the student's lesson lists the slides in class, dated when they were added, and opens them
        android.support.v7.widget.RecyclerView inClass = lessonTab(stuLesson("stu1"), 1);
        waitText(inClass, "课件-20");
        clickRow(inClass, "Introduction slides");
        Activity route = Robolectric.buildActivity(ZjyStudentResourceActivity.class, routed()).setup().get();
        assertEquals(StuOfficeFragment.class.getCanonicalName(),
                Shadows.shadowOf(route).getNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT));

        // 课前 lists none of what 课中 has; the same slides linked under 课前 too are listed there, and for the student
        Activity before = fromLesson("课前", R.id.ll_face_cell, "课件");
        waitText(root(before), "暂无引用课件");
        touch(before.findViewById(R.id.ll_new_cell), "新建课件");
        Activity addBefore = open(before);
        for (String word : new String[] {"Network Basics", "What a network is", "Introduction slides"}) {
            touch(waitText(root(addBefore), word), word);
        }
        touch(addBefore.findViewById(R.id.save_cell), "保存");
        confirmSaved();
        waitText(root(before), "Introduction slides");
        assertNull(findText(root(before), "Introduction video"));
        waitText(lessonTab(stuLesson("stu1"), 0), "Introduction slides");
    }
}
