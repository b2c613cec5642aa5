/*
 * Binds the home screen's sectioned list. convert fills a course card with its title, school name
 * and cover. convertHead fills a section title and registers fl_header for child clicks, which
 * IcveFragment uses to open the full course list.
 */
package com.rallevel.app_icve.app.main;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseSectionQuickAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.bean.BeanIcveHomeCourse;
import com.rallevel.app_icve.bean.MySection;

import java.util.List;

public class IcveAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public IcveAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        BeanIcveHomeCourse course = item.t;
        helper.setText(R.id.tv_course_name, course.getTitle());
        helper.setText(R.id.tv_school_name, course.getUnitName());
        // An empty cover URL skips loading and clears the cover laid over the default one.
        if (!TextUtils.isEmpty(course.getCover())) {
            // Loads the image into im_cover and gives Picasso a SimpleTarget built on iv_cover as
            // the load callback.
            Picasso.with(mContext).load(course.getCover()).into((ImageView) helper.getView(R.id.im_cover),
                    new SimpleTarget((ImageView) helper.getView(R.id.iv_cover)));
        } else {
            // Cancelling first stops a request from an earlier bind of this recycled row from
            // filling the cover later.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.im_cover));
            ((ImageView) helper.getView(R.id.im_cover)).setImageDrawable(null);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.addOnClickListener(R.id.fl_header);
        helper.setText(R.id.tv_type, item.header);
    }
}
