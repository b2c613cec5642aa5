/*
 * Binds each student face-teaching record to one row of a RecyclerView, filling the title, period,
 * location, class name, weekday and date, and hiding the judge label.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

/**
 * 全部面授列表适配器
 */
public class AllFaceTeachListAdapter extends BaseAdapter<BeanStuFaceTeachBase.BeanStuFaceTeach, BaseViewHolder> {

    public AllFaceTeachListAdapter(int layoutResId, @Nullable List<BeanStuFaceTeachBase.BeanStuFaceTeach> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuFaceTeachBase.BeanStuFaceTeach item) {
        helper.setText(R.id.tv_face_teach_name,item.getTitle());
        // A null or empty class section shows "未设定节次", so the period label is never blank.
        if(TextUtils.isEmpty(item.getClassSection())){
            helper.setText(R.id.tv_period,"未设定节次");
        }else{
            helper.setText(R.id.tv_period,item.getClassSection());
        }
        // The same fallback applies to the location, with "未设定地点".
        if(TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.tv_address,"未设定地点");
        }else{
            helper.setText(R.id.tv_address,item.getAddress());
        }
        helper.setText(R.id.tv_classname,item.getClassName());
        // The teach date is read with the pattern yyyy-MM-dd to get its weekday.
        helper.setText(R.id.tv_weekday, DateTimeFormatUtil.getWeek(item.getTeachDate(),"yyyy-MM-dd"));
        // The same date is passed with input pattern yyyy-MM-dd and output pattern MM-dd for the
        // short date label.
        helper.setText(R.id.tv_date,DateTimeFormatUtil.stampToDateString(item.getTeachDate(),"yyyy-MM-dd","MM-dd"));
        // The judge label is hidden on every row of this list.
        helper.setVisible(R.id.tv_judge,false);
    }
}
