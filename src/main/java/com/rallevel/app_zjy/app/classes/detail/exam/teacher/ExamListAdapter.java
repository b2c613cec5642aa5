/*
 * Fills one teacher exam row from a BeanExam: the title, a type label, a date range or a red "not
 * set" marker, the description or a placeholder, three student counts and an enabled or disabled
 * status. It then registers the edit button and the three count areas so that taps on them reach
 * the adapter's child-click callback.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.teacher;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class ExamListAdapter extends BaseAdapter<BeanExamBase.BeanExam, BaseViewHolder> {


    public ExamListAdapter(int layoutResId, @Nullable List<BeanExamBase.BeanExam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanExamBase.BeanExam item) {
        //名称
        helper.setText(R.id.tv_exam_title, item.getTitle());

        //类型
        switch (item.getExamType()){
            case 1:
                // Online exams get a source suffix, e.g. ztWay 2 gives 在线考试(题库选题); ztWay 3 or any
                // other value leaves the bare label.
                StringBuilder type = new StringBuilder("在线考试");
                if(item.getZtWay() == 1)
                    type.append("(卷库选题)");
                else if(item.getZtWay() == 2)
                    type.append("(题库选题)");
                else if(item.getZtWay() == 4)
                    type.append("(智能选题)");
                helper.setText(R.id.tv_exam_type, type);
                break;

            case 2:
                helper.setText(R.id.tv_exam_type, "登分考试");
                break;
        }

        //时间
        if(TextUtils.isEmpty(item.getStartDate()) || TextUtils.isEmpty(item.getEndDate())){
            helper.setText(R.id.tv_date, "未设定");
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext,R.color.red));
        } else {
            StringBuilder date = new StringBuilder();
            // Only the start time goes through the formatter, converted between the two patterns
            // given; the end date is appended exactly as received.
            date.append(DateTimeFormatUtil.stampToDateString(item.getStartDate(), "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
            date.append("~");
            date.append(item.getEndDate());
            helper.setText(R.id.tv_date, date);
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext,R.color.mainColor));
        }

        //描述
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_describe_content, "暂无描述");
        } else {
            helper.setText(R.id.tv_describe_content, item.getRemark());
        }


        //已读
        helper.setText(R.id.tv_read_count, "" + item.getReadStuCount());

        //未读
        helper.setText(R.id.tv_un_read_count, "" + item.getUnReadStuCount());

        //未交
        helper.setText(R.id.tv_un_submit_count, "" + item.getUnTakeCount());

        //状态
        if (TextUtils.isEmpty(item.getStartDate())
                || TextUtils.isEmpty(item.getEndDate())
                || item.getIsForbid() == 1
                ) {
            helper.setText(R.id.tv_exam_status, "已禁止");
        }else{
            helper.setText(R.id.tv_exam_status, "已开启");
        }

        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.ll_read);
        helper.addOnClickListener(R.id.ll_un_read);
        helper.addOnClickListener(R.id.ll_un_take);
    }
}
