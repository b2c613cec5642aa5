/*
 * Binds each message bean to one row of the message list. The row shows a creation time or date,
 * the title and body text, an unread marker, a homework or exam badge and a checkbox. Clicks on
 * that checkbox are reported to the host fragment as child clicks.
 */
package com.rallevel.usercenter.app.message.messagetype;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.app.message.bean.BeanMessageBase;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter<BeanMessageBase.BeanMessage, BaseViewHolder> {

    public MessageAdapter(int layout, @Nullable List<BeanMessageBase.BeanMessage> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanMessageBase.BeanMessage item) {
        //当前时间
        String now_date = DateTimeFormatUtil.currentDateTime("yyyy-MM-dd");
        //创建时间
        String createdate = DateTimeFormatUtil.stampToDateString(item.getDatecreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // Both strings use the day-only pattern, so they are equal only when the message was
        // created today; then just HH:mm is shown, and otherwise just the yyyy-MM-dd day.
        if (now_date.compareTo(createdate) == 0) {
            //如果创建日期是当前日期，则只显示时间
            helper.setText(R.id.tv_home_date, DateTimeFormatUtil.stampToDateString(item.getDatecreated(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            helper.setText(R.id.tv_home_date, DateTimeFormatUtil.stampToDateString(item.getDatecreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        helper.setChecked(R.id.checkbox, item.isChecked());
        // The checkbox's visibility follows isShowCheckBox, which the fragment turns on for every
        // loaded row on a long press.
        helper.setGone(R.id.checkbox, item.isShowCheckBox());
        helper.setText(R.id.tv_message_news_content, item.getHwOrExamTitle());
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_home_content, "暂无消息");
        } else {
            helper.setText(R.id.tv_home_content, item.getContent());
        }

        // Only 0 and 1 are handled, so any other isRead value leaves the marker as the recycled
        // row last had it.
        if (item.getIsRead() == 0) {
            helper.setVisible(R.id.tv_home_count, true);
        } else if (item.getIsRead() == 1) {
            helper.setVisible(R.id.tv_home_count, false);
        }

        // Only newsType 1 gets the homework badge and background; every other value, 2 included,
        // gets the exam ones.
        if (item.getNewsType() == 1) {
            helper.setText(R.id.tv_home_type, "作");
            helper.setBackgroundRes(R.id.tv_home_type, R.drawable.layer_message_home_bg);
        } else {
            helper.setBackgroundRes(R.id.tv_home_type, R.drawable.layer_message_exam_bg);
            helper.setText(R.id.tv_home_type, "考");
        }
        // Registering the checkbox here is what lets the fragment's item-child listener toggle the
        // bean's checked flag.
        helper.addOnClickListener(R.id.checkbox);
    }
}
