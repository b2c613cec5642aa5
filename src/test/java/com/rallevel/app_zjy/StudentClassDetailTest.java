package com.rallevel.app_zjy;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.google.gson.JsonObject;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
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

        BottomNavigationView nav = detail.findViewById(R.id.main_nav_view);
        nav.setSelectedItemId(R.id.homework);
        waitText(root, "Chapter 1 exercises");
        waitText(root, "已提交");
        nav.setSelectedItemId(R.id.exam);
        waitText(root, "Midterm exam");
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
