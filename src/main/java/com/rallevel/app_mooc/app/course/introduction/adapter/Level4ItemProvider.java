package com.rallevel.app_mooc.app.course.introduction.adapter;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.provider.BaseItemProvider;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;

/**
 *
 * 四级
 */
public class Level4ItemProvider extends BaseItemProvider<BeanMoocCourseDetail.CourseOutlineBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return OutlineAdapter.level4;
    }

    @Override
    public int layout() {
        return R.layout.item_directory_leaf2_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BeanMoocCourseDetail.CourseOutlineBean item, int i) {
        baseViewHolder.setText(R.id.tv_child_cell_title,item.getTitle().replaceAll("&nbsp;",""));
        // The resource type is shown as given, apart from removing "&nbsp;". An empty value gets
        // no fallback label here, unlike level 3.
        baseViewHolder.setText(R.id.tv_cell_type,item.getResourceType().replaceAll("&nbsp;",""));
        baseViewHolder.setVisible(R.id.iv_arrow,false);
    }
}
