/*
 * Fills a lesson row for a class view of face-teach lessons, reusing the row ids of the teacher
 * list with other content. Class names go where the weekday goes, and the course name goes where
 * the period goes, in font_color2. The section, or its placeholder, goes where the class names go,
 * in mainColor. The date is read from the start time as "yyyy-MM-dd HH:mm" and shown as month-day.
 * A tap on the judge view opens the class lesson screen with the item as JSON under its TAG key.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class FaceTeachAdapter extends BaseAdapter<BeanZjyFaceTeachBase.BeanZjyFaceTeach, BaseViewHolder> {
    public FaceTeachAdapter(int layoutResId, @Nullable List<BeanZjyFaceTeachBase.BeanZjyFaceTeach> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanZjyFaceTeachBase.BeanZjyFaceTeach item) {
        // The view ids hold other fields here: tv_weekday shows class names and tv_period the
        // course name.
        helper.setText(R.id.tv_weekday, item.getClassNames());
        helper.setText(R.id.tv_period, item.getCourseName());
        helper.setTextColor(R.id.tv_period, mContext.getResources().getColor(R.color.font_color2));
        helper.setText(R.id.tv_face_teach_name, item.getTitle());
        if (TextUtils.isEmpty(item.getClassSection())) {
            // Either branch colours the section text with mainColor; only the text differs.
            helper.setText(R.id.tv_classname, "未设定节次");
            helper.setTextColor(R.id.tv_classname, mContext.getResources().getColor(R.color.mainColor));
        } else {
            helper.setText(R.id.tv_classname, item.getClassSection());
            helper.setTextColor(R.id.tv_classname, mContext.getResources().getColor(R.color.mainColor));
        }

        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_address, "未设定地点");
        } else {
            helper.setText(R.id.tv_address, item.getAddress());
        }

        helper.setText(R.id.tv_date, DateTimeFormatUtil.stampToDateString(item.getStartTime(), "yyyy-MM-dd HH:mm", "MM-dd"));

        // Set on every bind, so a recycled row always opens the item it currently shows.
        helper.getView(R.id.tv_judge).setOnClickListener(view -> ARouter.getInstance()
                .build("/faceteach/ClassFaceTeachActivity")
                .withString(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, new Gson().toJson(item))
                .navigation());
    }
}
