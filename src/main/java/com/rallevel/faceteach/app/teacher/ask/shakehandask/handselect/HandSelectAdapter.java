/*
 * Binds one student row of the hand-select list: the name, the student number, the check state
 * kept on the item itself, the avatar, and the ask count and score with their unit suffixes.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanAllAskStuListBase;

import java.util.List;

public class HandSelectAdapter extends BaseAdapter<BeanAllAskStuListBase.BeanAllAskStuList, BaseViewHolder> {

    /**
     * The data may be null; the fragment passes null and fills the rows later through setNewData.
     */
    public HandSelectAdapter(int layoutResId, @Nullable List<BeanAllAskStuListBase.BeanAllAskStuList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanAllAskStuListBase.BeanAllAskStuList item) {
        helper.setText(R.id.member_item_tvName, item.getName())
                .setText(R.id.member_item_stuNumber,item.getStuNo())
                .setChecked(R.id.cb_select, item.isChecked());
        // A null or empty avatar URL skips loading and shows the default avatar. Otherwise the default avatar shows while
        // loading and when loading fails.
        if(!TextUtils.isEmpty(item.getAvator())){
            Picasso.with(mContext)
                    .load(item.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.member_item_ivAvator));
        } else {
            // Rows are recycled, so a load still pending for an earlier item is cancelled here;
            // otherwise it could finish later and replace the default avatar.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.member_item_ivAvator));
            helper.setImageResource(R.id.member_item_ivAvator, R.drawable.defult_avatar);
        }
        // For example, joinAskCount 3 and joinAskScore 85 show as "3次" and "85分".
        helper.setText(R.id.member_item_frequency,item.getJoinAskCount() + "次");
        helper.setText(R.id.member_item_tvPercent,item.getJoinAskScore() + "分");

    }
}
