/*
 * Fills each course row from one BeanStuCourse item: a cover image loaded at 640x360, a teacher
 * and course title, a score, a class name, and a progress bar with matching percentage text.
 */
package com.rallevel.app_zjy.app.main.student;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.rallevel.app_zjy.utils.SimpleTarget;

import java.util.List;

public class LearnAdapter extends BaseAdapter<BeanStuCourseBase.BeanStuCourse, BaseViewHolder> {

    public LearnAdapter(int layoutResId, @Nullable List<BeanStuCourseBase.BeanStuCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuCourseBase.BeanStuCourse item) {
        // A null or empty thumbnail skips loading and clears iv_cover for this row.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            Picasso.with(mContext).load(item.getThumbnail())
                    .resize(640, 360)
                    .into(((ImageView) helper.getView(R.id.iv_cover)), new SimpleTarget(((ImageView) helper.getView(R.id.iv_cover))));
        } else {
            ImageView cover = (ImageView) helper.getView(R.id.iv_cover);
            // Cancelling first stops an earlier load for a recycled row from writing an old cover
            // into this view.
            Picasso.with(mContext).cancelRequest(cover);
            cover.setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, item.getMainTeacherName() + "--" + item.getCourseName());
        // A negative total score counts as not yet set, so -1 shows the unconfirmed label while 85
        // shows the score prefix followed by 85.
        helper.setText(R.id.tv_score, item.getTotalScore() >= 0 ? "成绩：" + item.getTotalScore() : "成绩：未确认");
        helper.setText(R.id.tv_class_name, "班级：" + item.getOpenClassName());
        helper.setProgress(R.id.progress_bar, item.getProcess());
        // The bar and the text use the same process value, so 45 gives a bar at 45 and the text
        // 45%.
        helper.setText(R.id.progress_text, item.getProcess() + "%");
    }
}
