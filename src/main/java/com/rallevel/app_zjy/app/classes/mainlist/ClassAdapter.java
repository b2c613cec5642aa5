/*
 * Binds each class record into one list row: title, invite code, student count, both teacher
 * names, a class-type label, term name and a cover image loaded by Picasso. The base adapter calls
 * convert for each row it shows, so every field is set on each call.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.utils.SimpleTarget;

import java.util.List;

public class ClassAdapter extends BaseAdapter<BeanZjyClassBase.BeanZjyClass, BaseViewHolder> {


    public ClassAdapter(int layoutResId, @Nullable List<BeanZjyClassBase.BeanZjyClass> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanZjyClassBase.BeanZjyClass item) {
        helper.setText(R.id.tv_title, item.getOpenClassName());
        helper.setText(R.id.tv_class_invitationCode,"班级邀请码\n" + item.getInviteCode());
        helper.setText(R.id.tv_student_count, "人数: " + item.getStuCount());
        helper.setText(R.id.tv_teacher_name, "授课: " + item.getAssistTeacherName() + " " + item.getCounsellorTeacherName());
        // Type 1 gets the own-school label and type 2 the outside-school label. Any other value,
        // including 0, falls through to the teacher-training label.
        if (item.getOpenClassType() == 1) {
            helper.setText(R.id.tv_class_status, "本校班级");
        } else if (item.getOpenClassType() == 2) {
            helper.setText(R.id.tv_class_status, "外校班级");
        } else {
            helper.setText(R.id.tv_class_status, "教师培训");
        }
        helper.setText(R.id.tv_term_name, item.getTermName());
        // The cover is loaded into the row's image view, with a SimpleTarget wrapping that same
        // view passed as the second argument.
        Picasso.with(mContext).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_cover)
                , new SimpleTarget((ImageView) helper.getView(R.id.iv_cover)));
    }
}
