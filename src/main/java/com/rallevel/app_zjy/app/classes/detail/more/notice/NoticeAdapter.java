/*
 * Binds each notice to a list row: the title, content and creation date go into text views, and a
 * marker view is shown or hidden for each row.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.seltavex.compentservice.constant.Constant;

import java.util.List;

public class NoticeAdapter extends BaseAdapter<BeanNoticeBase.BeanNotice, BaseViewHolder> {

    public NoticeAdapter(int layoutResId, @Nullable List<BeanNoticeBase.BeanNotice> data) {
        super(layoutResId, data);
    }

    /**
     * Called each time a row is bound. Rows are recycled, so every view, including the marker's
     * visibility, is set on every call rather than only when it changes.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeanNoticeBase.BeanNotice item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, item.getDateCreated());


        // Marker shown only when IsSee is 2 and the current role is 1
        helper.setVisible(R.id.iv_point, item.getIsSee() == 2 && Constant.getRole() == 1);
    }
}
