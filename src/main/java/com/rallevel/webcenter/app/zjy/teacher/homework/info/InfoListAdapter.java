/*
 * Binds each student of a homework to a row: avatar, 1-based position, name, student number, an
 * action label and, for reviewed work, the score. showCheckBox toggles a checkbox on every row at
 * once. Clicks on the checkbox, the row and the action label are registered as child clicks so the
 * hosting screen can handle them.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.webcenter.R;

import java.util.List;

public class InfoListAdapter extends BaseAdapter<BeanHomeworkStuBase.BeanHomeworkStu, BaseViewHolder> {
    private boolean mShow = false;
    public InfoListAdapter(int layoutResId, @Nullable List<BeanHomeworkStuBase.BeanHomeworkStu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanHomeworkStuBase.BeanHomeworkStu item) {
        // One flag covers every row, so the checkboxes are shown or hidden together.
        helper.setVisible(R.id.checkbox, mShow);
        helper.addOnClickListener(R.id.checkbox);
        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.tv_action);

        helper.setChecked(R.id.checkbox, item.isChecked());
        Picasso.with(mContext)
                .load(item.getAvatorUrl())
                .error(R.drawable.defult_avatar)
                .placeholder(R.drawable.defult_avatar)
                .into((ImageView) helper.getView(R.id.iv_avatar));

        // Layout position plus 1, so the first row shows "1".
        helper.setText(R.id.tv_position, ""+ (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_name, item.getStuName());
        helper.setText(R.id.tv_member_id, item.getStuNo());
        switch(item.getStatus()){
            case 0:
                helper.setText(R.id.tv_action, "未交");
                break;
            case 1:
                helper.setText(R.id.tv_action, "退回");
                // For type 2 the action label reads 打分 instead of 退回.
                if(item.getHomeworkType() == 2){
                    helper.setText(R.id.tv_action, "打分");
                }
                break;
            case 2:
                helper.setText(R.id.tv_action, "退回");
                helper.setVisible(R.id.tv_score, true);
                // A score of -1 shows as "0". Other scores print as a double, so 85 shows as
                // "85.0".
                helper.setText(R.id.tv_score, item.getGetScore() == -1 ? "0" : ""+item.getGetScore());
                if(item.getHomeworkType() == 2){
                    helper.setText(R.id.tv_action, "打分");
                }
                break;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so each visible checkbox follows the new flag.
     */
    public void showCheckBox(boolean show){
        mShow = show;
        notifyDataSetChanged();
    }
}
