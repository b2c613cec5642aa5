/*
 * Fills one course row from a BeanCourse. The title joins teacher and course name with a dash, the
 * school goes in the second text, then the open-period name and a start~end date range. A week
 * label is chosen from the status string, and Picasso loads the thumbnail into iv_cover.
 */
package com.rallevel.app_mooc.main.allcourse;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.main.mycourse.BeanCourse;

import java.util.List;

public class AllCourseAdapter extends BaseAdapter<BeanCourse, BaseViewHolder> {

    public AllCourseAdapter(int layoutResId, @Nullable List<BeanCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCourse course) {
        helper.setText(R.id.tv_course_name, course.getMainTeacherName() + "-" + course.getCourseName());
        helper.setText(R.id.tv_teacher_name, course.getSchoolName());
        helper.setText(R.id.tv_open_count, course.getCourseOpenName());
        helper.setText(R.id.tv_course_date, course.getOpenClassTime() + "~" + course.getOpenClassEndTime());
        // Status "3" and "2" each get a fixed, unstyled label; every other status shows progress
        // as teaching week over total weeks.
        if (course.getStatus().equals("3")){
            SpannableString spannableString = new SpannableString("已结束");
            helper.setText(R.id.tv_week, spannableString);
        } else if (course.getStatus().equals("2")) {
            SpannableString spannableString = new SpannableString("即将开始");
            helper.setText(R.id.tv_week, spannableString);
        } else {
            Spannable spannableString = new SpannableString("已经进行" + course.getTeachingWeek() + "/" + course.getTotalTeachingWeek() + "周");
            // The span starts at index 4, just past the four-character prefix, and stops before
            // the trailing week character, so only the numbers are colored: for week 3 of 16 the
            // text "已经进行3/16周" has length 9 and the span covers "3/16".
            spannableString.setSpan(new ForegroundColorSpan(0xff0ac2d2), 4, spannableString.length() - 1, 0);
            helper.setText(R.id.tv_week, spannableString);
        }

        Picasso.with(mContext).load(course.getThumbnail()).into((ImageView) helper.getView(R.id.iv_cover));
    }
}
