/*
 * Binds each face-teach entry to one row of the teacher home list, showing its title, course,
 * class names, address and section. When the address or section is empty, the row shows fixed
 * placeholder text instead. The row's edit control serializes the whole item to JSON with Gson and
 * routes it, under the item class's TAG key, to the class face-teach screen.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;

public class ZjyTeacherAdapter extends BaseAdapter<BeanZjyFaceTeachBase.BeanZjyFaceTeach, BaseViewHolder> {

    public ZjyTeacherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanZjyFaceTeachBase.BeanZjyFaceTeach item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.course_name, item.getCourseName());
        helper.setText(R.id.class_name, item.getClassNames());
        if (TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.location,"未设定地点");
        }else {
            helper.setText(R.id.location, item.getAddress());
        }
        if (TextUtils.isEmpty(item.getClassSection())){
            helper.setText(R.id.lesson,"未设定节次");
        }else {
            helper.setText(R.id.lesson, item.getClassSection());
        }
        // The listener is set again on every bind, so a recycled row always routes the item it
        // shows now, not one it showed before.
        helper.getView(R.id.edit).setOnClickListener(v -> ARouter.getInstance().build("/faceteach/ClassFaceTeachActivity")
                .withString(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, new Gson().toJson(item)).navigation());
    }
}
