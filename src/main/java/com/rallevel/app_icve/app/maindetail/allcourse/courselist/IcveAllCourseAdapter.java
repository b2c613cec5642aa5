/*
 * Binds each course entry to a list row. It writes the unit name and title into two text views and
 * fills the cover image view, loading the cover URL with Picasso or falling back to a bundled
 * default drawable.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.courselist;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.main.SimpleTarget;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;

import java.util.List;

public class IcveAllCourseAdapter extends BaseAdapter<BeanIcveAllCourseBase.BeanIcveAllCourse, BaseViewHolder> {
    public IcveAllCourseAdapter(int layoutResId, @Nullable List<BeanIcveAllCourseBase.BeanIcveAllCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanIcveAllCourseBase.BeanIcveAllCourse item) {
        helper.setText(R.id.tv_school_name,item.getUnitname())
                .setText(R.id.tv_title,item.getTitle());
        // The image is requested only when a cover URL is present. A null or empty cover shows
        // the default cover.
        if(!TextUtils.isEmpty(item.getCover())){

                // Picasso loads the image asynchronously. The SimpleTarget built around the same
                // ImageView is passed as the completion callback of into(ImageView, Callback).
                Picasso.with(mContext)
                        .load(item.getCover())
                        .into((ImageView) helper.getView(R.id.iv_cover), new SimpleTarget((ImageView) (helper.getView(R.id.iv_cover))));
        } else {
            // Rows are recycled, so a Picasso load still pending for an earlier item could later
            // overwrite this view. Cancelling it first keeps the default cover in place.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_cover));
            ((ImageView) helper.getView(R.id.iv_cover)).setImageResource(R.drawable.default_coursecover);
        }
    }
                    }
