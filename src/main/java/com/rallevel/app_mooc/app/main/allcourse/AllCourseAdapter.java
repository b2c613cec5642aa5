/*
 * Fills each course row of a RecyclerView from a BeanCourse: the title, school, opening name, date
 * range, a status line and a cover image. The base adapter calls convert once per bound row, and
 * the fragment supplies the row layout and the data list.
 */
package com.rallevel.app_mooc.app.main.allcourse;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;

import java.util.List;

public class AllCourseAdapter extends BaseAdapter<BeanCourse, BaseViewHolder> {
    public AllCourseAdapter(int layoutResId, @Nullable List<BeanCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCourse item) {
        helper.setText(R.id.tv_course_name, item.getMainTeacherName() + "-" + item.getCourseName());
        helper.setText(R.id.tv_teacher_name, item.getSchoolName());
        helper.setText(R.id.tv_open_count, item.getCourseOpenName());
        helper.setText(R.id.tv_course_date, item.getOpenClassTime() + "~" + item.getOpenClassEndTime());
        // Status "3" and status "2" get fixed labels. Any other status shows week progress
        // instead.
        if (item.getStatus().equals("3")) {
            Spannable span = new SpannableString("已结束");
            helper.setText(R.id.tv_week, span);
        } else if (item.getStatus().equals("2")) {
            Spannable span = new SpannableString("即将开始");
            helper.setText(R.id.tv_week, span);
        } else {
            // Example: week 3 of 16 gives "已经进行3/16周", which is nine characters, so the span from
            // 4 to 8 (end exclusive) colours indices 4 to 7, the "3/16".
            Spannable span = new SpannableString("已经进行" + item.getTeachingWeek() + "/" + item.getTotalTeachingWeek() + "周");
            // highlight the week numbers between the prefix and the trailing unit
            span.setSpan(new ForegroundColorSpan(0xff0ac2d2),
                    4, span.length() - 1, 0);
            helper.setText(R.id.tv_week, span);
        }

        // Picasso loads the thumbnail into the cover view asynchronously, so the row is drawn
        // before the image arrives.
        Picasso.with(mContext).load(item.getThumbnail()).into((ImageView) helper.getView(R.id.iv_cover));

    }
}
