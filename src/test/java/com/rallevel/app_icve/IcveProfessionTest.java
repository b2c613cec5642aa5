/*
 * Checks the profession screens reached from the icve tab after signing in. The first test opens
 * the full list from the 专业 header, where professions are grouped under four project sections that
 * open on tap. It then opens a profession's page, with a 课程 tab and a 微课 tab listing that
 * profession's courses. The second test reaches the same page through the tab's profession grid.
 * Both tests read the pager pages by child index, with page 0 holding courses and page 1 micro
 * courses.
 */
package com.rallevel.app_icve;

import static com.rallevel.app_icve.IcveTestSupport.openTab;
import static com.rallevel.app_icve.IcveTestSupport.rowWith;
import static com.rallevel.app_icve.IcveTestSupport.signIn;
import static com.rallevel.app_icve.IcveTestSupport.startNext;
import static com.rallevel.app_icve.IcveTestSupport.texts;
import static com.rallevel.app_icve.IcveTestSupport.viewWith;
import static com.rallevel.app_icve.IcveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallevel.app_icve.app.main.IcveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Professions from the icve tab: the list by section, a profession's page with its courses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IcveProfessionTest {

    @Test
    public void professionsBySectionAndAProfessionsCourses() {
        signIn("stu1", "Student Li");
        IcveFragment tab = openTab();
        // The profession header's 更多 opens the list of all professions.
        View header = viewWith(tab.getView().findViewById(R.id.rv_list), "专业");
        ((View) header.getParent()).performClick();
        FragmentActivity all = startNext();
        RecyclerView list = all.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("软件技术"));
        assertEquals("全部专业", ((TextView) all.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> shown = texts(list);
        // All four section titles are listed, even though only the first section is open.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("国家级项目", "省级项目", "校级项目", "企业项目")));
        // The first section is open, the others closed until tapped.
        assertFalse(shown.contains("护理"));
        rowWith(list, "省级项目").performClick();
        // Tapping 省级项目 opens that section and reveals 护理.
        waitFor(() -> texts(list).contains("护理"));

        rowWith(list, "软件技术").performClick();
        FragmentActivity profession = startNext();
        assertEquals("软件技术", ((TextView) profession.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = profession.findViewById(R.id.tab_layout);
        assertEquals("课程", tabs.getTabAt(0).getText().toString());
        assertEquals("微课", tabs.getTabAt(1).getText().toString());
        ViewPager pager = profession.findViewById(R.id.view_pager);
        // The wait covers both pager pages before page 0 is read, with Python入门微课 expected on page
        // 1.
        waitFor(() -> texts(pager.getChildAt(0)).contains("数据库基础") && texts(pager.getChildAt(1)).contains("Python入门微课"));
        List<String> courses = texts(pager.getChildAt(0));
        // 软件技术's courses include Java程序设计 but not the nursing course 基础护理学.
        assertTrue(courses.toString(), courses.contains("Java程序设计") && !courses.contains("基础护理学"));

        // A course of the profession opens its detail page.
        rowWith((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_list), "数据库基础").performClick();
        FragmentActivity detail = startNext();
        // The detail page's toolbar shows the course that was tapped.
        assertEquals("数据库基础", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void tabProfessionGridOpensTheProfessionPage() {
        signIn("stu1", "Student Li");
        IcveFragment tab = openTab();
        // gv_profession is the tab's grid, and the tap goes to the grid cell holding the 护理 text.
        View nursing = viewWith(tab.getView().findViewById(R.id.gv_profession), "护理");
        ((View) nursing.getParent()).performClick();
        FragmentActivity profession = startNext();
        assertEquals("护理", ((TextView) profession.findViewById(R.id.toolbar_title)).getText().toString());
        ViewPager pager = profession.findViewById(R.id.view_pager);
        waitFor(() -> texts(pager.getChildAt(0)).contains("基础护理学"));
        // Page 0 for 护理 lists 基础护理学 but not Java程序设计.
        assertFalse(texts(pager.getChildAt(0)).contains("Java程序设计"));
    }
}
