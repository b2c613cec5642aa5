/*
 * Binds each announcement to a list row: the title and creation date go straight into their text
 * views, and the numeric importance level picks one of three fixed labels.
 */
package com.rallevel.app_mooc.app.course.announcement;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.BeanAnnouncement;

import java.util.List;

public class AnnouncementAdapter extends BaseAdapter<BeanAnnouncement, BaseViewHolder> {

    public AnnouncementAdapter(int layoutResId, @Nullable List<BeanAnnouncement> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanAnnouncement item) {
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_date, item.getDateCreated());
        // Only levels 2 and 1 have their own labels; any other value, including 0 or a negative
        // number, falls through to the ordinary label.
        if (item.getImportantLevel() == 2) {
            helper.setText(R.id.tv_importantLevel, "重要级别:重要");
        } else if (item.getImportantLevel() == 1) {
            helper.setText(R.id.tv_importantLevel, "重要级别:中等");
        } else {
            helper.setText(R.id.tv_importantLevel, "重要级别:普通");
        }
    }
}
