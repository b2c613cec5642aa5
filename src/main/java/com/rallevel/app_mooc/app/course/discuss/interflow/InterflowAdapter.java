/*
 * Fills each reply row of a discussion list with its background shade, author, date, attached-file
 * grid, reply count, HTML content and avatar. It also decides whether the trash icon shows and
 * takes clicks. Four public flags steer the shading and delete rules, and they are read on every
 * bind. A change to a flag therefore shows only in rows bound after it. Most branches set a view's
 * state both ways because row views can be reused.
 */
package com.rallevel.app_mooc.app.course.discuss.interflow;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.nineGrid.HtmlView;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.discuss.BeanFileUrl;
import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class InterflowAdapter extends BaseAdapter<BeanTopicReplyBase.BeanTopicReply,BaseViewHolder> {
    public boolean mIsCourseDiscuss;  //课程讨论
    public boolean mIsCrateCourse;    //是否是创建课程
    public boolean isEssenceTopic;    //是否是精华主题下的精华回复
    /**
     * Stored as an int; only the value 1 enables the delete-all branch in convert.
     */
    public int IsDeleteAll;      //是否可以删除所有
    public InterflowAdapter(int layoutResId, @Nullable List<BeanTopicReplyBase.BeanTopicReply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanTopicReplyBase.BeanTopicReply item) {
        // Course-discussion rows outside the current topic get light gray; every other row is set
        // to white, so a reused row loses an earlier shade.
        if (mIsCourseDiscuss&&!item.isNowTopic()){
            helper.setBackgroundColor(R.id.ll_mooc_discuss, mContext.getResources().getColor(R.color.ltgray));
        }else {
            helper.setBackgroundColor(R.id.ll_mooc_discuss, mContext.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.tv_displayName,item.getDisplayName());
        helper.setText(R.id.tv_dateCrate, DateTimeFormatUtil.stampToDateString(item.getDateCreated(),"yyyy年MM月dd日 HH:mm","yyyy-MM-dd HH:mm"));
        // Only each file's docSrc is passed to the grid; two attached files give it a two-entry
        // string list.
        if (item.getUrlList() != null && item.getUrlList().size() > 0) {
            List<String> urllist = new ArrayList<>();
            for (BeanFileUrl beanFileUrl : item.getUrlList()) {
                urllist.add(beanFileUrl.getDocSrc());
            }
            // The grid gets true when files exist and false otherwise. The else-if test is the
            // exact negation of this if, so one of the two always runs.
            helper.setGone(R.id.ll_file, true);
            ((NineGridTestLayout)helper.getView(R.id.ll_file)).setUrlList(urllist);
        } else if (item.getUrlList() == null || item.getUrlList().size() <= 0) {
            helper.setGone(R.id.ll_file, false);
        }
        //回复数
        helper.setText(R.id.tv_reply, "(" + item.getReplyCount() + ")");
        // In an essence topic, getIsTransferEssence decides delete rights. A value of 1 shows the
        // trash only when IsDeleteAll is 1. A value of 0 shows it only when mIsCrateCourse is set
        // and the reply is the user's own.
        if (isEssenceTopic){  //是否是精华帖子下的评论
            if (item.getIsTransferEssence()==1){  //是精华才设置删除
                if (IsDeleteAll==1) {  //是否有删除所有的权限
                    helper.setVisible(R.id.iv_trash, true);
                    helper.addOnClickListener(R.id.iv_trash);
                }else {
                    helper.setVisible(R.id.iv_trash, false);
                }
            }
            if (item.getIsTransferEssence()==0){  //是否是源的评论
                //判断是不是自己的评论
                if (mIsCrateCourse&&item.isIsMine()){
                    helper.setVisible(R.id.iv_trash, true);
                    helper.addOnClickListener(R.id.iv_trash);
                }else {
                    helper.setVisible(R.id.iv_trash, false);
                }
            }
        }else {
            // Outside essence topics, the trash shows only on the user's own replies.
            if (item.isIsMine()){
                helper.setVisible(R.id.iv_trash, true);
                helper.addOnClickListener(R.id.iv_trash);
            }else {
                helper.setVisible(R.id.iv_trash, false);
            }
        }
        HtmlView tvContent = helper.getView(R.id.tv_content);
        // The reply's title field is what fills the HTML content view.
        tvContent.setText(item.getTitle());

        // The avatar loads only for a non-empty thumbnail. Otherwise the image view shows the
        // default avatar.
        ImageView ivProfile = helper.getView(R.id.iv_profile);
        if(!TextUtils.isEmpty(item.getThumbnail()))
            Picasso.with(mContext).load(item.getThumbnail()).
                    error(R.drawable.defult_avatar).
                    placeholder(R.drawable.defult_avatar).
                    into(ivProfile);
        else {
            // Cancelling first keeps a pending load from the row's previous item from replacing
            // the default avatar.
            Picasso.with(mContext).cancelRequest(ivProfile);
            ivProfile.setImageResource(R.drawable.defult_avatar);
        }

    }

    public int getIsDeleteAll() {
        return IsDeleteAll;
    }
    /**
     * 课程讨论界面
     */
    public void setmIsCourseDiscuss(boolean mIsCourseDiscuss) {
        this.mIsCourseDiscuss = mIsCourseDiscuss;
    }

    public void setmIsCrateCourse(boolean mIsCrateCourse) {
        this.mIsCrateCourse = mIsCrateCourse;
    }

    public boolean isEssenceTopic() {
        return isEssenceTopic;
    }

    public boolean ismIsCourseDiscuss() {
        return mIsCourseDiscuss;
    }

    public boolean ismIsCrateCourse() {
        return mIsCrateCourse;
    }

    public void setEssenceTopic(boolean essenceTopic) {
        isEssenceTopic = essenceTopic;
    }

    public void setIsDeleteAll(int isDeleteAll) {
        IsDeleteAll = isDeleteAll;
    }
}
