/*
 * Binds each discussion list entry into a row, picking one of three field layouts by the index set
 * through setmIndex. Every branch puts the content into a rich-text title and fills display name,
 * creation date and a reply-count label. Index 1 also shows a star rating that can't be tapped.
 * Index 4 replaces the reply label with an accepted or not-accepted status and registers that
 * label for child clicks. convert reads the index on each bind, so it must be set before rows are
 * bound.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbslist;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.seltavex.compentservice.widget.RichTextView;
import com.seltavex.compentservice.widget.StarBar;

import java.util.List;

public class CellBBSListAdapter extends BaseAdapter<BeanCellBBSListBase.BeanCellBBSList, BaseViewHolder> {

    /**
     * Selects the row style in convert; it starts at 0, which takes the plain branch until
     * setmIndex is called.
     */
    private int mIndex;

    public CellBBSListAdapter(int layoutResId, @Nullable List<BeanCellBBSListBase.BeanCellBBSList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCellBBSListBase.BeanCellBBSList item) {
        // Index 1 needs a layout that contains rating_bar; the fragment pairs index 1 with its
        // rated item layout.
        if (mIndex == 1) {
            RichTextView richTextView = (RichTextView) helper.getView(R.id.tv_title);
            richTextView.setText(item.getContent());

            StarBar view = (StarBar)helper.getView(R.id.rating_bar);
            // The star count is cast to float for the rating widget, and turning off clickable
            // leaves the bar display-only.
            view.setStarMark((float) item.getStar());
            view.setClickable(false);
            helper.setText(R.id.tv_displayName, item.getDisplayName());
            helper.setText(R.id.tv_createDate, item.getDateCreated());
            helper.setText(R.id.tv_isReply, "回复(" + item.getReplyCount() + ")");
        } else if (mIndex == 4) {
            RichTextView richTextView = (RichTextView) helper.getView(R.id.tv_title);
            richTextView.setText(item.getContent());
            helper.setText(R.id.tv_displayName, item.getDisplayName());
            helper.setText(R.id.tv_createDate, item.getDateCreated());
            // The reply-count text is written first and then overwritten when isAccept is 0 or 1;
            // any other value leaves the reply count showing.
            helper.setText(R.id.tv_isReply, "回复(" + item.getReplyCount() + ")");
            TextView view = (TextView) helper.getView(R.id.tv_isReply);
            if (item.getIsAccept() == 1) {
                view.setText("已采纳");
                view.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            } else if (item.getIsAccept() == 0) {
                view.setText("未采纳");
                view.setTextColor(mContext.getResources().getColor(R.color.font_color2));
            }

            // Marks tv_isReply as a clickable child of the row for the adapter's child-click
            // handling.
            helper.addOnClickListener(R.id.tv_isReply);
        } else {
            RichTextView richTextView = (RichTextView) helper.getView(R.id.tv_title);
            richTextView.setText(item.getContent());
            helper.setText(R.id.tv_displayName, item.getDisplayName());
            helper.setText(R.id.tv_createDate, item.getDateCreated());
            helper.setText(R.id.tv_isReply, "回复(" + item.getReplyCount() + ")");
        }
    }

    public int getmIndex() {
        return mIndex;
    }

    /**
     * Only rows bound after this call use the new style; rows already bound keep theirs until they
     * are rebound.
     */
    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }
}
