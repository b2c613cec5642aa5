/*
 * Binds one vote per row. It shows the title and a state label whose text and color depend on
 * state 1, 2 or 3, and always shows the vote icon on its background and the date view. A state
 * other than 1 to 3 sets neither the label text nor its color, so a reused row keeps what its
 * previous item showed.
 */
package com.rallevel.faceteach.app.teacher.vote;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;

import java.util.List;

public class VoteListAdapter extends BaseAdapter<BeanVoteInfo.VoteInfo, BaseViewHolder> {

    public VoteListAdapter(int layoutResId, @Nullable List<BeanVoteInfo.VoteInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanVoteInfo.VoteInfo item) {
        helper.setText(R.id.tv_active_title, item.getTitle());
        // 1, 2 and 3 map to not started, in progress and ended, each with its own color resource.
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColor));
            helper.setText(R.id.tv_active_state, "未开始");
        } else if (item.getState() == 2) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.faceteach_orange_normal));
            helper.setText(R.id.tv_active_state, "进行中");
        } else if (item.getState() == 3) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.font_color_light));
            helper.setText(R.id.tv_active_state, "已结束");
        }
        helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_vote);
        helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_vote);
        helper.setVisible(R.id.tv_active_date, true);

    }

}
