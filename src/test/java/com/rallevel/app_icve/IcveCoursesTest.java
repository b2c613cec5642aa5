/*
 * Checks the course lists reached from the icve tab after signing in. These are the all-courses
 * screen with its project and school pickers, the micro-course list under the 微课 header, search by
 * name, and the my-courses screen. allCourses opens the all-courses screen by tapping the 课程 row
 * and returns once the list has loaded. Every step looks rv_list up again and waits on its text.
 * Tapping a picker shows its choices in the list found by that id, and tapping a choice brings
 * back the courses filtered by it.
 */
package com.rallevel.app_icve;

import static com.rallevel.app_icve.IcveTestSupport.openTab;
import static com.rallevel.app_icve.IcveTestSupport.rowWith;
import static com.rallevel.app_icve.IcveTestSupport.signIn;
import static com.rallevel.app_icve.IcveTestSupport.startNext;
import static com.rallevel.app_icve.IcveTestSupport.texts;
import static com.rallevel.app_icve.IcveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.app_icve.app.main.IcveFragment;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** From the icve tab: all courses with the project and school filters, search, my courses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IcveCoursesTest {

    /**
     * Returns only after 基础护理学 appears, so callers always receive a loaded list.
     */
    private static FragmentActivity allCourses() {
        IcveFragment tab = openTab();
        RecyclerView home = tab.getView().findViewById(R.id.rv_list);
        rowWith(home, "课程").performClick();
        FragmentActivity all = startNext();
        RecyclerView list = all.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("基础护理学"));
        return all;
    }

    @Test
    public void allCoursesNarrowByProjectAndSchool() {
        signIn("stu1", "Student Li");
        FragmentActivity all = allCourses();
        assertEquals("全部课程", ((TextView) all.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> courses = texts(all.findViewById(R.id.rv_list));
        assertTrue(courses.toString(), courses.containsAll(Arrays.asList("Java程序设计", "数据库基础", "基础护理学")));
        // Python入门微课 is listed under a profession's 微课 tab and is expected to be absent from the
        // full course list.
        assertFalse(courses.toString(), courses.contains("Python入门微课"));

        all.findViewById(R.id.ll_select_project).performClick();
        waitFor(() -> texts(all.findViewById(R.id.rv_list)).contains("护理"));
        // 全部项目 comes first, ahead of the individual projects.
        assertEquals("全部项目", texts(all.findViewById(R.id.rv_list)).get(0));
        rowWith(all.findViewById(R.id.rv_list), "护理").performClick();
        waitFor(() -> texts(all.findViewById(R.id.rv_list)).contains("基础护理学"));
        // The chosen project's name replaces the picker's label.
        assertEquals("护理", ((TextView) all.findViewById(R.id.tv_project)).getText().toString());
        assertFalse(texts(all.findViewById(R.id.rv_list)).contains("Java程序设计"));

        all.findViewById(R.id.ll_select_school_enterprise).performClick();
        waitFor(() -> texts(all.findViewById(R.id.rv_list)).contains("Example Polytechnic"));
        rowWith(all.findViewById(R.id.rv_list), "Example Polytechnic").performClick();
        // With this school chosen, the list shows 暂无数据 and no longer shows 基础护理学, while the school
        // picker shows the school's name.
        waitFor(() -> texts(all.findViewById(R.id.rv_list)).contains("暂无数据"));
        assertEquals("Example Polytechnic", ((TextView) all.findViewById(R.id.tv_school_enterprise)).getText().toString());
        assertFalse(texts(all.findViewById(R.id.rv_list)).contains("基础护理学"));
    }

    @Test
    public void microCourseHeaderOpensAllMicroCourses() {
        signIn("stu1", "Student Li");
        IcveFragment tab = openTab();
        rowWith(tab.getView().findViewById(R.id.rv_list), "微课").performClick();
        FragmentActivity all = startNext();
        waitFor(() -> texts(all.findViewById(R.id.rv_list)).contains("静脉输液微课"));
        List<String> courses = texts(all.findViewById(R.id.rv_list));
        // The micro-course list shows 静脉输液微课 and none of the regular courses.
        assertFalse("micro courses only: " + courses, courses.contains("Java程序设计"));
    }

    @Test
    public void searchFindsByNameAndShowsTheEmptyViewWithoutMatch() {
        signIn("stu1", "Student Li");
        FragmentActivity all = allCourses();
        all.findViewById(R.id.toolbar_right).performClick();
        FragmentActivity search = startNext();
        RecyclerView list = search.findViewById(R.id.rv_list);
        EditText box = search.findViewById(R.id.filter_edit);

        box.setText("java");
        // Matching ignores case: typing java finds Java程序设计 and drops 数据库基础.
        waitFor(() -> texts(list).contains("Java程序设计") && !texts(list).contains("数据库基础"));

        box.setText("没有这门课");
        // A query with no match shows the empty view 暂无数据 instead of an empty list.
        waitFor(() -> texts(list).contains("暂无数据"));
        assertFalse(texts(list).contains("Java程序设计"));
    }

    @Test
    public void myCoursesSplitUnfinishedAndFinished() {
        signIn("stu1", "Student Li");
        IcveFragment tab = openTab();
        tab.getView().findViewById(R.id.cv_my_course).performClick();
        FragmentActivity mine = startNext();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        SwipeRefreshLayout refresh = mine.findViewById(R.id.refresh);
        // The first group of my courses is empty. The wait also requires the refresh to have
        // ended, so an empty view shown before loading is not taken as the result.
        waitFor(() -> !refresh.isRefreshing() && texts(list).contains("暂无数据"));

        // button_right switches to the other group, where 基础护理学 is listed with 64.0 study hours.
        mine.findViewById(R.id.button_right).performClick();
        waitFor(() -> texts(list).contains("基础护理学"));
        assertTrue(texts(list).contains("学时：64.0"));
        // The header's back view is tapped through its 返回 label, and the screen must be finishing
        // afterwards.
        StandIn.tapLabelled(mine.findViewById(R.id.iv_includeHeaderLeft), "返回");
        assertTrue(mine.isFinishing());
    }
}
