/*
 * Fills one list row per face-teaching item. Title, course name and class names are set exactly as
 * given, while location and lesson fall back to fixed placeholder text when empty.
 */
package com.rallevel.screencenter.app.screen;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.bean.BeanZjyFaceTeachBase;

import java.util.List;

public class ScreenAdapter extends BaseAdapter<BeanZjyFaceTeachBase.BeanZjyFaceTeach,BaseViewHolder> {
    /**
     * The list may be null; it is passed to BaseAdapter unchanged.
     */
    public ScreenAdapter(int layoutResId, @Nullable List<BeanZjyFaceTeachBase.BeanZjyFaceTeach> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanZjyFaceTeachBase.BeanZjyFaceTeach item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.course_name,item.getCourseName());
        helper.setText(R.id.class_name,item.getClassNames());
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder; the three
        // fields above have no such fallback.
        if (TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.location,"未设定地点");
        }else {
            helper.setText(R.id.location,item.getAddress());
        }
        if (TextUtils.isEmpty(item.getClassSection())){
            helper.setText(R.id.lesson,"未设定节次");
        }else {
            helper.setText(R.id.lesson,item.getClassSection());
        }
    }
}
