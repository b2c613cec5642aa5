/*
 * Fills the item layout for each BeanStuFaceTeach in the student face-teach list. Class name,
 * course name and title are shown as given. Section and address fall back to fixed placeholder
 * text when empty, and the teach date is reformatted for display.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase.BeanStuFaceTeach;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class StuFaceTeachAdapter extends BaseAdapter<BeanStuFaceTeach, BaseViewHolder> {
    public StuFaceTeachAdapter(int layoutResId, @Nullable List<BeanStuFaceTeach> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BeanStuFaceTeach item) {
        //绑定Item上控件和数据
        holder.setText(R.id.tv_weekday,item.getClassName());

        holder.setText(R.id.tv_period,item.getCourseName());
        // The course name is coloured font_color2.
        holder.setTextColor(R.id.tv_period,mContext.getResources().getColor(R.color.font_color2));

        holder.setText(R.id.tv_face_teach_name,item.getTitle());

        // A null or empty section shows 未设定节次; both branches use mainColor.
        if(TextUtils.isEmpty(item.getClassSection())){
            holder.setText(R.id.tv_classname,"未设定节次");
            holder.setTextColor(R.id.tv_classname,mContext.getResources().getColor(R.color.mainColor));
        }else {
            holder.setText(R.id.tv_classname,item.getClassSection());
            holder.setTextColor(R.id.tv_classname,mContext.getResources().getColor(R.color.mainColor));
        }


        // A null or empty address shows 未设定地点 instead.
        if(TextUtils.isEmpty(item.getAddress())){
            holder.setText(R.id.tv_address,"未设定地点");
        } else {
            holder.setText(R.id.tv_address,item.getAddress());
        }

        // The teach date is passed with the patterns yyyy-MM-dd and MM-dd to
        // DateTimeFormatUtil.stampToDateString, and the result is shown.
        holder.setText(R.id.tv_date,DateTimeFormatUtil.stampToDateString(item.getTeachDate(),"yyyy-MM-dd","MM-dd"));

        // tv_judge is hidden for every item in this list.
        holder.setVisible(R.id.tv_judge,false);
    }
}
