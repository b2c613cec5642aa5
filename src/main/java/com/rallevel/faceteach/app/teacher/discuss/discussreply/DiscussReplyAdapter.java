/*
 * Fills one reply row per item in a recycled list: author name, formatted creation time, text,
 * avatar, an optional selection checkbox, a score label and a grid of image previews. Each visible
 * part is set both ways, shown or hidden, because a row view can still hold the state of the item
 * it showed before.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreply;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscussReplyAdapter extends BaseAdapter<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean, BaseViewHolder> {
    public DiscussReplyAdapter(@LayoutRes int layoutResId, @Nullable List<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean item) {
        helper.setText(R.id.tvItemDiscuss_AuthorName, item.getCreatorName());
        helper.setText(R.id.tvItemDiscussTime, DateTimeFormatUtil.stampToDate2(item.getDateCreated()));
        helper.setText(R.id.tvItemDiscussContent, item.getContent());
        // The avatar is requested only for a non-empty URL; the default avatar covers loading,
        // failure and a missing URL.
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            // The same default image is used while loading and when loading fails.
            Picasso.with(mContext).load(item.getAvatarUrl())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.discuss_avatar));
        } else {
            // Cancelling first stops an older request for this reused view from overwriting the
            // default avatar when it finishes.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.discuss_avatar));
            helper.setImageResource(R.id.discuss_avatar, R.drawable.defult_avatar);
        }
        // The checkbox is offered only on replies written by other users, so the current user's
        // own replies can never be selected.
        if (!item.getCreatorId().equals(GlobalVariables.getUserId())) {

            // With true the checkbox is shown, so the item's flag drives visibility; the checked
            // state is restored from the item because the view is recycled.
            helper.setGone(R.id.checkbox, item.isShowCheckBox());
            helper.setChecked(R.id.checkbox, item.isChecked());
            helper.addOnClickListener(R.id.checkbox);
        } else {
            helper.setGone(R.id.checkbox, false);
        }
        // Zero counts as no score and hides the label; a score of 85 is shown as the text "85".
        if (item.getPerformanceScore() != 0) {
            helper.setVisible(R.id.tv_mark_show_score, true);
            helper.setText(R.id.tv_mark_show_score, item.getPerformanceScore() + "");
        } else {
            helper.setVisible(R.id.tv_mark_show_score, false);
        }

        //多图
        if ((item.getDocJson() != null) && (item.getDocJson().size() > 0)) {
            // One preview URL per attached document, in list order, becomes the grid's content.
            List<String> arrays = new ArrayList<>();
            for (BeanDocBase doc : item.getDocJson()) {
                arrays.add(doc.getDocOssPreview());
            }
            // recycled views may have been hidden by an item without images
            helper.setGone(R.id.img_layout, true);
            NineGridTestLayout layout = (NineGridTestLayout) helper.getView(R.id.img_layout);
            layout.setUrlList(arrays);
        }else{
            if ((item.getDocJson() != null) && (item.getDocJson().size() > 0)) {

            } else {
                // Reached when the document list is null or empty, so the grid left over from a
                // recycled row is removed.
                helper.setGone(R.id.img_layout, false);
            }
        }

    }
}
