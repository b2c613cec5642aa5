/*
 * Renders each filter item as one title chosen by a priority chain over its name fields. The first
 * matching branch wins: open-class name when course name and open-class name are both present,
 * then course name, class name, teacher course name, open-class name and name. If every name is
 * empty nothing is set, and the title keeps its previous text.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;

import java.util.List;

public class FilterListAdapter extends BaseAdapter<BeanFilterBase.BeanFilterClass, BaseViewHolder> {

    public FilterListAdapter(int layoutResId, @Nullable List<BeanFilterBase.BeanFilterClass> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanFilterBase.BeanFilterClass item) {
        // Example: courseName "Math" with openClassName "A1" shows "A1", while courseName "Math"
        // alone shows "Math".
        if (!TextUtils.isEmpty(item.getCourseName()) && !TextUtils.isEmpty(item.getOpenClassName())) {
            helper.setText(R.id.tv_title, item.getOpenClassName());
        } else if (!TextUtils.isEmpty(item.getCourseName())) {
            helper.setText(R.id.tv_title, item.getCourseName());
        } else if (!TextUtils.isEmpty(item.getClassName())) {
            helper.setText(R.id.tv_title, item.getClassName());
        } else if (!TextUtils.isEmpty(item.getTeaCourseName())) {
            helper.setText(R.id.tv_title, item.getTeaCourseName());
        } else if (!TextUtils.isEmpty(item.getOpenClassName())) {
            helper.setText(R.id.tv_title, item.getOpenClassName());
        } else if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, item.getName());
        }
    }
}
