/*
 * Binds each forum block to one grid cell: convert fills the title view and a post-count label
 * from a single BeanForumDetail, while BaseAdapter supplies the list, paging and click handling.
 */
package com.rallevel.app_mooc.app.course.forum;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.discuss.BeanForum;

import java.util.List;

/**
 * 描述: 讨论区Adapter
 */
public class ForumAdapter extends BaseAdapter<BeanForum.BeanForumDetail, BaseViewHolder> {

    public ForumAdapter(int layoutResId, @Nullable List<BeanForum.BeanForumDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanForum.BeanForumDetail item) {
        helper.setText(R.id.iv_forum,item.getTitle());
        // The count is wrapped in the label, so a topicCount of 12 shows as "(发帖量:12)".
        helper.setText(R.id.tv_count,"(发帖量:"+item.getTopicCount()+")");
    }
}
