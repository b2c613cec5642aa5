/*
 * Renders level-3 outline entries with the leaf layout, showing the cleaned title beside a type
 * label. Unlike level 2, it also fills tv_cell_type from the entry's resource type.
 */
package com.rallevel.app_mooc.app.course.introduction.adapter;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.provider.BaseItemProvider;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;

/**
 *
 * 三级
 */
public class Level3ItemProvider extends BaseItemProvider<BeanMoocCourseDetail.CourseOutlineBean,BaseViewHolder> {

    @Override
    public int viewType() {
        // Selected for entries whose getDesignLevel() is 3.
        return OutlineAdapter.level3;
    }

    @Override
    public int layout() {
        return R.layout.item_directory_leaf_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BeanMoocCourseDetail.CourseOutlineBean item, int i) {
        // The title goes to tv_child_cell_title, the same id level 2 uses. The type label is set
        // separately below.
        baseViewHolder.setText(R.id.tv_child_cell_title,item.getTitle().replaceAll("&nbsp;",""));
        // An empty resource type is shown as the label "子节点". Otherwise the type is shown with
        // "&nbsp;" removed.
        if (item.getResourceType().isEmpty()){
            baseViewHolder.setText(R.id.tv_cell_type,"子节点");
        }else {
            baseViewHolder.setText(R.id.tv_cell_type,item.getResourceType().replaceAll("&nbsp;",""));
        }
        // The arrow stays hidden for every level-3 row, as at the other levels.
        baseViewHolder.setVisible(R.id.iv_arrow,false);
    }
}
