/*
 * Binds each ExamBean to one list row: a title prefixed by exam type, the student time window, the
 * course and class names, and the unmarked count with its number enlarged and coloured. convert
 * receives a holder and an item and sets every view on each call, so nothing from an earlier item
 * stays on the row. Depending on the exam type, the preview button gets a route launch, a toast or
 * no listener.
 */
package com.rallevel.app_zjy.app.main.teacher.review.exam;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRExamBase;
import com.seltavex.libraryframework.utils.ToastUtil;

public class ReviewExamAdapter extends BaseAdapter<BeanRExamBase.ExamBean,BaseViewHolder> {

    /**
     * The layout id goes to BaseAdapter and must contain tv_title, btn_preview, tv_date,
     * tv_course_name, tv_class_name and tv_review_count.
     */
    public ReviewExamAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanRExamBase.ExamBean item) {
        // Types 1 and 2 add a prefix and a preview action; other types show the plain title
        // and no preview action.
        switch (item.getExamType()) {
            // online exam
            case 1:
                helper.setText(R.id.tv_title, "(在线考试)"+item.getTitle());
                // item is final so the listener uses the exam bound here; a click opens the
                // preview route with the exam id as ykt_id and the title as ykt_name.
                helper.getView(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/faceteach/ExamPreviewActivity")
                                .withString("ykt_id", item.getExamId())
                                .withString("ykt_name", item.getTitle())
                                .navigation();
                    }
                });
                break;
            // score-entry exam, no preview available
            case 2:
                helper.setText(R.id.tv_title, "(登分考试)"+item.getTitle());
                helper.getView(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShort("登分考试暂无预览");
                    }
                });
                break;
            default:
                helper.setText(R.id.tv_title, item.getTitle());
                // Clears any listener left on this view by an earlier type 1 or type 2 item, so a
                // tap on a plain item does nothing.
                helper.getView(R.id.btn_preview).setOnClickListener(null);
                break;
        }
        // TextUtils.isEmpty is true for null or for length 0, so a missing start or end time shows
        // the placeholder text instead.
        if (!TextUtils.isEmpty(item.getStuStartTime()) && !TextUtils.isEmpty(item.getStuEndTime())) {
            helper.setText(R.id.tv_date, "考试时间：" + item.getStuStartTime() + "~" + item.getStuEndTime());
        } else {
            helper.setText(R.id.tv_date, "考试时间：时间未设定");
        }
        helper.setText(R.id.tv_course_name, "所属课程：" + item.getCourseName());
        helper.setText(R.id.tv_class_name, "所属班级：" + item.getOpenClassName());

        // The label before the count is 5 characters long, so index 5 is where the number begins.
        // For unMarkCount 12 the text has length 7, and both spans cover indexes 5 to 7, which are
        // the digits 12.
        SpannableString spannableString = new SpannableString("未批人数：" + String.valueOf(item.getUnMarkCount()));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(mContext,R.color.color2));
        // The count is drawn at 1.5 times the row's text size.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(colorSpan, 5, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 5, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_review_count, spannableString);
    }
}
