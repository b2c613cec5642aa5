/*
 * Binds each student exam to one list row: title, a type label, the time range, a remark that
 * becomes tappable when present, an ended or in-progress badge and the student's exam state. The
 * row layout comes from the constructor, and convert writes into its view ids, so that layout must
 * contain all of them.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.student;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

/**
 * @describe 学生考试列表
 */

public class ExamListAdapter extends BaseAdapter<BeanStuExamBase.BeanStuExam, BaseViewHolder> {


    public ExamListAdapter(int layoutResId, @Nullable List<BeanStuExamBase.BeanStuExam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuExamBase.BeanStuExam item) {
        helper.setText(R.id.tv_exam_title, item.getTitle());
        // The type label is set only for types 1 and 2; for other values a recycled row keeps
        // whatever label it last showed.
        switch (item.getExamType()) {
            case 1:
                StringBuilder builder = new StringBuilder("在线考试");
                if (item.getZtWay() == 1) {
                    builder.append("(卷库选题)");
                } else if (item.getZtWay() == 2) {
                    builder.append("(题库选题)");
                } else if (item.getZtWay() == 4) {
                    builder.append("(智能选题)");
                }
                helper.setText(R.id.tv_exam_type, builder);
                break;
            case 2:
                helper.setText(R.id.tv_exam_type, "登分考试");
                break;
        }

        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            // Start is converted with the two patterns given to DateTimeFormatUtil, while end is
            // appended as received, joined by "~".
            String startTime = DateTimeFormatUtil.stampToDateString(item.getStartDate(), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
            String endTime = item.getEndDate();
            helper.setText(R.id.tv_date, startTime + "~" + endTime);
        } else {
            helper.setText(R.id.tv_date, "未设定");
        }

        if (!TextUtils.isEmpty(item.getRemark())) {
            // Remarks longer than 20 characters keep their full text and get a see-more suffix.
            // Only non-empty remarks register the view as a child click target.
            helper.setText(R.id.tv_describe_content, item.getRemark().length() > 20 ? item.getRemark() + " 查看更多" : item.getRemark());
            helper.addOnClickListener(R.id.tv_describe_content);

        } else {
            helper.setText(R.id.tv_describe_content, "暂无描述");
        }
        // Both branches set text, background and text colour so a recycled row never keeps the
        // other state's badge.
        if (item.getIsExamEnd() == 1) {
            helper.setText(R.id.tv_exam_status, "已结束");
            helper.setBackgroundColor(R.id.tv_exam_status, Color.parseColor("#FFEAE5"));
            helper.setTextColor(R.id.tv_exam_status, Color.parseColor("#E07863"));
        } else {
            helper.setText(R.id.tv_exam_status, "进行中");
            helper.setBackgroundColor(R.id.tv_exam_status, Color.parseColor("#CCFFE6"));
            helper.setTextColor(R.id.tv_exam_status, Color.parseColor("#04AD84"));
        }
        helper.setText(R.id.tv_status, item.getStuExamState());
    }
}
