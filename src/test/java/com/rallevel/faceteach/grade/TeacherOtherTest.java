package com.rallevel.faceteach.grade;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.FaceTeachActivity;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.teacher.LessonTestBase;
import com.seltavex.ykt.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** The teacher's after-lesson screens: progress, student performance, students' evaluations and the evaluation statistics. */
public class TeacherOtherTest extends LessonTestBase {

    @Before
    public void lessonHeld() {
        // stu1 signed in and evaluated the lesson with four stars
        JsonObject sign = row("ftSigns", "activityId", "face1", "Title", "Sign 1");
        JsonObject rec = new JsonObject();
        rec.addProperty("signId", sign.get("Id").getAsString());
        rec.addProperty("stuId", "stu1");
        rec.addProperty("SignResultType", 1);
        rec.addProperty("PerformanceScore", 2);
        store.insert("ftSignStus", rec);
        JsonObject e = new JsonObject();
        e.addProperty("Id", store.nextId());
        e.addProperty("ActivityId", "face1");
        e.addProperty("StuId", "stu1");
        e.addProperty("StuName", "Student Li");
        e.addProperty("StuContent", "Clear lesson");
        e.addProperty("Star", 4);
        store.insert("ftEvaluations", e);
    }

    /** Opens the session's after-lesson part and taps the entry; the screen it opens. */
    private Activity afterLesson(int entryId) {
        Activity a = afterLessonPart();
        click(a, entryId);
        return open(a);
    }

    /** The session's screen, on its after-lesson part. */
    private Activity afterLessonPart() {
        login("tea1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTeachActivity.class)
                .putExtra("ykt_bundle_data", session("tea1", "face1"));
        Activity a = Robolectric.buildActivity(FaceTeachActivity.class, intent).setup().get();
        waitText(root(a), "Lesson 1: networks");
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    private static View shown(Activity a, String text) {
        View[] found = new View[1];
        StandIn.waitFor(() -> GroupPkTest.laidOut(root(a)) && (found[0] = findText(root(a), text)) != null);
        return found[0];
    }

    @Test
    public void progressListsTheSessionsActivities() {
        View title = shown(afterLesson(R.id.ll_progress), "Sign 1");
        // its row: the type, the title, who took part of how many
        View row = (View) title.getParent();
        StandIn.assertReadsInOrder(row.findViewById(R.id.tv_sum_classname), title, row.findViewById(R.id.tv_sum_count), row.findViewById(R.id.tv_sum_total));
    }

    @Test
    public void performanceListsTheStudents() {
        // a class of a hundred
        for (int i = 4; i <= 100; i++) {
            row("ftStudents", "openClassId", "class1", "stuId", "stu" + i, "name", "Student " + i, "stuNo", "S0" + i);
        }
        Activity a = afterLesson(R.id.ll_performed);
        View name = shown(a, "Student Li");
        // the header's columns over the row's
        View row = (View) name.getParent();
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_stuId), a.findViewById(R.id.tv_join), a.findViewById(R.id.tv_score),
                row.findViewById(R.id.tv_position), name, row.findViewById(R.id.tv_stu_id), row.findViewById(R.id.tv_stu_count), row.findViewById(R.id.tv_stu_score));
        // the hundredth row reads its rank
        android.widget.ListView list = a.findViewById(R.id.lv_stu_performance);
        list.setSelection(list.getCount() - 1);
        View last = (View) shown(a, "Student 100").getParent();
        assertEquals("100", ((TextView) last.findViewById(R.id.tv_position)).getText().toString());
    }

    @Test
    public void studentEvaluationsListed() {
        // stu2 wrote his self-summary; the list shows the class's students, his opens with it
        row("ftSelfEvaluations", "ActivityId", "face1", "UserId", "stu2", "Content", "I took notes", "Star", "5.0");
        Activity list = afterLesson(R.id.ll_face_stu_evaluation);
        shown(list, "Student Li");
        // the list, then the bar under it: 全选's box, 批量评分, 确定
        StandIn.assertReadsInOrder(list.findViewById(R.id.lv_stu), list.findViewById(R.id.cb_select_all),
                list.findViewById(R.id.tv_batch_score), list.findViewById(R.id.tv_selected_confirm));
        clickListRow(list.findViewById(R.id.lv_stu), "Student Zhao");
        Activity detail = open(list);
        TextView summary = detail.findViewById(R.id.tv_message);
        StandIn.waitFor(() -> "I took notes".contentEquals(summary.getText()));
        StandIn.assertReadsInOrder(detail.findViewById(R.id.img_avatar), detail.findViewById(R.id.tv_name), detail.findViewById(R.id.rb_start), summary);
        // the stars and the summary sit in the block that fades in
        assertInside(detail.findViewById(R.id.layout_stu_evaluation), summary);
    }

    @Test
    public void requirementFormLeavesTheSessionAfterClass() {
        Activity a = afterLessonPart();
        // no after-lesson arrangement yet: its form opens, and the user goes back
        View after = pagerPage(a, 2);
        click(after.findViewById(R.id.ll_face_require));
        waitText(root(next(a)), "课后安排");
        click(after.findViewById(R.id.ll_face_questionnaire));
        Intent questionnaire = Shadows.shadowOf(a).getNextStartedActivity();
        BeanZjyFaceTeachBase.BeanZjyFaceTeach session = questionnaire.getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        assertEquals("the questionnaires' session is after class", 3, session.getClassState());
    }

    @Test
    public void evaluationScreenShowsTheSavedEvaluation() {
        shown(afterLesson(R.id.ll_comment), "Clear lesson");
    }
}
