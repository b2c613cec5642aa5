/*
 * Binds each brainstorm reply to a row. The row shows the student name and reply text, a good or
 * bad score sign, and a selection checkbox. Its background colours are chosen from the row's
 * adapter position.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;

import java.util.List;

public class BrainStormReplyAdapter extends BaseAdapter<BeanBrainStormReplyBase.BeanBrainStormReply, BaseViewHolder> {

    public BrainStormReplyAdapter(int layoutResId, @Nullable List<BeanBrainStormReplyBase.BeanBrainStormReply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanBrainStormReplyBase.BeanBrainStormReply item) {
        helper.setText(R.id.tv_stuName, item.getStuName());
        helper.setText(R.id.tv_content, item.getContent());
        // Only isScore 1 takes the scored branch. Inside it, a negative PerformanceScore picks the
        // bad icon and anything else picks the good one.
        if (item.getIsScore()==1){
            helper.setGone(R.id.iv_sign,true);
            if (item.getPerformanceScore()<0){
                helper.setImageResource(R.id.iv_sign,R.drawable.faceteach_ic_svg_bad);
            }else {
                helper.setImageResource(R.id.iv_sign,R.drawable.faceteach_ic_svg_good);
            }
        }else {
            helper.setGone(R.id.iv_sign,false);
        }
        helper.setGone(R.id.cb_select, item.isShowCheckBox());
        // The tick is set from the item on every bind. Whoever handles the cb_select click must
        // therefore store the new state in the item with setChecked, or a rebound row shows the
        // old tick.
        helper.setChecked(R.id.cb_select, item.isChecked());
        helper.addOnClickListener(R.id.cb_select);
        // Positions divisible by 3 are checked first, so 0 and 6 get blue even though they are
        // even. Then 2 and 4 get green and 1 and 5 get dark blue, a pattern that repeats every six
        // rows.
        if (helper.getAdapterPosition() % 3 == 0) {
            helper.setBackgroundRes(R.id.ll_name_layout, R.drawable.shape_bg_strom_blue);
            helper.setBackgroundColor(R.id.rl_content_layout, mContext.getResources().getColor(R.color.faceteach_item_storm_blue));
        } else if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundRes(R.id.ll_name_layout, R.drawable.shape_bg_strom_green);
            helper.setBackgroundColor(R.id.rl_content_layout, mContext.getResources().getColor(R.color.faceteach_item_storm_green));
        } else {
            helper.setBackgroundRes(R.id.ll_name_layout, R.drawable.shape_bg_strom_blue_dark);
            helper.setBackgroundColor(R.id.rl_content_layout, mContext.getResources().getColor(R.color.faceteach_item_storm_blue_dark));
        }

    }
}
