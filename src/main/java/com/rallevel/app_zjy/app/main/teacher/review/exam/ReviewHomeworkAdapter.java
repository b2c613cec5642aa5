/*
 * Fills one row of the homework review list. The title gets a prefix chosen by homework type and,
 * for types 1 and 4, by ztWay. The preview button behaves per type, and the row also shows the
 * time range, course and class names and a highlighted unmarked count.
 */
package com.rallevel.app_zjy.app.main.teacher.review.exam;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRHomeworkBase;
import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;
import com.seltavex.libraryframework.utils.ToastUtil;

public class ReviewHomeworkAdapter extends BaseAdapter<BeanRHomeworkBase.HomeworkBean, BaseViewHolder> {

    public ReviewHomeworkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanRHomeworkBase.HomeworkBean item) {
        // Used only by types 1 and 4, whose prefix depends on ztWay.
        StringBuilder sb;
        // Type 1 is online, 2 is score-entry, 3 is external and 4 is attachment. Type 3 clears the
        // preview listener.
        switch (item.getHomeworkType()) {
            case 1:
                sb = new StringBuilder("(在线作业");
                // ztWay 1, 2 and 4 each add their own closing suffix to the online-homework
                // prefix.
                if (item.getZtWay() == 1) {
                    sb.append("卷库选题)");
                } else if (item.getZtWay() == 2) {
                    sb.append("题库选题)");
                } else if (item.getZtWay() == 4) {
                    sb.append("智能选题)");
                }
                helper.setText(R.id.tv_title, sb.toString() + item.getTitle());
                // Each of the four listed types sets or clears this listener, because a recycled
                // row would otherwise keep the listener bound for an earlier item.
                helper.getView(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/faceteach/HomeworkPreviewActivity")
                                .withString("homeworkId", item.getHomeworkId())
                                .withString("homeworkTitle", item.getTitle())
                                .navigation();
                    }
                });
                break;
            case 2:
                helper.setText(R.id.tv_title, "(登分作业)" + item.getTitle());
                helper.getView(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Score-entry homework has no preview, so the button only shows a toast.
                        ToastUtil.showShort("登分作业暂无预览");
                    }
                });
                break;
            case 3:
                helper.setText(R.id.tv_title, "(外部作业)" + item.getTitle());
                helper.getView(R.id.btn_preview).setOnClickListener(null);
                break;
            case 4:
                sb = new StringBuilder("(附件");
                // ztWay 3 marks individual attachment homework; any other value is labelled as
                // group homework.
                if (item.getZtWay() == 3) {
                    sb.append("个人作业)");
                } else {
                    sb.append("小组作业)");
                }
                // String concatenation calls toString on the builder, so this matches the explicit
                // toString used in case 1.
                helper.setText(R.id.tv_title, sb + item.getTitle());
                helper.getView(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/web_center/HomeworkTeaActivity").withString("ykt_fragment_id", "PreviewFragment")
                                .withString(BeanZjyHomeworkBase.BeanHomework.TAG, new Gson().toJson(item)).navigation();
                    }
                });
                break;
        }
        // If either end time is empty, a fixed "not set" text is shown instead of a half-filled
        // range.
        if (TextUtils.isEmpty(item.getStuStartTime()) || TextUtils.isEmpty(item.getStuEndTime())) {
            helper.setText(R.id.tv_date, "作业时间：时间未设定");
        } else {
            helper.setText(R.id.tv_date, "作业时间：" + item.getStuStartTime() + "~" + item.getStuEndTime());
        }
        helper.setText(R.id.tv_course_name, "所属课程：" + item.getCourseName());
        helper.setText(R.id.tv_class_name, "所属班级：" + item.getOpenClassName());

        // The label "未批人数：" is five characters long, so the spans start at index 5 and cover only
        // the count. For a count of 12 the string has length 7, and characters 5 to 7 get the
        // color and 1.5x size.
        SpannableString reviewCountFont = new SpannableString("未批人数：" + item.getUnMarkCount());
        ForegroundColorSpan reviewCountFontColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color2));
        RelativeSizeSpan reviewCountBigFont = new RelativeSizeSpan(1.5f);
        // SPAN_INCLUSIVE_INCLUSIVE makes the span cover text inserted at either edge of the count
        // as well.
        reviewCountFont.setSpan(reviewCountFontColor, 5, reviewCountFont.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        reviewCountFont.setSpan(reviewCountBigFont, 5, reviewCountFont.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_review_count, reviewCountFont);
    }
}
