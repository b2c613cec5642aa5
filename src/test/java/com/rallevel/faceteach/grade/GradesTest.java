/*
 * Seeds the store with two homework marks, one sign-in with points and one course comment, then
 * walks the teacher's statistics screens in a fixed order: the class list, its sort by final
 * score, one student's score page, that student's online/offline detail, and the homework detail.
 * Each screen is opened from the previous one with open(), so the list must be laid out before its
 * row is clicked, and the student's page must be open before its offline and homework entries are
 * tapped. Scores are checked as the text the screens show, not as stored numbers.
 */
package com.rallevel.faceteach.grade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.grade.StatisticsActivity;
import com.rallevel.faceteach.teacher.LessonTestBase;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Grades: the class's score list sums what the store holds; a student's scores and their online/offline and homework detail. */
public class GradesTest extends LessonTestBase {

    @Test
    public void classStatisticsStudentAndOfflineDetail() {
        // stu1's homework was marked 80; he signed in once in the class's session and got 2 points
        JsonObject marked = new JsonObject();
        marked.addProperty("score", 80);
        store.update("zjyHomeworkAnswers", "stuId", "stu1", marked);
        JsonObject sign = row("ftSigns", "activityId", "face1", "Title", "Sign 1");
        JsonObject rec = new JsonObject();
        // Links the sign-in record to the sign through the Id read back from the row just
        // inserted.
        rec.addProperty("signId", sign.get("Id").getAsString());
        rec.addProperty("stuId", "stu1");
        rec.addProperty("SignResultType", 1);
        rec.addProperty("PerformanceScore", 2);
        store.insert("ftSignStus", rec);
        // and commented on a cell of the course
        row("resBbs", "cellId", "cell1", "userId", "stu1", "activeType", "1", "content", "Clear slides");
        // stu2's homework was marked 30, a final score of 6
        row("zjyHomeworkAnswers", "homeworkId", "hw1", "stuId", "stu2", "score", "30");

        login("tea1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)
                .putExtra("ykt_course_open_id", "course1").putExtra("ykt_open_class_id", "class1");
        // setup() takes the activity through create, start and resume, so the list begins loading
        // at once.
        Activity list = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        ListView lv = list.findViewById(R.id.lv_statistics);
        // Polls until the list has a height and Student Li's row is bound; reading rows any
        // earlier would find nothing.
        StandIn.waitFor(() -> GroupPkTest.laidOut(lv) && findText(lv, "Student Li") != null);
        View row = row(lv, "Student Li");
        // Worked through: the offline part is 40 + 6 = 46, and 46 × 0.3 = 13.8; the homework part
        // is 80 × 0.2 = 16; 13.8 + 16 = 29.8. For stu2, 30 × 0.2 = 6.
        assertEquals("80.0", ((TextView) row.findViewById(R.id.homework)).getText().toString());
        // offline 46 (sign 40% of 100, points 30% of 20) weighs 30%, homework 20%
        assertEquals("29.8", ((TextView) row.findViewById(R.id.final_score)).getText().toString());
        // the header's columns over the row's
        StandIn.assertReadsInOrder(list.findViewById(R.id.stu_num), list.findViewById(R.id.online), list.findViewById(R.id.exam),
                list.findViewById(R.id.statistics), list.findViewById(R.id.final_score), row.findViewById(R.id.stu_num),
                row.findViewById(R.id.stu_name), row.findViewById(R.id.online), row.findViewById(R.id.final_score));
        // 最终分 sorts by the number, highest first: 29.8 over 6 over 0
        StandIn.tapLabelled(list.findViewById(R.id.final_score), "最终分 ↑");
        // Waiting for the header's arrow to flip confirms the sort has run and the list has been
        // laid out again before its order is read.
        StandIn.waitFor(() -> GroupPkTest.laidOut(lv) && "最终分 ↓".contentEquals(((TextView) list.findViewById(R.id.final_score)).getText()));
        // waitText hands back each name's view once it shows, so the check compares where the
        // three rows sit on screen.
        StandIn.assertReadsInOrder(waitText(lv, "Student Li"), waitText(lv, "Student Zhao"), waitText(lv, "Student Sun"));

        int pos = lv.getPositionForView(row);
        userPause();
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        // open(list) returns the activity the list screen started, which is the student's score
        // page.
        Activity stu = open(list);
        // The student's page must show the same total as the list row.
        waitText(root(stu), "29.8");

        click(stu, R.id.offline);
        Activity onOff = open(stu);
        // Attendance reads attended over held: one sign was held, and stu1 was present once.
        StandIn.waitFor(() -> "1 / 1".equals(((TextView) onOff.findViewById(R.id.sign)).getText().toString()));
        // The 2 comes from the sign record's PerformanceScore, and the 1 on the next line from the
        // single resBbs post.
        assertEquals("2", ((TextView) onOff.findViewById(R.id.perforScore)).getText().toString());
        assertEquals("1", ((TextView) onOff.findViewById(R.id.comment)).getText().toString());
        StandIn.assertReadsInOrder(onOff.findViewById(R.id.score), onOff.findViewById(R.id.learning_progress), onOff.findViewById(R.id.comment),
                onOff.findViewById(R.id.final_score), onOff.findViewById(R.id.sign), onOff.findViewById(R.id.perforScore));
        // each value under its label, on the page shown once loaded
        String[] labels = {"线上成绩", "学习进度", "学习时长", "发帖数", "线下成绩", "考勤", "参与", "课堂表现分", "测验平均分"};
        int[] values = {R.id.score, R.id.learning_progress, R.id.learning_time, R.id.comment, R.id.final_score, R.id.sign,
                R.id.join, R.id.perforScore, R.id.faceTeachTestScore};
        // Each value must be the sibling placed just before it in the same parent, and that parent
        // must be root_view, so no value sits inside a nested page.
        for (int i = 0; i < values.length; i++) {
            View value = onOff.findViewById(values[i]);
            ViewGroup page = (ViewGroup) value.getParent();
            assertEquals(onOff.findViewById(R.id.root_view), page);
            assertEquals(labels[i], ((TextView) page.getChildAt(page.indexOfChild(value) - 1)).getText().toString());
        }

        // The student's page is still reachable here, and its homework entry opens the homework
        // detail.
        click(stu, R.id.homework);
        Activity homework = open(stu);
        waitText(root(homework), "Chapter 1 exercises");
    }
}
