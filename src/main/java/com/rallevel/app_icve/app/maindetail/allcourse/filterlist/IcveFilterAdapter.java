/*
 * Shows a filter list in rows, putting each entry's project name in the row's title. The presenter
 * also puts its "all schools and enterprises" label in that field, so project lists and school
 * lists share the same field and row layout.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.filterlist;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveFilterBase;

import java.util.List;

public class IcveFilterAdapter extends BaseAdapter<BeanIcveFilterBase.BeanIcveFilter, BaseViewHolder> {
    /**
     * The data may be null; the fragment passes null here and only fills the list later through
     * setNewData or addData.
     */
    public IcveFilterAdapter(int layoutResId, @Nullable List<BeanIcveFilterBase.BeanIcveFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanIcveFilterBase.BeanIcveFilter item) {
        helper.setText(R.id.tv_title, item.getProjectName());
    }
}
