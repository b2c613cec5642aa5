/*
 * Binds each course record to one row of the created-course list. Each row shows the opening name,
 * the course name, a date range built from the open and end timestamps, a student count with a
 * fixed suffix, and a cover image. The list base class calls convert once per visible row. Rows
 * are recycled, so both cover branches set the image view.
 */
package com.rallevel.app_mooc.main.mycratecourse;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.main.mycourse.BeanCourse;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class MyCrateCourseAdapter extends BaseAdapter<BeanCourse, BaseViewHolder> {
    public MyCrateCourseAdapter(int layoutResId, @Nullable List<BeanCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCourse item) {
        // Both timestamps use the same "yyyy-MM-dd" formatting and are joined with "~", so a
        // course shows as its start date, a tilde, then its end date.
        helper.setText(R.id.tv_open_count, item.getCourseOpenName())
                .setText(R.id.tv_course_name, item.getCourseName())
                .setText(R.id.tv_course_date, DateTimeFormatUtil.stampToDateString(item.getOpenClassTime(), "yyyy-MM-dd", "yyyy-MM-dd")
                + "~" + DateTimeFormatUtil.stampToDateString(item.getOpenClassEndTime(), "yyyy-MM-dd", "yyyy-MM-dd"))
                .setText(R.id.tv_stu_count, item.getStudentCount() + "人");
        // Picasso is skipped when the thumbnail is null or empty, so no request is made for a
        // missing cover; the default cover is shown instead.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            Picasso.with(mContext).load(item.getThumbnail()).into((ImageView) helper.getView(R.id.iv_cover));
        } else {
            // The pending load is cancelled first because the row view is reused: a request
            // started for an earlier item could otherwise finish later and overwrite the default
            // cover.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_cover));
            ((ImageView) helper.getView(R.id.iv_cover)).setImageResource(R.drawable.default_coursecover);
        }
    }

}
