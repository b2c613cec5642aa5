/*
 * Fills each row of the ask list with the ask's title, a coloured state label, a fixed question
 * icon, and a line made of the ask type and its creation time.
 */
package com.rallevel.faceteach.app.teacher.ask;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanAskListBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class AskListAdapter extends BaseAdapter<BeanAskListBase.BeanAskList, BaseViewHolder> {


    public AskListAdapter(int layoutResId, @Nullable List<BeanAskListBase.BeanAskList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanAskListBase.BeanAskList item) {
        helper.setText(R.id.tv_active_title, item.getTitle());
        // State 1 reads "not started", 2 "in progress" and 3 "ended", each in its own colour; any
        // other state leaves the label as it is.
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColor));
            helper.setText(R.id.tv_active_state, "未开始");
        }
        if (item.getState() == 2) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.faceteach_orange_normal));
            helper.setText(R.id.tv_active_state, "进行中");
        }
        if (item.getState() == 3) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.font_color_light));
            helper.setText(R.id.tv_active_state, "已结束");
        }
        String askType;
        // Type 1 is shake, 2 is hand-picked, and every other value is shown as quick answer.
        if (item.getAskType() == 1) {
            askType = "摇一摇";
        } else if (item.getAskType() == 2) {
            askType = "手选";
        } else {
            askType = "抢答";
        }
        helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_question_comment);
        helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_question);

        // For example, a shake ask gives "摇一摇 - " followed by the creation time as formatted by
        // DateTimeFormatUtil with the two patterns.
        String data = askType + " - " + DateTimeFormatUtil.stampToDateString(item.getDateCreated(), "yyyy/MM/dd HH:mm", "HH:mm");
        helper.setText(R.id.tv_active_date, data);
    }
}
