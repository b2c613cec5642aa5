/*
 * Binds each BeanCourse to a row of the created-course list: names, a start~end date range, the
 * student count and a cover loaded with Picasso. The base adapter reuses row views, so each
 * convert call must set every field, the cover included.
 */
package com.rallevel.app_mooc.app.main.mycratecourse;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class MyCrateCourseAdapter extends BaseAdapter<BeanCourse, BaseViewHolder> {


    public MyCrateCourseAdapter(int layoutResId, @Nullable List<BeanCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCourse item) {
        helper.setText(R.id.tv_open_count, item.getCourseOpenName());
        helper.setText(R.id.tv_course_name, item.getCourseName());
        // Both timestamps use the yyyy-MM-dd pattern and are joined by a tilde into one range
        // string.
        helper.setText(R.id.tv_course_date, DateTimeFormatUtil.stampToDateString(item.getOpenClassTime(),"yyyy-MM-dd" ,"yyyy-MM-dd")+"~"+
                DateTimeFormatUtil.stampToDateString(item.getOpenClassEndTime(),"yyyy-MM-dd" ,"yyyy-MM-dd"));
        // E.g. a count of 35 shows as 35人.
        helper.setText(R.id.tv_stu_count, item.getStudentCount()+"人");
        // The cover is loaded only when a thumbnail is present; otherwise the default cover is shown.
        if (!TextUtils.isEmpty(item.getThumbnail())){
            Picasso.with(mContext).load(item.getThumbnail()).into((ImageView) helper.getView(R.id.iv_cover));
        } else {
            // A reused row may still have a Picasso load pending for an earlier course; cancelling
            // it keeps that load from replacing the default cover set below.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_cover));
            ((ImageView) helper.getView(R.id.iv_cover)).setImageResource(R.drawable.default_coursecover);
        }
    }
}
