/*
 * Fills one row of the teacher lesson list from a face-teach item. It shows the title, the class
 * names, and the section and place, each with a fixed placeholder when empty. A weekday and a
 * month-day are both read from the start time string, and the judge view stays hidden.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class AllFaceTeachListAdapter extends BaseAdapter<BeanZjyFaceTeachBase.BeanZjyFaceTeach, BaseViewHolder> {
    public AllFaceTeachListAdapter(int layoutResId, @Nullable List<BeanZjyFaceTeachBase.BeanZjyFaceTeach> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanZjyFaceTeachBase.BeanZjyFaceTeach item) {
        helper.setText(R.id.tv_face_teach_name, item.getTitle());
        // An empty or null section shows the not-set placeholder instead of a blank field; the
        // address below works the same way.
        if (TextUtils.isEmpty(item.getClassSection())) {
            helper.setText(R.id.tv_period, "未设定节次");
        } else {
            helper.setText(R.id.tv_period, item.getClassSection());
        }
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_address, "未设定地点");
        } else {
            helper.setText(R.id.tv_address, item.getAddress());
        }
        helper.setText(R.id.tv_classname, item.getClassNames());
        helper.setText(R.id.tv_weekday, DateTimeFormatUtil.getWeek(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_date, DateTimeFormatUtil.stampToDateString(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
        // Hidden in every row of this list; FaceTeachAdapter uses the same view to open a class
        // screen.
        helper.setVisible(R.id.tv_judge, false);
    }
}
