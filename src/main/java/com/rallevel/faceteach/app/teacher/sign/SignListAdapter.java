/*
 * Binds each sign-in record to a row of the sign-in list: its title, a type label with the
 * creation date, a fixed sign icon and a coloured state label.
 */
package com.rallevel.faceteach.app.teacher.sign;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class SignListAdapter extends BaseAdapter<BeanSignBase.BeanSign,BaseViewHolder> {

    public SignListAdapter(int layoutResId, @Nullable List<BeanSignBase.BeanSign> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanSignBase.BeanSign item) {
        helper.setText(R.id.tv_active_title, item.getTitle());
        String type="";
        // Sign type 1 is labelled one-key sign-in. Every other value, not only 2, falls through to
        // the gesture label.
        if(item.getSignType()==1){
            type="一键签到";
        }else{
            type="手势签到";
        }
        helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_sign);
        // The date line joins the type label and the formatted creation stamp with " - ".
        helper.setText(R.id.tv_active_date, type+" - "+ DateTimeFormatUtil.stampToDate(item.getDateCreated()));
        // States 1, 2 and 3 map to not started (main colour), in progress (orange) and ended
        // (light font colour). Any other state sets neither text nor colour on the state view.
        if(item.getState()==1){
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColor));
            helper.setText(R.id.tv_active_state, "未开始");
        }
        if(item.getState()==2){
            helper.setTextColor(R.id.tv_active_state,mContext.getResources().getColor(R.color.faceteach_orange_normal));
            helper.setText(R.id.tv_active_state, "进行中");
        }
        if(item.getState()==3){
            helper.setTextColor(R.id.tv_active_state,mContext.getResources().getColor(R.color.font_color_light));
            helper.setText(R.id.tv_active_state, "已结束");
        }

    }
}
