/*
 * Seeds a lesson dated today and a pending registration for stu1, removes stu1 from classStudents,
 * and signs in tea1. The zjy screen is opened first without the course1 row. Reinserting the row
 * and cycling the screen through pause and resume must refresh the counts. The test then follows
 * the screen's links to all courses, homework, exams and registrations. In the registration
 * review, a selection hidden by the filter must not be passed, while a visible one must create the
 * classStudents row.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The teacher's zjy tab: teacher space with courses, today's activities and the review lists. */
public class TeacherTabTest extends ZjyTestBase {

    @Test
    public void teacherSpaceListsCoursesTodayAndReviews() {
        JsonObject face = new JsonObject();
        face.addProperty("Id", "faceToday");
        face.addProperty("Title", "Lesson today");
        face.addProperty("courseOpenId", "course1");
        face.addProperty("openClassId", "class1");
        face.addProperty("teacherId", "tea1");
        // The server's today() makes this lesson count toward 今日课堂教学(1).
        face.addProperty("teachDate", standin.server.parts.ZjyEndpoints.today());
        store.insert("zjyFaceTeaches", face);
        JsonObject reg = new JsonObject();
        reg.addProperty("gtStuId", "reg1");
        reg.addProperty("openClassId", "class1");
        reg.addProperty("courseOpenId", "course1");
        reg.addProperty("stuId", "stu1");
        store.insert("zjyRegistrations", reg);
        // stu1 is removed from class membership so that passing the registration can be seen from
        // the row coming back.
        store.delete("classStudents", "stuId", "stu1");
        login("tea1", 0);
        GlobalVariables.setFlip(true); // the settings switch that shows the course cards' titles

        // first without his course: the all-courses link comes back once the course is there
        JsonObject course = store.first("courses", "courseOpenId", "course1").deepCopy();
        store.delete("courses", "courseOpenId", "course1");
        ActivityController<ZjyActivity> screen = Robolectric.buildActivity(ZjyActivity.class).setup();
        Activity zjy = screen.get();
        View root = root(zjy);
        waitText(root, "课程(0)");
        store.insert("courses", course);
        // Pausing and resuming the same controller makes the screen reload. The count changes from
        // 课程(0) to 课程(1) without a new activity.
        screen.pause().resume();
        waitText(root, "课程(1)");
        assertEquals("全部", ((TextView) root.findViewById(R.id.course_all)).getText().toString());
        waitText(root, "今日课堂教学(1)");
        waitText(root, "Lesson today");
        waitText(root, "待批作业（1）");
        waitText(root, "审核注册（1）");
        tap(root, "投屏"); // beside 扫一扫, the cast
        // getNextStartedActivity also removes that intent from the queue, so the later next(zjy)
        // calls see only the starts that follow.
        assertEquals("screen", Shadows.shadowOf(zjy).getNextStartedActivity().getStringExtra("ykt_data_type"));

        // all courses
        click(root.findViewById(R.id.course_all));
        Activity all = next(zjy);
        waitText(root(all), "Computer Networks");

        // homework and exams to review
        click(root.findViewById(R.id.tv_homework));
        waitText(root(next(zjy)), "Chapter 1 exercises");
        click(root.findViewById(R.id.tv_exam));
        waitText(root(next(zjy)), "Midterm exam");

        // students asking to join: select and pass
        click(root.findViewById(R.id.tv_register));
        Activity review = next(zjy);
        View reviewRoot = root(review);
        waitText(reviewRoot, "Student Li");
        RecyclerView list = reviewRoot.findViewById(R.id.rv_list);
        // selected, then filtered out of the list: he is no longer passed
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ch_open_service));
        EditText filter = reviewRoot.findViewById(R.id.filter_edit);
        filter.setText("Wang");
        // The filter text "Wang" hides Student Li's row while his selection is still set.
        StandIn.waitFor(() -> findText(reviewRoot, "Student Li") == null);
        click(reviewRoot.findViewById(R.id.tv_adopt));
        // This toast shows that a selection hidden by the filter counts as none.
        assertEquals("您并未选中任何学生", ShadowToast.getTextOfLatestToast());
        filter.setText("");
        waitText(reviewRoot, "Student Li");
        // With the filter cleared, the row is checked again. The test relies on it coming back
        // unchecked, since a second click on a still-checked box would clear it.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ch_open_service));
        click(reviewRoot.findViewById(R.id.tv_adopt));
        // The pass is handled asynchronously, so the test waits for the membership row.
        StandIn.waitFor(() -> store.first("classStudents", "openClassId", "class1", "stuId", "stu1") != null);
        assertNotNull(store.first("classStudents", "openClassId", "class1", "stuId", "stu1"));
    }
}
