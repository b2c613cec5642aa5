/*
 * Fills one list row per discussion. Each row shows the title, a state label coloured by the
 * numeric state, a discussion icon that is the same on every row, and the creation time.
 * BaseAdapter calls convert for each visible row and passes in the item to show.
 */
package com.rallevel.faceteach.app.teacher.discuss;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussListBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

/**
 * Rows come from the layout id passed to the constructor; the data list may be null, and rows are
 * supplied later through setNewData.
 */
public class DiscussListAdapter extends BaseAdapter<BeanDiscussListBase.BeanDiscussList, BaseViewHolder> {
    
    public DiscussListAdapter(int layoutResId, @Nullable List<BeanDiscussListBase.BeanDiscussList> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, BeanDiscussListBase.BeanDiscussList item) {
        helper.setText(R.id.tv_active_title,item.getTitle());
        // State 1 shows "not started" in the main colour, 2 shows "in progress" in orange, and 3
        // shows "ended" in a light font colour; any other value sets neither, so a recycled row
        // keeps what it last displayed.
        if (item.getState()==1) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColor));
            helper.setText(R.id.tv_active_state,"未开始");

        }
        if (item.getState()==2) {
            helper.setTextColor(R.id.tv_active_state,mContext.getResources().getColor(R.color.faceteach_orange_normal));
            helper.setText(R.id.tv_active_state,"进行中");

        }
        if (item.getState()==3) {
            helper.setTextColor(R.id.tv_active_state,mContext.getResources().getColor(R.color.font_color_light));
            helper.setText(R.id.tv_active_state,"已结束");

        }
        // Background and icon are set on every bind, so all rows show the same discussion artwork
        // whatever the item holds.
        helper.setBackgroundRes(R.id.iv_active_type,R.drawable.shape_bg_active_discussion);
        helper.setImageResource(R.id.iv_active_type,R.drawable.faceteach_ic_svg_active_discussion);
        // The creation stamp goes to DateTimeFormatUtil with a full date-time pattern and a
        // time-only pattern; that utility decides which pattern the text takes.
        helper.setText(R.id.tv_active_date, DateTimeFormatUtil.stampToDateString(item.getDateCreated(),"yyyy/MM/dd HH:mm","HH:mm"));

    }
}
