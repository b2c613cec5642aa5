/*
 * Binds each homework entry to one list row. It fills in the title and a type label built from
 * homeworkType and ztWay, plus a date range or an unset-time notice. It also sets the description,
 * an answer count against the allowed replies, the open or forbidden status and the state text.
 * The fragment owns the adapter and supplies data through setNewData.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.student;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

/**
 * Uses the row layout passed in by the fragment; the list starts out null and is replaced when the
 * response arrives.
 */
public class HomeworkListAdapter extends BaseAdapter<BeanStuListHomeworkBase.BeanStuListHomework, BaseViewHolder> {


    public HomeworkListAdapter(int layoutResId, @Nullable List<BeanStuListHomeworkBase.BeanStuListHomework> data) {
        super(layoutResId, data);
    }

    /**
     * homeworkType 1 to 4 picks the type label. For types 1 and 4, ztWay adds a suffix. Any other
     * type clears tv_exam_type.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeanStuListHomeworkBase.BeanStuListHomework item) {
        helper.setText(R.id.tv_homework_title, item.getTitle());
        StringBuilder typeNameStr;
        switch (item.getHomeworkType()) {
            case 1:
                typeNameStr = new StringBuilder("在线作业");
                if (item.getZtWay() == 1) {
                    typeNameStr.append("(卷库选题)");
                } else if (item.getZtWay() == 2) {
                    typeNameStr.append("(题库选题)");
                } else if (item.getZtWay() == 4) {
                    typeNameStr.append("(智能选题)");
                }
                helper.setText(R.id.tv_exam_type, typeNameStr);

                break;
            case 2:
                helper.setText(R.id.tv_exam_type, "登分作业");
                break;
            case 3:
                helper.setText(R.id.tv_exam_type, "外部作业");
                break;
            case 4:
                typeNameStr = new StringBuilder("附件作业");
                if (item.getZtWay() == 3) {
                    typeNameStr.append("(个人)");
                } else {
                    typeNameStr.append("(小组)");
                }
                helper.setText(R.id.tv_exam_type, typeNameStr);
                break;
            default:
                helper.setText(R.id.tv_exam_type, "");
                break;
        }

        // Both dates must be non-empty; if either is missing, the row shows the red unset-time
        // notice instead.
        if (!TextUtils.isEmpty(item.getStartDate())&&!TextUtils.isEmpty(item.getEndDate())) {
            // Only the start date goes through DateTimeFormatUtil; the end date is appended raw
            // after "~".
            String dateStr = DateTimeFormatUtil.stampToDateString(item.getStartDate(), "yyyy-MM-dd HH:mm", "MM-dd HH:mm") + "~" + item.getEndDate();
            helper.setText(R.id.tv_date, dateStr);
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.mainColor));
        } else {
            helper.setText(R.id.tv_date, "时间未设定");
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.red));
        }

        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_describe_content, "暂无描述");
        } else {
            // A remark longer than 20 characters keeps its full text and gets a view-more suffix;
            // it is not cut. For example, 25 characters give the 25 characters plus the suffix. A
            // click listener on the description is registered only when a remark exists.
            helper.setText(R.id.tv_describe_content, item.getRemark().length() > 20 ? item.getRemark() + " 查看更多" : item.getRemark());
            //监听查看更多描述
            helper.addOnClickListener(R.id.tv_describe_content);
        }


        // ztWay 5 shows the unlimited text and ignores both counts. Otherwise, 2 answers with
        // replyCount 3 give "2 / 3", and with replyCount -1 they give "2 / 不限".
        if (item.getZtWay() == 5) {
            helper.setText(R.id.tv_count,"不限");
        } else {
            helper.setText(R.id.tv_count, item.getStuAnwerHomeworkCount()+" / "+(item.getReplyCount() == -1 ? "不限" : item.getReplyCount()));
        }
        helper.setText(R.id.tv_exam_status, item.getIsForbid() == 1 ? "已禁止" : "已开启");
        helper.setText(R.id.tv_status, item.getStuHomeworkState());
    }

}
