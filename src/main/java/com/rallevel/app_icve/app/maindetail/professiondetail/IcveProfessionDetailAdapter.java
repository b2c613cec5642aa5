/*
 * Binds one course item to each list row: the unit name and the title go into two text views, and
 * the cover string is loaded into an image view with Picasso.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;

import java.util.List;

public class IcveProfessionDetailAdapter extends BaseAdapter<BeanIcveAllCourseBase.BeanIcveAllCourse, BaseViewHolder> {

    public IcveProfessionDetailAdapter(int layoutResId, @Nullable List<BeanIcveAllCourseBase.BeanIcveAllCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanIcveAllCourseBase.BeanIcveAllCourse item) {
        helper.setText(R.id.tv_school_name, item.getUnitname());
        helper.setText(R.id.tv_title, item.getTitle());
        // Loading starts only for a non-empty cover. Otherwise the image view shows the
        // default cover. The same drawable serves as placeholder and error image.
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if (!TextUtils.isEmpty(item.getCover())) {
            Picasso.with(mContext)
                    .load(item.getCover())
                    .error(R.drawable.default_coursecover)
                    .placeholder(R.drawable.default_coursecover)
                    .into(ivCover);
        } else {
            // Rows are recycled, so a load started for an earlier item could still finish into
            // this view; cancelling it first stops that late image from replacing the default
            // cover set on the next line.
            Picasso.with(mContext).cancelRequest(ivCover);
            ivCover.setImageResource(R.drawable.default_coursecover);
        }
    }
}
