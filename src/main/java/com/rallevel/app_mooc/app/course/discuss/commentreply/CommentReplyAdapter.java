/*
 * Binds each reply of a discussion topic into a list row: avatar, name, date, reply and vote
 * counts, attached file grid, content and like icon. Two flags set from outside, mIsCrateCourse
 * and isFabulous, decide whether hidden content is shown and how the like area and trash icon are
 * set. A like tap updates the row at once and passes a position to the registered
 * onItemClickListener, which sends the request. A trash tap is routed through addOnClickListener
 * to the host's child-click listener.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.nineGrid.HtmlView;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.course.discuss.CustomGoodView;
import com.rallevel.app_mooc.bean.discuss.BeanCommentReplyBase;
import com.rallevel.app_mooc.bean.discuss.BeanFileUrl;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyAdapter extends BaseAdapter<BeanCommentReplyBase.BeanCommentReplay, BaseViewHolder> {

    /**
     * Receives like taps; while it is null, tapping the like area does nothing at all, not even
     * the local count change.
     */
    private onItemClickListener mItemClickListener;


    public boolean mIsCrateCourse;//是不是创建者
    /**
     * Drives both the like area and whether own replies get a trash icon; stays false until
     * setFabulous is called.
     */
    private boolean isFabulous;//是不是点赞

    public CommentReplyAdapter(int layoutResId, @Nullable List<BeanCommentReplyBase.BeanCommentReplay> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every row bind, so each view state touched here is set in both branches, undoing
     * whatever a recycled holder showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeanCommentReplyBase.BeanCommentReplay item) {

        // A course creator always sees the full content, and their like area follows isFabulous.
        if (mIsCrateCourse) {
            if (isFabulous) {
                helper.setGone(R.id.fl_like, true);
            } else {
                helper.setGone(R.id.fl_like, false);
            }
            ((TextView) helper.getView(R.id.tv_content)).setMaxLines(Integer.MAX_VALUE);
            ((HtmlView) helper.getView(R.id.tv_content)).setText(TextUtils.isEmpty(item.getReplyContent()) ? " " : item.getReplyContent());
        } else {
            // Hidden replies (isHide 1) stay readable to their author; other readers get a fixed
            // placeholder text instead of the content.
            if (item.getIsHide() == 1) {
                if (item.isIsMine()) {
                    if (isFabulous) {
                        helper.setGone(R.id.fl_like, true);
                    } else {
                        helper.setGone(R.id.fl_like, false);
                    }
                    ((TextView) helper.getView(R.id.tv_content)).setMaxLines(Integer.MAX_VALUE);
                    ((HtmlView) helper.getView(R.id.tv_content)).setText(TextUtils.isEmpty(item.getReplyContent()) ? " " : item.getReplyContent());
                } else {
                    helper.setVisible(R.id.fl_like, false);
                    ((TextView) helper.getView(R.id.tv_content)).setMaxLines(Integer.MAX_VALUE);
                    ((TextView) helper.getView(R.id.tv_content)).setText("隐藏中....");
                }
            } else {
                if (isFabulous) {
                    helper.setGone(R.id.fl_like, true);
                } else {
                    helper.setGone(R.id.fl_like, false);
                }
                ((TextView) helper.getView(R.id.tv_content)).setMaxLines(Integer.MAX_VALUE);
                ((HtmlView) helper.getView(R.id.tv_content)).setText(TextUtils.isEmpty(item.getReplyContent()) ? " " : item.getReplyContent());
            }
        }
        helper.setText(R.id.tv_displayName, item.getReplayDisplayName());
        helper.setText(R.id.tv_dateCrate, DateTimeFormatUtil.stampToDateString(item.getReplyDateCreated(), "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_reply, " " + item.getReplyCount());
        helper.setText(R.id.tv_like, " " + item.getVotesCount());
        // An empty thumbnail loads nothing and shows the default avatar. Placeholder and error both
        // fall back to the default avatar.
        if (!TextUtils.isEmpty(item.getReplyThumbnail())) {
            Picasso.with(mContext).load(item.getReplyThumbnail())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into(helper.<ImageView>getView(R.id.iv_profile));
        } else {
            // Cancelling matters because holders are recycled: a load still pending for an earlier
            // row would otherwise overwrite the default avatar.
            Picasso.with(mContext).cancelRequest(helper.<ImageView>getView(R.id.iv_profile));
            helper.setImageResource(R.id.iv_profile, R.drawable.defult_avatar);
        }

        // Only the docSrc of each attachment reaches the grid; a null or empty list skips building
        // it and passes false to setGone instead.
        if (item.getUrlList() != null && item.getUrlList().size() > 0) {
            List<String> list = new ArrayList<>();
            for (BeanFileUrl beanFileUrl : item.getUrlList()) {
                list.add(beanFileUrl.getDocSrc());
            }
            ((NineGridTestLayout) helper.getView(R.id.ll_file)).setUrlList(list);
            helper.setGone(R.id.ll_file, true);
        } else {
            helper.setGone(R.id.ll_file, false);
        }

        // isVotes 1 shows ic_svg_like and any other value ic_svg_like_press; the click handler
        // below and the fragment's likeSuccess also treat 1 as the state in which a tap adds a
        // vote.
        if (item.getIsVotes() == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.ic_svg_like);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.ic_svg_like_press);
        }

        // A new CustomGoodView is made on every bind and captured by the handler below, which sets
        // its text to +1 or -1 and shows it over the like icon.
        final CustomGoodView view = new CustomGoodView(mContext);

        helper.getView(R.id.fl_like).setOnClickListener(v -> {
            if (mItemClickListener != null) {
                helper.getView(R.id.fl_like).setEnabled(false);
                // Passes the adapter position minus one; the fragment's likeSuccess adds the one
                // back when it calls notifyItemChanged.
                mItemClickListener.onItemClick(helper.getAdapterPosition() - 1);
                if (item.getIsVotes() != 1) {
                    view.setText("-1");
                    helper.setImageResource(R.id.iv_like, R.drawable.ic_svg_like);
                    view.show(helper.getView(R.id.iv_like));
                    // The shown count never goes below zero: 3 votes display " 2", while 0 votes
                    // stay " 0". The item itself is not changed here.
                    if (item.getVotesCount() != 0) {
                        helper.setText(R.id.tv_like, " " + (item.getVotesCount() - 1));
                    } else {
                        helper.setText(R.id.tv_like, " " + item.getVotesCount());
                    }
                } else {
                    helper.setImageResource(R.id.iv_like, R.drawable.ic_svg_like_press);
                    view.setText("+1");
                    view.show(helper.getView(R.id.iv_like));
                    helper.setText(R.id.tv_like, " " + (item.getVotesCount() + 1));
                }
                helper.getView(R.id.fl_like).setEnabled(true);
            }
        });

        // The trash icon appears only when isFabulous is true and the reply is the reader's own;
        // its tap goes to the child-click listener the host registers.
        if (isFabulous) {
            if (item.isIsMine()) {
                helper.setVisible(R.id.iv_trash, true);
                helper.addOnClickListener(R.id.iv_trash);
            } else {
                helper.setVisible(R.id.iv_trash, false);
            }
        }else {
            helper.setVisible(R.id.iv_trash, false);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClick(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public boolean ismIsCrateCourse() {
        return mIsCrateCourse;
    }

    /**
     * Read in convert, so a change reaches only rows bound after the call, such as those from the
     * next setNewData.
     */
    public void setmIsCrateCourse(boolean mIsCrateCourse) {
        this.mIsCrateCourse = mIsCrateCourse;
    }

    public boolean isFabulous() {
        return isFabulous;
    }

    public void setFabulous(boolean fabulous) {
        isFabulous = fabulous;
    }
}
