/*
 * Binds each BeanExamItem option into a list row. The selection box is drawn according to whether
 * the option was chosen and whether its isRight value is 1. The row is labelled with an entry from
 * Constant.OPTIONS followed by the option text.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamItem;
import com.seltavex.compentservice.constant.Constant;

import java.util.List;

public class ExamAnalysisAdapter extends BaseAdapter<BeanExamItem, BaseViewHolder> {
    public ExamAnalysisAdapter(int layoutResId, @Nullable List<BeanExamItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanExamItem item) {
        if (item.isChecked()) {
            // A checked option with isRight 1 gets the main-color box; any other value, including
            // the default 0, gets the red box.
            if (item.getIsRight() == 1) {
                helper.setBackgroundRes(R.id.tv_selection, R.drawable.ic_svg_box_maincolor);
            } else {
                helper.setBackgroundRes(R.id.tv_selection, R.drawable.ic_svg_box_red);
            }
        } else {
            helper.setTextColor(R.id.tv_selection, mContext.getResources().getColor(R.color.black));
            helper.setBackgroundRes(R.id.tv_selection, R.drawable.ic_svg_box);
        }
        // The label index is the adapter position minus one, so rows must start at position 1;
        // position 3 with content x becomes "(" + OPTIONS[2] + ")  x".
        helper.setText(R.id.tv_selection_name, "(" + Constant.OPTIONS[helper.getAdapterPosition() - 1] + ")  " + item.getContent());
    }
}
