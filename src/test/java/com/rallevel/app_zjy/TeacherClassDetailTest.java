/*
 * Signs tea1 in as a teacher and reaches one class's detail screen through openClassDetail. The
 * walk goes from the zjy screen through the course screen and its all-classes list. It then works
 * through the detail's bottom navigation and its "more" entries, checking each screen by a text it
 * shows, or by assertRouted when the screen belongs to another module. Every screen reached from
 * another is obtained with next, which builds the last activity its opener started, so each click
 * that starts an activity must come just before the next call that reads it. One test holds back
 * the mod2 topic-list answer with a latch. Another deletes the student before a password reset.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A teacher's class: directory, homework, in-class activities, exams, notices, students, guide. */
public class TeacherClassDetailTest extends ZjyTestBase {

    @Test
    public void teacherWorksThroughHisClass() {
        JsonObject face = new JsonObject();
        face.addProperty("Id", "faceToday");
        face.addProperty("Title", "Lesson today");
        face.addProperty("courseOpenId", "course1");
        face.addProperty("openClassId", "class1");
        face.addProperty("teacherId", "tea1");
        // teachDate comes from the server's today(), so this lesson counts as today's on the
        // face_teach page and on the screen its toolbar_right opens.
        face.addProperty("teachDate", standin.server.parts.ZjyEndpoints.today());
        store.insert("zjyFaceTeaches", face);
        Activity detail = openClassDetail();
        View root = root(detail);

        // directory: module -> topic -> cell, which opens in the resource viewer
        tap(root, "Network Basics");
        tap(root, "What a network is");
        tap(root, "Introduction slides");
        // assertRouted accepts either a started activity whose class name ends with the route's
        // last segment, or a toast that contains the path.
        assertRouted("/resource_center/ZjyTeacherResourceActivity");

        BottomNavigationView nav = detail.findViewById(R.id.main_nav_view);
        // setSelectedItemId switches the page the same way a tap on that item would.
        nav.setSelectedItemId(R.id.homework);
        waitText(root, "Chapter 1 exercises");

        nav.setSelectedItemId(R.id.face_teach);
        waitText(root, "Lesson today");
        click(detail.findViewById(R.id.toolbar_right));
        waitText(root(next(detail)), "Lesson today");

        nav.setSelectedItemId(R.id.more);
        click(detail.findViewById(R.id.ll_exam));
        waitText(root(next(detail)), "Midterm exam");

        // notices: the list, then a new one
        click(detail.findViewById(R.id.ll_notice));
        Activity notices = next(detail);
        waitText(root(notices), "Welcome");
        click(notices.findViewById(R.id.toolbar_right));
        Activity add = next(notices);
        assertEquals(android.content.Intent.ACTION_PICK, StandIn.tapOpens(add.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        ((EditText) add.findViewById(R.id.ed_title)).setText("Exam moved");
        ((EditText) add.findViewById(R.id.et_content)).setText("The exam is on Friday");
        click(add.findViewById(R.id.tv_submit));
        // Submitting first asks for confirmation. The add screen finishes only after the dialog's
        // confirm button is clicked.
        confirmDialog();
        StandIn.waitFor(add::isFinishing);
        // The notices list, still open underneath, must show the new title. The store check then
        // ties the saved row to class1.
        waitText(root(notices), "Exam moved");
        assertNotNull(store.first("zjyNotices", "Title", "Exam moved", "openClassId", "class1"));

        // students and one student's details
        click(detail.findViewById(R.id.ll_student_manage));
        Activity students = next(detail);
        tap(root(students), "Student Li");
        waitText(root(next(students)), "13800000002");

        // the course guide, opened in the resource viewer
        click(detail.findViewById(R.id.ll_study_guide));
        Activity guide = next(detail);
        View img = guide.findViewById(R.id.img_img);
        StandIn.waitFor(() -> img.getTag() != null);
        click(img);
        assertRouted("/resource_center/ResActivity");
    }

    @Test
    public void aModuleLeftLoadingGivesItsTopicsToNoOtherModule() {
        String path = "newmobileapi/assistTeacher/getTopicListByModuleId";
        // The real handler is kept so the wrapper can delegate to it, and so the finally block can
        // put it back.
        standin.server.Endpoint real = StandIn.server().routes().find(path);
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // Only mod2 requests block on the latch and all others pass straight through, so Network
        // Basics loads its topics while the TCP/IP answer is held.
        StandIn.server().routes().on(path, req -> {
            if ("mod2".equals(req.param("moduleId"))) answer.await();
            return real.handle(req);
        });
        try {
            View root = root(openClassDetail());
            // TCP/IP is tapped, its loading dialog closed with back, then Network Basics opened
            tap(root, "TCP/IP");
            // Waits for the loading dialog shown by the TCP/IP tap. Back then dismisses it while
            // that request is still pending.
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().onBackPressed();
            tap(root, "Network Basics");
            waitText(root, "What a network is");
            // Releasing the latch here lets the late mod2 answer arrive after Network Basics is
            // open. The checks below show it did not land under Network Basics.
            answer.countDown();
            tap(root, "TCP/IP");
            waitText(root, "The IP layer");
            // The four texts must read in this order, which puts each module's topic right under
            // its own module.
            StandIn.assertReadsInOrder(waitText(root, "Network Basics"), waitText(root, "What a network is"),
                    waitText(root, "TCP/IP"), waitText(root, "The IP layer"));
        } finally {
            // Counting down again has no effect on a latch already at zero. Doing it here keeps a
            // failed run from leaving a request blocked or the route replaced for later tests.
            answer.countDown();
            StandIn.server().routes().on(path, real);
        }
    }

    @Test
    public void failedPasswordResetClosesTheWaitingDialog() {
        Activity detail = openClassDetail();
        detail.<BottomNavigationView>findViewById(R.id.main_nav_view).setSelectedItemId(R.id.more);
        click(detail.findViewById(R.id.ll_student_manage));
        Activity students = next(detail);
        tap(root(students), "Student Li");
        Activity student = next(students);

        // Deleting the user row after the student's screen is open makes the reset answer 学生不存在.
        store.delete("users", "userId", "stu1"); // the student has left meanwhile
        click(student.findViewById(R.id.ll_reset_pwd));
        // The latest dialog is captured right after the reset click and before confirming. The
        // final assert checks that this dialog is closed once the failure toast appears.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirmDialog();
        StandIn.waitFor(() -> "学生不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(false, dialog.isShowing());
    }

    /** The teacher's class, opened from his space: course, all classes, the class. */
    private Activity openClassDetail() {
        login("tea1", 0);
        // The flip setting is turned on before ZjyActivity is built, the same switch the tab test
        // sets to show the course cards' titles.
        GlobalVariables.setFlip(true);
        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        View[] card = new View[1];
        // The lambda stores its find in a one-element array, because a lambda cannot assign a
        // local variable. waitFor keeps calling it until a card is found.
        StandIn.waitFor(() -> (card[0] = courseCard(root(zjy), "Computer Networks")) != null);
        click(card[0]);
        Activity course = next(zjy);
        // button_right leads to the course's classes. The class row tapped there starts the detail
        // screen that is returned.
        click(course.findViewById(R.id.button_right));
        tap(root(course), "Networks Class 1");
        return next(course);
    }

    /** The tagged card around a shown text (today's lessons show the course name too, untagged). */
    private static View courseCard(View view, String text) {
        // A shown TextView containing the text counts only if some ancestor has a non-null tag,
        // and that ancestor is returned. An untagged match, like a course name in today's lessons,
        // falls through to null, so the caller goes on to its siblings.
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
            for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
                if (((View) p).getTag() != null) {
                    return (View) p;
                }
            }
        }
        // Children are searched depth-first in index order, and the first card found wins.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = courseCard(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
