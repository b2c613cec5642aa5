/*
 * Binds vote options to list rows, picking the row text by vote type and styling the order badge
 * and check mark by each item's checked flag.
 */
package com.rallevel.faceteach.app.student.vote;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.StuSelectionEntity;

import java.util.List;

public class StuAttendVoteAdapter extends BaseAdapter<StuSelectionEntity, BaseViewHolder> {
    public StuAttendVoteAdapter(int layoutResId, @Nullable List<StuSelectionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuSelectionEntity item) {

        // Type 3 shows the option's sort order in the badge and its content as the text. Other
        // types show the row's adapter position in the badge and the sort order as the text.
        // Appending "" turns numbers into strings, and a null content into "null".
        if (item.getVoteType() == 3) {
            helper.setText(R.id.tv_order_number, item.getSortOrder() + "");
            helper.setText(R.id.tv_option_content, item.getContent() + "");
        } else {
            helper.setText(R.id.tv_order_number, helper.getAdapterPosition() + "");
            helper.setText(R.id.tv_option_content, item.getSortOrder() + "");
        }

        // Checked rows show the mark with the filled badge and white text; unchecked rows hide the
        // mark and use the plain badge.
        if (item.isChecked()) {
            helper.setVisible(R.id.iv_check_mark, true);
            helper.setBackgroundRes(R.id.tv_order_number, R.drawable.bg_stu_attend_vote_ture);
            helper.setTextColor(R.id.tv_order_number, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setGone(R.id.iv_check_mark, false);
            helper.setBackgroundRes(R.id.tv_order_number, R.drawable.bg_stu_attend_vote);
            helper.setTextColor(R.id.tv_order_number, mContext.getResources().getColor(R.color.font_color2));
        }
    }
}
