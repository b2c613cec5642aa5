package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prinono.widget.listview.XListView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.exam.FaceExamBean;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Homework and exams: the teacher adds the course's ones to the session and finds them listed for it. */
public class HomeworkExamTest extends LessonTestBase {

    @Test
    public void homeworkAddedToTheSessionIsListed() {
        Activity face = fromLesson(R.id.ll_face_homework);
        click(face, R.id.ll_new_homework);
        Activity add = open(face);
        click(add, R.id.save_homework);
        waitToast("还没有选中作业");
        tapPreview((ListView) add.findViewById(R.id.lv_homework), "Chapter 1 exercises");
        assertEquals("com.rallevel.faceteach.app.other.teacher.HomeworkPreviewActivity", routed().getComponent().getClassName());
        touch(row((ListView) add.findViewById(R.id.lv_homework), "Chapter 1 exercises"), "Chapter 1 exercises");
        // taken off the course meanwhile, it is not saved, and the dialog says so as a failure
        com.google.gson.JsonObject homework = store.first("zjyHomeworks", "homeworkId", "hw1");
        store.delete("zjyHomeworks", "homeworkId", "hw1");
        touch(add.findViewById(R.id.save_homework), "保存");
        waitText(waitText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "所选内容不存在").getRootView(), "\u2715");
        confirmDialog();
        store.insert("zjyHomeworks", homework);
        touch(add.findViewById(R.id.save_homework), "保存");
        confirmSaved();
        assertNotNull(store.first("ftFaceHomeworks", "activityId", "face1", "homeworkId", "hw1"));
        waitText(root(face), "Chapter 1 exercises");
        waitText(root(fromLesson("课前", R.id.ll_face_homework, "作业")), "暂无引用作业"); // linked under 课中 only

        // the student's lesson lists it in class and opens it to be done
        clickRow(lessonTab(stuLesson("stu1"), 1), "Chapter 1 exercises");
        Intent page = routed();
        assertEquals("com.rallevel.webcenter.MainActivity", page.getComponent().getClassName());
        assertEquals(18, page.getIntExtra("ykt_data_type", 0));
    }

    @Test
    public void examAddedToTheSessionIsListed() {
        // the paper in the store is worth 90 points
        store.first("webExamPapers", "examId", "ex1").getAsJsonArray("questions").get(1).getAsJsonObject().addProperty("score", 40);
        Activity face = fromLesson(R.id.ll_face_exam);
        click(face, R.id.ll_new_exam);
        Activity add = open(face);
        tapPreview((ListView) add.findViewById(R.id.lv_homework), "Midterm exam");
        assertEquals("com.rallevel.faceteach.app.other.teacher.ExamPreviewActivity", routed().getComponent().getClassName());
        touch(row((ListView) add.findViewById(R.id.lv_homework), "Midterm exam"), "Midterm exam");
        // pulling the list down reloads it unticked, and with it nothing is chosen
        pullDown((ListView) add.findViewById(R.id.lv_homework));
        touch(add.findViewById(R.id.save_homework), "保存");
        waitToast("还没有选中考试");
        touch(row((ListView) add.findViewById(R.id.lv_homework), "Midterm exam"), "Midterm exam");
        touch(add.findViewById(R.id.save_homework), "保存");
        confirmSaved();
        assertEquals(1, store.find("ftFaceExams", "activityId", "face1").size());
        waitText(root(face), "Midterm exam");
        ListAdapter rows = ((ListView) face.findViewById(R.id.lv_face_exam)).getAdapter();
        FaceExamBean exam = null;
        for (int i = 0; i < rows.getCount(); i++) {
            exam = rows.getItem(i) instanceof FaceExamBean ? (FaceExamBean) rows.getItem(i) : exam;
        }
        assertEquals("90.0", exam.getTotalScore());
        waitText(root(fromLesson("课前", R.id.ll_face_exam, "考试")), "暂无引用考试"); // linked under 课中 only

        // a student who has not sat it finds it in his lesson's in-class tab, open to answer
        clickRow(lessonTab(stuLesson("stu2"), 1), "Midterm exam");
        assertEquals("com.rallevel.webcenter.app.zjy.student.exam.ExamDoActivity", routed().getComponent().getClassName());
    }

    /** A finger pulls the list down far and lets go; waits until the reload is done. */
    private static void pullDown(ListView list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, action, at[0] + 50, at[1] + 20 + i * 80, 0));
        }
        assertTrue(((XListView) list).isRefreshing());
        StandIn.waitFor(() -> !((XListView) list).isRefreshing());
    }

    /** Taps 预览 in the row that shows the title, where a finger finds it: a shown word inside the row's ll_preview. */
    private static void tapPreview(ListView list, String title) {
        View row = row(list, title);
        View preview = waitText(row, "预览");
        View group = row.findViewById(R.id.ll_preview);
        assertTrue(preview.getParent() == group);
        StandIn.waitFor(() -> preview.getWidth() > 0 && preview.getHeight() > 0);
        click(group);
    }
}
