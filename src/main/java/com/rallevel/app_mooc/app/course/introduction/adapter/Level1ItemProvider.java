package com.rallevel.app_mooc.app.course.introduction.adapter;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.provider.BaseItemProvider;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;

/**
 *
 * 一级目录item provider
 */
public class Level1ItemProvider extends BaseItemProvider<BeanMoocCourseDetail.CourseOutlineBean,BaseViewHolder>{

    @Override
    public int viewType() {
        return OutlineAdapter.level1;
    }

    @Override
    public int layout() {
        return R.layout.item_directory_parent_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BeanMoocCourseDetail.CourseOutlineBean item, int i) {
        // Literal "&nbsp;" entities are removed without putting a space in their place. For
        // example, "Unit&nbsp;1" is shown as "Unit1".
        baseViewHolder.setText(R.id.tv_cell_title,item.getTitle().replaceAll("&nbsp;",""));
        // The arrow is hidden on every outline row.
        baseViewHolder.setVisible(R.id.iv_arrow,false);
    }
}
