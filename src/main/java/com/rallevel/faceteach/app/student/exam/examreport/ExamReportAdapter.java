/*
 * Renders each question of an exam report as a numbered circle in the answer-sheet grid. The
 * circle is coloured by whether that answer was right.
 */
package com.rallevel.faceteach.app.student.exam.examreport;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;

import java.util.List;

public class ExamReportAdapter extends BaseAdapter<BeanExamReportBase.StuQuestionListBean,BaseViewHolder> {

    public ExamReportAdapter(int layoutResId, @Nullable List<BeanExamReportBase.StuQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanExamReportBase.StuQuestionListBean item) {
        // Only an isRight value of exactly 1 gets the main-colour circle. Zero, or any other code,
        // falls to the red circle.
        if(item.getIsRight()==1){
            helper.setBackgroundRes(R.id.iv_answer_sheet,R.drawable.ic_svg_circle_maincolor);
        }else {
            helper.setBackgroundRes(R.id.iv_answer_sheet,R.drawable.ic_svg_circle_red);
        }
        // The addition runs left to right, so position 0 becomes 1 before the string
        // concatenation, giving labels "1", "2", and so on.
        helper.setText(R.id.iv_answer_sheet,helper.getAdapterPosition()+1+"");
    }
}
