package com.rallevel.app_zjy;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;

/** A student's class: directory (cells in order), homework, exams, in-class activities, notices read. */
public class StudentClassDetailTest extends ZjyTestBase {

    @Test
    public void studentWorksThroughHisClass() {
        JsonObject face = new JsonObject();
        face.addProperty("Id", "faceToday");
        face.addProperty("Title", "Lesson today");
        face.addProperty("courseOpenId", "course1");
        face.addProperty("openClassId", "class1");
        face.addProperty("teacherId", "tea1");
        face.addProperty("teachDate", standin.server.parts.ZjyEndpoints.today());
        store.insert("zjyFaceTeaches", face);
        // the slides as three converted pages
        JsonObject slidesFile = new JsonObject();
        slidesFile.addProperty("resourceUrl", "{\"category\": \"ppt\", \"args\": {\"page_count\": 3}, "
                + "\"urls\": {\"preview\": \"https://zjy.example/res/cell1\"}}");
        store.update("zjyCells", "cellId", "cell1", slidesFile);
        store.delete("zjyExamAnswers", "examId", "ex1", "stuId", "stu1"); // he has not sat the midterm yet
        login("stu1", 1);

        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        tap(root(zjy), "Teacher Wang--Computer Networks");
        Activity detail = next(zjy);
        View root = root(detail);

        // directory: the second cell opens only after the first one was studied
        tap(root, "Network Basics");
        tap(root, "What a network is");
        tap(root, "Introduction video");
        StandIn.waitFor(() -> "请先学习上一个单元".equals(ShadowToast.getTextOfLatestToast()));
        tap(root, "Introduction slides");
        assertRouted("/resource_center/ZjyStudentResourceActivity");
        assertNotNull(store.first("zjyCellLogs", "cellId", "cell1", "stuId", "stu1"));
        // he reads the three slides to the end; the next visit resumes there and lets him pick a page
        ActivityController<? extends Activity> slides = nextController(next(detail));
        TextView page = slides.get().findViewById(com.rallevel.resourcecenter.R.id.tv_percentage);
        StandIn.waitFor(() -> "1/3".contentEquals(page.getText()));
        ((ViewPager) slides.get().findViewById(com.rallevel.resourcecenter.R.id.view_pager)).setCurrentItem(2);
        slides.pause().stop();
        StandIn.waitFor(() -> store.first("zjyCellLogs", "cellId", "cell1", "stuId", "stu1", "picNum", "3") != null);
        tap(root, "Introduction slides");
        assertRouted("/resource_center/ZjyStudentResourceActivity");
        Activity again = next(next(detail));
        TextView resumed = again.findViewById(com.rallevel.resourcecenter.R.id.tv_percentage);
        StandIn.waitFor(() -> "3/3".contentEquals(resumed.getText()));
        click(resumed);
        assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        BottomNavigationView nav = detail.findViewById(R.id.main_nav_view);
        nav.setSelectedItemId(R.id.homework);
        waitText(root, "Chapter 1 exercises");
        waitText(root, "已提交");
        nav.setSelectedItemId(R.id.exam);
        View exams = waitText(root, "Midterm exam");
        while (!(exams instanceof SwipeRefreshLayout)) {
            exams = (View) exams.getParent();
        }
        SwipeRefreshLayout examList = (SwipeRefreshLayout) exams;
        StandIn.waitFor(() -> !examList.isRefreshing()); // the list ignores a tap while it reloads
        tap(root, "Midterm exam"); // open until 2030: he may sit it
        assertRouted("/web_center/ExamDoActivity");
        nav.setSelectedItemId(R.id.face_teach);
        waitText(root, "Lesson today");

        // the class notice, read
        nav.setSelectedItemId(R.id.more);
        click(detail.findViewById(R.id.ll_notice));
        Activity notices = next(detail);
        tap(root(notices), "Welcome");
        waitText(root(next(notices)), "Welcome to Networks Class 1");
        StandIn.waitFor(() -> store.first("zjyNoticeReads", "announcementId", "notice1", "userId", "stu1") != null);
    }
}
