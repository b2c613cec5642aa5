/*
 * Binds each reply of a require into a RecyclerView row: author name, formatted creation time,
 * text, avatar, score badge, a CheckBox and a grid of attachment previews. The reply's own
 * showCheckBox flag holds its checked state, so a recycled row restores that state from the item
 * rather than from the view. One adapter-wide flag, set through showCheckBox, drives the CheckBox
 * visibility on all rows and forces a full rebind. Taps on a row's popup_view are registered as
 * child clicks for the hosting fragment to handle.
 */
package com.rallevel.faceteach.app.common.require;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class RequireAdapter extends BaseAdapter<RequireBean.RequireInfoBean.ReplyListBean, BaseViewHolder> {

    /**
     * Shared by every row; changed only through showCheckBox so that each change is followed by a
     * rebind.
     */
    private boolean mShowBox;

    /**
     * data may be null; RequireFragment passes null and fills the list later.
     */
    public RequireAdapter(int layoutResId, @Nullable List<RequireBean.RequireInfoBean.ReplyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequireBean.RequireInfoBean.ReplyListBean item) {
        helper.setText(R.id.tvItemDiscuss_AuthorName, item.getCreatorName());
        // The reply's DateCreated string is handed to stampToDate2 for display rather than shown
        // as received.
        helper.setText(R.id.tvItemDiscussTime, DateTimeFormatUtil.stampToDate2(item.getDateCreated()));
        helper.setText(R.id.tvItemDiscussContent, item.getContent());

        // Rows without an avatar URL skip loading, and any pending load is cancelled and the image
        // cleared. Memory and network caches are neither read nor written, so every bind fetches
        // the image again.
        if (!TextUtils.isEmpty(item.getAvatarUrl()))
            Picasso.with(mContext)
                    .load(item.getAvatarUrl())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .into((ImageView) helper.getView(R.id.discuss_avatar));
        else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.discuss_avatar));
            ((ImageView) helper.getView(R.id.discuss_avatar)).setImageDrawable(null);
        }

        // Whether the score is 0 controls the badge through setVisible; the text is set
        // regardless, e.g. 85 becomes "85".
        helper.setVisible(R.id.tv_mark_show_score, item.getPerformanceScore() != 0);
        helper.setText(R.id.tv_mark_show_score, item.getPerformanceScore() + "");
        helper.addOnClickListener(R.id.popup_view);

        // The old listener is cleared before setChecked because a recycled row still carries the
        // listener of its previous item, which would otherwise write this row's state into that
        // item.
        helper.setGone(R.id.checkbox, mShowBox);
        ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isShowCheckBox());

        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 当条目选中状态发生改变时，更新整个条目在数据集中的状态，防止条目重用错乱
                item.setShowCheckBox(isChecked);
            }
        });


        // A null or empty DocJson skips setUrlList and hides the image grid.
        helper.setGone(R.id.img_layout, item.getDocJson() != null && item.getDocJson().size() > 0);
        if (item.getDocJson() != null && item.getDocJson().size() > 0) {
            List<String> list = new ArrayList<>();
            for (FaceTeachImage faceTeachImage : item.getDocJson()) {
                list.add(faceTeachImage.getDocOssPreview());
            }
            ((NineGridTestLayout)helper.getView(R.id.img_layout)).setUrlList(list);
        }
    }

    /**
     * notifyDataSetChanged reruns convert on every bound row so each picks up the new flag.
     */
    public void showCheckBox(boolean showBox) {
        mShowBox = showBox;
        notifyDataSetChanged();
    }
}
