/*
 * Binds a course to its row, showing the title, the study hours, the progress or a completion
 * mark, and the cover image. A course whose getSch() is 1 shows the completion icon instead of the
 * progress bar. The other rows show the bar filled from getSCHEDULE().
 */
package com.rallevel.app_icve.app.maindetail.course;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.main.SimpleTarget;
import com.rallevel.app_icve.app.maindetail.course.bean.BeanIcveMyCourseBase;

import java.util.List;

public class IcveMyCourseAdapter extends BaseAdapter<BeanIcveMyCourseBase.BeanIcveCourse, BaseViewHolder> {
    public IcveMyCourseAdapter(int layoutResId, @Nullable List<BeanIcveMyCourseBase.BeanIcveCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanIcveMyCourseBase.BeanIcveCourse item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_teacher_name, "学时：" + item.getStudyhours());
        // The schedule value is cast to int, so any fraction is dropped before it reaches the
        // progress bar.
        helper.setProgress(R.id.progress_bar, (int) item.getSCHEDULE());
        // Exactly one of the two views is visible: sch equal to 1 shows iv_complete and hides the
        // bar; any other value shows the bar and hides the icon.
        helper.setVisible(R.id.progress_bar, item.getSch() == 1 ? false : true);
        helper.setVisible(R.id.iv_complete, item.getSch() == 1 ? true : false);
        // Rows are recycled, so both branches must set the image; otherwise an old cover would
        // stay on a course that has none.
        if (!TextUtils.isEmpty(item.getCover())) {
            Picasso.with(mContext).load(item.getCover()).into((ImageView) helper.getView(R.id.iv_cover), new SimpleTarget((ImageView) helper.getView(R.id.iv_cover)));
        } else {
            // Cancelling first stops an earlier Picasso load for this recycled ImageView from
            // replacing the default cover when it finishes.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_cover));
            ((ImageView) helper.getView(R.id.iv_cover)).setImageResource(R.drawable.default_coursecover);
        }

    }
}
