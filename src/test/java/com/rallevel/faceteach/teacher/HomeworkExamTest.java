package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.widget.ListView;

import com.rallevel.faceteach.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Homework and exams: the teacher adds the course's ones to the session and finds them listed for it. */
public class HomeworkExamTest extends LessonTestBase {

    @Test
    public void homeworkAddedToTheSessionIsListed() {
        Activity face = fromLesson(R.id.ll_face_homework);
        click(face, R.id.ll_new_homework);
        Activity add = open(face);
        click(add, R.id.save_homework);
        waitToast("还没有选中作业");
        clickListRow((ListView) add.findViewById(R.id.lv_homework), "Chapter 1 exercises");
        click(add, R.id.save_homework);
        confirmDialog();
        assertNotNull(store.first("ftFaceHomeworks", "activityId", "face1", "homeworkId", "hw1"));
        waitText(root(face), "Chapter 1 exercises");
    }

    @Test
    public void examAddedToTheSessionIsListed() {
        Activity face = fromLesson(R.id.ll_face_exam);
        click(face, R.id.ll_new_exam);
        Activity add = open(face);
        clickListRow((ListView) add.findViewById(R.id.lv_homework), "Midterm exam");
        click(add, R.id.save_homework);
        confirmDialog();
        assertEquals(1, store.find("ftFaceExams", "activityId", "face1").size());
        waitText(root(face), "Midterm exam");
    }
}
