/*
 * Binds one comment record to a recycled list row. It picks the title text and the delete button's
 * visibility from the hidden flag and ownership, then fills in name and date. It also shows a
 * reply counter and a read-only star bar, depending on the post type and the star value. The post
 * type is held on the adapter and must be set before rows are bound; the fragment sets it on every
 * successful load.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledCommentBase;
import com.seltavex.compentservice.widget.RichTextView;
import com.seltavex.compentservice.widget.StarBar;

import java.util.List;

public class CellCommentAdapter extends BaseAdapter<BeanCelledCommentBase.BeanCelledComment, BaseViewHolder> {
    /**
     * Post type shared by all rows; the value 4 hides the reply counter. It stays 0 until setdType
     * is called.
     */
    private int dType;

    public CellCommentAdapter(int layoutResId, @Nullable List<BeanCelledCommentBase.BeanCelledComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCelledCommentBase.BeanCelledComment item) {
        // Only 1 counts as hidden; any other value takes the public branch below. Each branch sets
        // the delete button's visibility explicitly, so a recycled row never keeps the button from
        // an earlier item.
        if (item.getIsHide() == 1) {
//            若是隐藏发布且为自己发布时，显示内容和删除按钮
            if (item.isIsMine()) {
                ((RichTextView) helper.getView(R.id.tv_title)).setText(item.getContent());
                helper.setVisible(R.id.tv_isDelete, true);
                // Registering the child click routes taps on the delete button to the fragment's
                // item-child listener, and this is done only for the user's own comments.
                helper.addOnClickListener(R.id.tv_isDelete);
            } else {
                helper.setText(R.id.tv_title, "隐藏中....");
                helper.setVisible(R.id.tv_isDelete, false);
            }
        } else {
//            若是公开发布且为自己发布时，显示删除按钮
            if (item.isIsMine()) {
                ((RichTextView) helper.getView(R.id.tv_title)).setText(item.getContent());
                helper.setVisible(R.id.tv_isDelete, true);
                helper.addOnClickListener(R.id.tv_isDelete);
            }
//            若是公开发布且不为自己发布时，不显示删除按钮
            else {
                ((RichTextView) helper.getView(R.id.tv_title)).setText(item.getContent());
                helper.setVisible(R.id.tv_isDelete, false);
            }
        }
        helper.setText(R.id.tv_displayName, item.getDisplayName());
        helper.setText(R.id.tv_createDate, item.getDatecreated());
        if (dType == 4) {
            helper.setVisible(R.id.tv_isReply, false);
        } else {
            helper.setVisible(R.id.tv_isReply, true);
            // Example: a comment with 3 child replies shows 回复(3).
            helper.setText(R.id.tv_isReply, "回复(" + item.getChildCount() + ")");
        }

        // A star value of 0 hides the bar. Any other value is shown on a bar made non-clickable,
        // so the rating cannot be changed by tapping the row.
        if (item.getStar() == 0) {
            helper.setVisible(R.id.rating_bar, false);
        } else {
            helper.setVisible(R.id.rating_bar, true);
            StarBar starBarView = helper.getView(R.id.rating_bar);
            starBarView.setStarMark(item.getStar());
            starBarView.setClickable(false);
        }
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }
}
