/*
 * Shows a list dialog of course names and, when one is tapped, writes that course's name into the
 * given text view and its courseOpenId into the view's tag, where callers can read the id back.
 */
package com.rallevel.faceteach.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.rallevel.faceteach.bean.BeanZjyCourseBase;

import java.util.List;

/**
 * List dialog of the teacher's courses: the picked course's name goes into the text view and its
 * courseOpenId into the view's tag.
 */
public class CoursePickDialogUtil {
    private final Activity activity;
    private final List<BeanZjyCourseBase.BeanZjyCourse> courseList;

    public CoursePickDialogUtil(Activity activity, List<BeanZjyCourseBase.BeanZjyCourse> courseList) {
        this.activity = activity;
        this.courseList = courseList;
    }

    public AlertDialog pickDialog(final TextView textView) {
        // Names are built in list order, so the tapped index maps straight back to
        // courseList.get(which); the list must not change while the dialog is open.
        String[] names = new String[courseList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = courseList.get(i).getCourseName();
        }
        // show() both displays the dialog and returns it, so the caller gets a dialog that is
        // already visible.
        return new AlertDialog.Builder(activity)
                .setTitle("选择课程")
                .setItems(names, (dialog, which) -> {
                    BeanZjyCourseBase.BeanZjyCourse course = courseList.get(which);
                    textView.setText(course.getCourseName());
                    textView.setTag(course.getCourseOpenId());
                })
                .show();
    }
}
