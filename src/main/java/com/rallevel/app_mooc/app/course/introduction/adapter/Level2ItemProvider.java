/*
 * Renders outline entries whose design level is 2 using the child layout. Each row shows the
 * cleaned title and hides the arrow icon.
 */
package com.rallevel.app_mooc.app.course.introduction.adapter;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.provider.BaseItemProvider;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;

/**
 *
 * 二级
 */
public class Level2ItemProvider extends  BaseItemProvider<BeanMoocCourseDetail.CourseOutlineBean,BaseViewHolder>{

    @Override
    public int viewType() {
        // OutlineAdapter returns getDesignLevel() as the view type, so entries with level 2 are
        // drawn by this provider.
        return OutlineAdapter.level2;
    }

    @Override
    public int layout() {
        return R.layout.item_directory_child_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BeanMoocCourseDetail.CourseOutlineBean item, int i) {
        // The title is cleaned of "&nbsp;" just as at level 1.
        baseViewHolder.setText(R.id.tv_child_cell_title,item.getTitle().replaceAll("&nbsp;",""));
        // The arrow is hidden for every level-2 row, regardless of the entry's data.
        baseViewHolder.setVisible(R.id.iv_arrow,false);
    }
}
