/*
 * Binds each student row of an exam's list: avatar, 1-based position, name, student number, an
 * action label and, for status 2 rows, the score. Clicks on the action view are registered as
 * child clicks for the owning screen to handle.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.webcenter.R;

import java.util.List;

public class InfoListAdapter extends BaseAdapter<BeanExamStuBase.BeanExamStu, BaseViewHolder> {
    public InfoListAdapter(int layoutResId, @Nullable List<BeanExamStuBase.BeanExamStu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanExamStuBase.BeanExamStu item) {
        // Picasso shows the default avatar while the image loads and again if loading fails.
        Picasso.with(mContext).load(item.getAvatorUrl()).error(R.drawable.defult_avatar).placeholder(R.drawable.defult_avatar).into((ImageView) helper.getView(R.id.iv_avatar));
        // Layout position is zero-based, so the first row shows "1".
        helper.setText(R.id.tv_position, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.getStuName());
        helper.setText(R.id.tv_member_id, item.getStuNo());
        helper.addOnClickListener(R.id.tv_action);


        // Statuses 1 and 2 choose the label the same way: exam type 2 gets the grading label,
        // other types get the return label. Status 3 gets the not-submitted label, and any other
        // status sets no label.
        switch (item.getStatus()) {
            case 1:
                if (item.getExamType() == 2) {
                    helper.setText(R.id.tv_action, "打分");
                } else {
                    helper.setText(R.id.tv_action, "退回");
                }
                break;
            case 2:
                if (item.getExamType() == 2) {
                    helper.setText(R.id.tv_action, "打分");
                } else {
                    helper.setText(R.id.tv_action, "退回");
                }
                helper.setVisible(R.id.tv_score, true);
                // A score of -1 is shown as "0"; any other value goes through double-to-string
                // conversion, so 85 shows as "85.0".
                helper.setText(R.id.tv_score, item.getGetScore() == -1 ? "0" : item.getGetScore() + "");
                break;
            case 3:
                helper.setText(R.id.tv_action, "未交");
                break;
        }
    }
}
