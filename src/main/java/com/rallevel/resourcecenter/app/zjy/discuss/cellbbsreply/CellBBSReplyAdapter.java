/*
 * Renders each reply row of a discussion post from a ReplyListBean: the author line, the time, the
 * rich-text content and the avatar. Rows are bound through convert, which the base adapter calls
 * for every visible position. The name line takes one of two forms, chosen by the reply type, and
 * the avatar goes through Picasso or falls back to a default drawable.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSReplyBase;
import com.seltavex.compentservice.widget.RichTextView;

import java.util.List;

public class CellBBSReplyAdapter extends BaseAdapter<BeanCellBBSReplyBase.ReplyListBean, BaseViewHolder> {
    public CellBBSReplyAdapter(int layoutResId, @Nullable List<BeanCellBBSReplyBase.ReplyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCellBBSReplyBase.ReplyListBean item) {
        TextView tvName = helper.getView(R.id.tvItemDiscuss_AuthorName);
        // Type 1 shows the plain name. Any other type shows "name + separator + reply-to name" and
        // colours only the first name. For example, "Ann" replying to "Bo" colours span 0..3,
        // which covers "Ann".
        if (item.getReplyType() == 1) {
            tvName.setText(item.getDisplayName());
        } else {
            ForegroundColorSpan mySpan = new ForegroundColorSpan(0xff04ad84);
            SpannableString spanStr = new SpannableString(item.getDisplayName() + " 回复 " + item.getReplyToDisplayName());
            spanStr.setSpan(mySpan, 0, item.getDisplayName().length(), 0);
            tvName.setText(spanStr);
        }

        helper.setText(R.id.tvItemDiscussTime, item.getDateCreated());
        // Both views get the same false setting on every row, whatever the item holds.
        helper.setGone(R.id.popup_view,false);
        helper.setGone(R.id.tv_mark_show_score,false);
        RichTextView richTextView = helper.getView(R.id.tvItemDiscussContent);
        richTextView.setText(item.getContent());

        // An empty or null URL starts no load; any pending load is cancelled and the default
        // avatar is shown.
        if (!TextUtils.isEmpty(item.getAvatorUrl())) {
            // The placeholder also replaces the avatar a recycled row still shows from its
            // previous item while the new image loads; error keeps the default avatar if the load
            // fails.
            Picasso.with(mContext).load(item.getAvatorUrl()).
                    error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.discuss_avatar));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.discuss_avatar));
            helper.setImageResource(R.id.discuss_avatar, R.drawable.defult_avatar);
        }
    }
}
