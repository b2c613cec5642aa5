/*
 * Binds each brainstorm entry to one row of the activity list layout: the title, a colored state
 * label, a fixed brainstorm icon on its background shape, and the formatted creation time. The
 * data list is held by the base adapter, and the list fragment replaces it after each load.
 */
package com.rallevel.faceteach.app.teacher.brainstorm;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class BrainStormListAdapter extends BaseAdapter<BeanBrainStormBase.BeanBrainStorm, BaseViewHolder> {
    public BrainStormListAdapter(int layoutResId, @Nullable List<BeanBrainStormBase.BeanBrainStorm> data) {
        super(layoutResId, data);
    }

    /**
     * States 1, 2 and 3 choose the label "not started" in the main color, "in progress" in orange,
     * or "ended" in the light font color. Any other state value leaves the state view's text and
     * color as they already were. The date line passes the creation stamp and both patterns to the
     * shared formatting utility.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeanBrainStormBase.BeanBrainStorm item) {
        helper.setText(R.id.tv_active_title, item.getTitle());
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
        helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_storm);
        helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_brian_storm);
        helper.setText(R.id.tv_active_date, DateTimeFormatUtil.stampToDateString(item.getDateCreated(), "yyyy/MM/dd HH:mm", "HH:mm"));
    }
}
