package com.rallevel.app_zjy;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinono.widget.calendar.model.CalendarDate;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        for (int state = 1; state <= 2; state++) { // two hand-ins of the homework, the second marked
            JsonObject attempt = new JsonObject();
            attempt.addProperty("homeworkId", "hw1");
            attempt.addProperty("stuId", "stu1");
            attempt.addProperty("state", state);
            store.insert("webHomeworkStus", attempt);
        }
        login("stu1", 1);

        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        tap(root(zjy), "Teacher Wang--Computer Networks");
        ActivityController<? extends Activity> detailScreen = nextController(zjy);
        Activity detail = detailScreen.get();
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
        ((ViewPager) slides.get().findViewById(com.rallevel.resourcecenter.R.id.view_pager)).setCurrentItem(1);
        pickPage(page, 2); // page 3, not read yet, is refused
        StandIn.waitFor(() -> "未学习的课件页码，禁止直接跳转".equals(ShadowToast.getTextOfLatestToast()) && "2/3".contentEquals(page.getText()));
        ((ViewPager) slides.get().findViewById(com.rallevel.resourcecenter.R.id.view_pager)).setCurrentItem(2);
        slides.pause().stop();
        StandIn.waitFor(() -> store.first("zjyCellLogs", "cellId", "cell1", "stuId", "stu1", "picNum", "3") != null);
        tap(root, "Introduction slides");
        assertRouted("/resource_center/ZjyStudentResourceActivity");
        Activity again = next(next(detail));
        TextView resumed = again.findViewById(com.rallevel.resourcecenter.R.id.tv_percentage);
        StandIn.waitFor(() -> "3/3".contentEquals(resumed.getText()));
        pickPage(resumed, 1); // page 2, read before
        StandIn.waitFor(() -> "2/3".contentEquals(resumed.getText()));

        BottomNavigationView nav = detail.findViewById(R.id.main_nav_view);
        nav.setSelectedItemId(R.id.homework);
        waitText(root, "已提交");
        waitLoaded(root, "Chapter 1 exercises");
        tap(root, "Chapter 1 exercises"); // his history shows the homework's dates, counts and description
        View history = root(next(next(detail)));
        waitText(history, "结束时间：2030-01-10 23:00");
        waitText(history, "已答次数：2"); // the two attempts it lists
        nav.setSelectedItemId(R.id.exam);
        waitLoaded(root, "Midterm exam");
        tap(root, "Midterm exam"); // handed in: its answers show from their publish time
        StandIn.waitFor(() -> "请在2030-10-21 09:00后查看".equals(ShadowToast.getTextOfLatestToast()));
        store.delete("zjyExamAnswers", "examId", "ex1", "stuId", "stu1"); // his sitting gone, the list he comes back to...
        detailScreen.pause().resume();
        waitLoaded(root, "Midterm exam");
        tap(root, "Midterm exam"); // ...lets him sit it: open until 2030
        assertRouted("/web_center/ExamDoActivity");
        nav.setSelectedItemId(R.id.face_teach);
        waitText(root, "Lesson today");
        CalendarDate today = new CalendarDate();
        assertEquals(today.year + "年" + today.month + " 月", calendarHeader(detail));

        // the class notice, read
        nav.setSelectedItemId(R.id.more);
        click(detail.findViewById(R.id.ll_notice));
        Activity notices = next(detail);
        tap(root(notices), "Welcome");
        waitText(root(next(notices)), "Welcome to Networks Class 1");
        StandIn.waitFor(() -> store.first("zjyNoticeReads", "announcementId", "notice1", "userId", "stu1") != null);
    }

    /** Opens the document's page picker from its page label and picks the page at that index. */
    private static void pickPage(TextView label, int index) {
        click(label);
        android.widget.ListView pages = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.rallevel.resourcecenter.R.id.select_page_listview);
        // the page shown is marked in the list
        ImageView mark = pages.getChildAt(Integer.parseInt(label.getText().toString().split("/")[0]) - 1)
                .findViewById(com.rallevel.resourcecenter.R.id.select_page_selected_img);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getDrawable() != null);
        pages.performItemClick(null, index, index);
    }
}
