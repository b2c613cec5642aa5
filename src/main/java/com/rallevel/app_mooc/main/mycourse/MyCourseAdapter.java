/*
 * Fills one row of the course list per BeanCourse: the two name texts, a progress bar, the student
 * count followed by 人, and a cover image loaded by Picasso from the thumbnail URL or a default
 * drawable when there is none.
 */
package com.rallevel.app_mooc.main.mycourse;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter<BeanCourse, BaseViewHolder> {


    /**
     * The fragment passes null data and fills the adapter later through setNewData and addData.
     */
    public MyCourseAdapter(int layoutResId, @Nullable List<BeanCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCourse item) {
        helper.setText(R.id.tv_course_name, item.getCourseName());
        helper.setText(R.id.tv_open_count, item.getCourseOpenName());
        helper.setProgress(R.id.progress_bar, item.getProcess());
        helper.setText(R.id.tv_stu_count, item.getStudentCount() + "人");
        // Picasso is only asked to load when there is a thumbnail URL; otherwise the default cover is
        // shown.
        if (!TextUtils.isEmpty(item.getThumbnail())){
            Picasso.with(mContext)
                    .load(item.getThumbnail())
                    .into((ImageView) helper.getView(R.id.iv_cover));
        } else {
            // Cancelling first stops a load started for an earlier item in this reused view from
            // finishing later and replacing the default cover.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_cover));
            ((ImageView) helper.getView(R.id.iv_cover)).setImageResource(R.drawable.default_coursecover);
        }
    }
}
