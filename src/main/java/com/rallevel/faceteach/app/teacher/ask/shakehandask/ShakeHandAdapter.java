/*
 * Fills each row of the student list on the ask screen. A row shows a selection checkbox bound to
 * the item's checked flag, the student's name and number, an avatar, and a marked or unmarked
 * score badge. Clicks on the scoring area are registered as child clicks, so the owning fragment's
 * child-click listener handles them.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;

import java.util.List;

public class ShakeHandAdapter extends BaseAdapter<BeanStuAskListBase.BeanStuAskList,
        BaseViewHolder> {

    public ShakeHandAdapter(int layoutResId, @Nullable List<BeanStuAskListBase.BeanStuAskList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuAskListBase.BeanStuAskList item) {
        // Every row shows the checkbox and hides the index number, so rows are always in selection
        // mode.
        helper.setVisible(R.id.cb_select, true);
        helper.setGone(R.id.tv_index_number, false);

        // The checkbox mirrors the model flag, so toggling selection means changing the item and
        // refreshing the adapter.
        helper.setChecked(R.id.cb_select, item.isChecked());
        helper.setText(R.id.member_item_tvName, item.getName());
        helper.setText(R.id.member_item_stuNumber, item.getStuNo());
        //头像
        if (!TextUtils.isEmpty(item.getAvator())) {
            // The default avatar is used both while loading and when loading fails.
            Picasso.with(mContext)
                    .load(item.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.member_item_ivAvator));
        } else {
            // Cancels any pending load on this recycled image view, so an earlier row's avatar
            // cannot arrive after the default has been set.
            ImageView ivAvator = (ImageView) helper.getView(R.id.member_item_ivAvator);
            Picasso.with(mContext).cancelRequest(ivAvator);
            ivAvator.setImageResource(R.drawable.defult_avatar);
        }

        // Only isScore == 1 shows the numeric score next to the marked icon; any other value shows
        // the unmarked icon and hides the score text.
        if (item.getIsScore() == 1) {
            helper.setVisible(R.id.iv_mark_score, true);
            helper.setImageDrawable(R.id.iv_mark_score,
                    mContext.getResources().getDrawable(R.mipmap.mark_score));
            helper.setVisible(R.id.tv_mark_show_score, true);
            helper.setText(R.id.tv_mark_show_score, item.getPerformanceScore() + "");
        } else {
            helper.setVisible(R.id.iv_mark_score, true);
            helper.setImageDrawable(R.id.iv_mark_score,
                    mContext.getResources().getDrawable(R.drawable.not_mark_score));
            helper.setVisible(R.id.tv_mark_show_score, false);
        }
        // Taps on the score area go to the adapter's child-click listener instead of the row-click
        // listener.
        helper.addOnClickListener(R.id.rl_mark_layout);
    }
}
