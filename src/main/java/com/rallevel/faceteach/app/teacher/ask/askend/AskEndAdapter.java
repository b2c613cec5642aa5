/*
 * Binds each asked-student entry to a list row: a 1-based index number replaces a hidden select
 * checkbox, followed by the name, student number and avatar, and a score marker. Rows with isScore
 * equal to 1 show the scored icon plus the performance score. Other rows show the not-scored icon
 * and hide the score text. Taps on the mark area are reported through the base adapter's
 * item-child click mechanism, which the hosting fragment listens to.
 */
package com.rallevel.faceteach.app.teacher.ask.askend;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;

import java.util.List;

public class AskEndAdapter extends BaseAdapter<BeanStuAskListBase.BeanStuAskList, BaseViewHolder> {
    public AskEndAdapter(int layoutResId, @Nullable List<BeanStuAskListBase.BeanStuAskList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuAskListBase.BeanStuAskList item) {
        helper.setGone(R.id.cb_select, false);
        helper.setVisible(R.id.tv_index_number, true);
        // getAdapterPosition is 0-based and the addition is evaluated before the string
        // concatenation, so position 0 shows "1" rather than "01".
        helper.setText(R.id.tv_index_number, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.member_item_tvName, item.getName());
        helper.setText(R.id.member_item_stuNumber, item.getStuNo());
        // Picasso only loads a non-empty avatar path; otherwise any pending load is cancelled and
        // the default avatar is shown. The default avatar also covers loading and load failure.
        if (!TextUtils.isEmpty(item.getAvator())) {
            Picasso.with(mContext)
                    .load(item.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.member_item_ivAvator));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.member_item_ivAvator));
            helper.setImageResource(R.id.member_item_ivAvator, R.drawable.defult_avatar);
        }
        // Both branches set the icon's visibility and image and the score text's visibility,
        // because rows are recycled and an unset view would keep an earlier student's score.
        if (item.getIsScore() == 1) {
            helper.setVisible(R.id.iv_mark_score, true);
            helper.setImageDrawable(R.id.iv_mark_score, mContext.getResources().getDrawable(R.mipmap.mark_score));
            helper.setVisible(R.id.tv_mark_show_score, true);
            helper.setText(R.id.tv_mark_show_score, item.getPerformanceScore() + "");
        } else {
            helper.setVisible(R.id.iv_mark_score, true);
            helper.setImageDrawable(R.id.iv_mark_score, mContext.getResources().getDrawable(R.drawable.not_mark_score));
            helper.setVisible(R.id.tv_mark_show_score, false);
        }
        // Registers the mark area as a child click target; without this the fragment's item-child
        // listener never fires for it.
        helper.addOnClickListener(R.id.rl_mark_layout);
    }
}
