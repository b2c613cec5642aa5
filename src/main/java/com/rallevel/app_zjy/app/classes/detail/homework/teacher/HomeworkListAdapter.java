/*
 * Fills one teacher homework row from a BeanHomework: the title, a type label from homeworkType
 * and ztWay, the date range, the remark, three student counts and a status. The start and end
 * dates together decide both the date text and the status, so a row missing either date shows
 * unset text in both places. The four clickable areas are registered here, and the fragment's
 * child-click listener acts on them.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.teacher;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;

import java.util.List;

public class HomeworkListAdapter extends BaseAdapter<BeanZjyHomeworkBase.BeanHomework, BaseViewHolder> {
    public HomeworkListAdapter(int layoutId, @Nullable List<BeanZjyHomeworkBase.BeanHomework> data) {
        super(layoutId, data);
    }

    /**
     * Called for each bound row. Rows are recycled, so every branch below sets each view it
     * touches, text and colour alike, and nothing from an earlier item is left on screen. That is
     * why the default case writes an empty label instead of skipping the view.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeanZjyHomeworkBase.BeanHomework item) {
        helper.setText(R.id.tv_homework_title,item.getTitle());//作业标题
        // Homework types 1 to 4 each get a label. Any other type clears it.
        switch (item.getHomeworkType()) {
            case 1:
                StringBuilder homeworkType1 = new StringBuilder("在线作业");
                //按选题方式补充作业类型显示
                if (item.getZtWay() == 1) {
                    homeworkType1.append("(卷库选题)");
                } else if (item.getZtWay() == 2) {
                    homeworkType1.append("(题库选题)");
                } else if (item.getZtWay() == 4) {
                    homeworkType1.append("(智能选题)");
                }
                // For ztWay 3, or any value other than 1, 2 and 4, the type 1 label goes out with
                // no suffix.
                helper.setText(R.id.tv_exam_type,homeworkType1);
                break;
            case 2://登分作业
                helper.setText(R.id.tv_exam_type,"登分作业");
                break;
            case 3://外部作业
                helper.setText(R.id.tv_exam_type,"外部作业");
                break;
            case 4:
                StringBuilder homeworkType2 = new StringBuilder("附件作业");
                //选题方式为3时为个人作答，否则为小组作答
                if (item.getZtWay() == 3) {
                    homeworkType2.append("(个人)");
                } else {
                    homeworkType2.append("(小组)");
                }
                helper.setText(R.id.tv_exam_type,homeworkType2);
                break;
            default:
                helper.setText(R.id.tv_exam_type,"");
                break;
        }

        //开始结束时间
        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            helper.setText(R.id.tv_date,item.getStartDate() + "~" + item.getEndDate());
            helper.setTextColor(R.id.tv_date,ContextCompat.getColor(mContext,R.color.mainColor));
        } else {
            // Reached when either date is null or empty, for example a start date with a null end,
            // since TextUtils.isEmpty treats both null and "" as empty.
            helper.setTextColor(R.id.tv_date,ContextCompat.getColor(mContext,R.color.red));
            helper.setText(R.id.tv_date,"时间未设定");
        }

        //描述
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_describe_content,"暂无描述");
        } else {
            helper.setText(R.id.tv_describe_content, item.getRemark());
        }

        // Appending "" turns each int count into its decimal text, so a count of 0 shows as "0".
        helper.setText(R.id.tv_read_count,item.getReadStuCount()+"");
        helper.setText(R.id.tv_un_read_count,item.getUnReadStuCount()+"");
        helper.setText(R.id.tv_un_submit_count,item.getUnSubmitCount()+"");

        //状态：未设定时间为未设置，否则按是否禁用显示
        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            // This uses the same date test as the date row, and isForbid only counts when both
            // dates are set. A value of 1 shows disabled, and any other value, 0 or 2 alike, shows
            // enabled.
            if (item.getIsForbid() == 1) {
                helper.setText(R.id.tv_exam_status,"已禁用");
                helper.setTextColor(R.id.tv_exam_status,ContextCompat.getColor(mContext,R.color.font_color));
            } else {
                helper.setTextColor(R.id.tv_exam_status,ContextCompat.getColor(mContext,R.color.mainColor));
                helper.setText(R.id.tv_exam_status,"已启用");
            }
        } else {
            helper.setText(R.id.tv_exam_status,"未设置");
            helper.setTextColor(R.id.tv_exam_status,ContextCompat.getColor(mContext,R.color.font_color));
        }

        // These four ids are exactly the ones the fragment's child-click listener branches on.
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.ll_read);
        helper.addOnClickListener(R.id.ll_un_read);
        helper.addOnClickListener(R.id.ll_un_take);
    }
}
