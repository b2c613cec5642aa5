/*
 * Binds one answered student per row: a 1-based position number, the name, the student number, the
 * avatar and a score stamp. Rows come from setNewData in RobAskFragment, and a tap on the mark
 * area goes to that fragment's item child click listener, which opens the score popup.
 */
package com.rallevel.faceteach.app.teacher.ask.robask;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;

import java.util.List;

public class RobAskAdapter extends BaseAdapter<BeanStuAskListBase.BeanStuAskList, BaseViewHolder> {


    public RobAskAdapter(int layoutResId, @Nullable List<BeanStuAskListBase.BeanStuAskList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuAskListBase.BeanStuAskList item) {

        helper.setGone(R.id.cb_select,false);
        helper.setVisible(R.id.tv_index_number,true);
        // Positions count from zero, so the first row shows "1"; adding an empty string turns the
        // int into text.
        helper.setText(R.id.tv_index_number,(helper.getAdapterPosition() + 1)+"");

        helper.setText(R.id.member_item_tvName, item.getName());
        helper.setText(R.id.member_item_stuNumber, item.getStuNo());

        // The avatar is only loaded for a non-empty value. Otherwise the default avatar is shown.
        if(!TextUtils.isEmpty(item.getAvator())) {
            Picasso.with(mContext)
                    .load(item.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.member_item_ivAvator));
        } else {
            ImageView ivAvator = helper.getView(R.id.member_item_ivAvator);
            // A recycled row may still have a pending load for an earlier student's avatar, and
            // cancelling it keeps that image from replacing the default one.
            Picasso.with(mContext).cancelRequest(ivAvator);
            ivAvator.setImageResource(R.drawable.defult_avatar);
        }
        //标记分数
        if (item.getIsScore() == 1){//已评分
            helper.setVisible(R.id.iv_mark_score,true);
            helper.setImageDrawable(R.id.iv_mark_score,mContext.getResources().getDrawable(R.mipmap.mark_score));
            helper.setVisible(R.id.tv_mark_show_score,true);
            helper.setText(R.id.tv_mark_show_score,item.getPerformanceScore()+"");

        }else {//未评分
            helper.setVisible(R.id.iv_mark_score,true);
            helper.setImageDrawable(R.id.iv_mark_score,mContext.getResources().getDrawable(R.drawable.not_mark_score));
            helper.setVisible(R.id.tv_mark_show_score,false);
        }
        helper.addOnClickListener(R.id.rl_mark_layout);
    }
}
