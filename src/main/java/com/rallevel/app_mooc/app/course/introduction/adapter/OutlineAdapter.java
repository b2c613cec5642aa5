/*
 * Shows course outline entries as one flat list, where each entry's design level picks one of four
 * registered item providers, each with its own layout. The constructor passes the initial data to
 * the superclass and then calls finishInitialize.
 */
package com.rallevel.app_mooc.app.course.introduction.adapter;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.MultipleItemRvAdapter;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;

import java.util.List;

/**
 *
 * 课程大纲正纲
 */
public class OutlineAdapter extends MultipleItemRvAdapter<BeanMoocCourseDetail.CourseOutlineBean, BaseViewHolder> {
    /**
     * View type ids; each equals the design level value that selects it. For example, an entry
     * with level 3 is drawn by Level3ItemProvider.
     */
    public static int level1 = 1;
    public static int level2 = 2;
    public static int level3 = 3;
    public static int level4 = 4;
    public OutlineAdapter(@Nullable List<BeanMoocCourseDetail.CourseOutlineBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(BeanMoocCourseDetail.CourseOutlineBean courseOutlineBean) {
        // The design level is returned as the view type without any mapping, so 2 picks
        // Level2ItemProvider. Only the values 1 to 4 have registered providers.
        return courseOutlineBean.getDesignLevel();
    }

    @Override
    public void registerItemProvider() {
        // Registers one provider per level; each provider's viewType() links it to the matching
        // value above.
        mProviderDelegate.registerProvider(new Level1ItemProvider());
        mProviderDelegate.registerProvider(new Level2ItemProvider());
        mProviderDelegate.registerProvider(new Level3ItemProvider());
        mProviderDelegate.registerProvider(new Level4ItemProvider());
    }
}
