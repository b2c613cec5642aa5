/*
 * Binds one BeanTestInfo row of the test list: a coloured status label chosen from the item's
 * state, the title, a fixed quiz icon and background, and the formatted creation time.
 * TestListFragment creates it with no data and later fills it from each successful list load.
 */
package com.rallevel.faceteach.app.teacher.test;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

/**
 * 描述：测验列表的adapter
 */
public class TestListAdapter extends BaseAdapter<BeanTestInfo, BaseViewHolder> {

    public TestListAdapter(int layoutResId, @Nullable List<BeanTestInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanTestInfo item) {

        //状态：1未开始，2进行中，3已结束
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColor));
            helper.setText(R.id.tv_active_state,"未开始");
        }
        if (item.getState() == 2) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.faceteach_orange_normal));
            helper.setText(R.id.tv_active_state,"进行中");
        }
        if (item.getState() == 3) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.font_color_light));
            helper.setText(R.id.tv_active_state,"已结束");
        }

        helper.setText(R.id.tv_active_title, item.getTitle());
        helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_quiz_summary);
        helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_quiz);

        // Both a full date pattern and a time-only pattern are handed over, and DateTimeFormatUtil
        // decides which one fits the stamp.
        String dateString = DateTimeFormatUtil.stampToDateString(item.getDateCreated(),
                "yyyy/MM/dd HH:mm", "HH:mm");
        helper.setText(R.id.tv_active_date, dateString);

    }
}
