/*
 * Renders a four-level course directory (module, topic, cell, child cell) as one flat RecyclerView
 * list with a different row layout per level. The constructor registers a layout for each item
 * type, and convert picks the binding branch from the row's view type, casting the item to the
 * bean class for that level. Rows for the first three levels show an arrow that reflects the
 * item's expanded state. Cell and child-cell rows also style their category label by a visibility
 * flag. Tapping a row's container view is reported through child-click listeners, and callers use
 * selectItem to toggle a row open or closed once its children are in place.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.student;

import android.support.v4.content.ContextCompat;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellChildNode;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;

import java.util.List;

/**
 * The numeric type constants below double as view types, so each list entity's item type must be
 * one of them for convert to cast it correctly.
 */
public class DirectoryZjyItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
                    BaseViewHolder> {

    //一级目录
    public static final int PARENT_CELL = 0;

    //二级目录
    public static final int CHILD_CELL = 1;

    //三级目录
    public static final int LEAF_CELL = 2;

    //四级目录
    public static final int LEAF2_CELL = 3;

    /**
     * The data list may be null here; rows arrive later through the base adapter.
     */
    public DirectoryZjyItemAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(PARENT_CELL,R.layout.item_directory_parent_layout);
        addItemType(CHILD_CELL,R.layout.item_directory_child_layout);
        addItemType(LEAF_CELL,R.layout.item_directory_leaf_layout);
        addItemType(LEAF2_CELL, R.layout.item_directory_leaf2_layout);


    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An item whose view type is not one of the four constants matches no case and is left
        // unbound.
        switch (helper.getItemViewType()) {
            case PARENT_CELL:
                final BeanModuleBase.BeanModule beanModule = (BeanModuleBase.BeanModule) item;
                helper.setText(R.id.tv_cell_title, beanModule.getModuleName());

                // Clicks on fl_module are delivered to the fragment's OnItemChildClickListener,
                // which decides whether to load topics or just toggle.
                helper.addOnClickListener(R.id.fl_module);

                // The arrow has to be reset in both branches because view holders are recycled and
                // would otherwise keep the previous row's arrow.
                if (beanModule.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources()
                            .getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources()
                            .getDrawable(R.drawable.ic_svg_right_arrow));
                }

                break;
            case CHILD_CELL:
                final BeanTopicBase.BeanTopic beanTopic = (BeanTopicBase.BeanTopic) item;
                helper.setText(R.id.tv_child_cell_title, beanTopic.getTopicName());

                helper.addOnClickListener(R.id.fl_topic);

                if (beanTopic.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources()
                            .getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources()
                            .getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case LEAF_CELL:
                final BeanCellBase.BeanCell beanCell = (BeanCellBase.BeanCell) item;
                helper.setText(R.id.tv_child_cell_title, beanCell.getCellName());
                helper.setText(R.id.tv_cell_type, beanCell.getCategoryName());

                helper.addOnClickListener(R.id.fl_cell);

                if (beanCell.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources()
                            .getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources()
                            .getDrawable(R.drawable.ic_svg_right_arrow));
                }

                // A flag value of 1 gets the filled "study" background with white text; any other
                // value, including 0, gets the alternate background with mainColor text.
                if (beanCell.getIsStuSeeCell() == 1) {

                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_study);
                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext,
                            R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);

                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext,
                            R.color.mainColor));
                }

                break;
            // Child-cell rows are the deepest level, so they bind no expand arrow.
            case LEAF2_CELL:
                final BeanCellChildNode beanCellChildNode = (BeanCellChildNode) item;
                helper.setText(R.id.tv_child_cell_title, beanCellChildNode.getCellName());
                helper.setText(R.id.tv_cell_type, beanCellChildNode.getCategoryName());

                helper.addOnClickListener(R.id.fl_child_cell);

                if (beanCellChildNode.getIsStuSeeCell() == 1) {

                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_study);
                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext,
                            R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);

                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext,
                            R.color.mainColor));
                }
                break;
        }
    }

    /**
     * Flips the row at position: expanded rows collapse and collapsed rows expand, both with
     * animation, so position must be the row's current adapter index.
     */
    public void selectItem(final AbstractExpandableItem item, int position) {
        if (item.isExpanded()) {
            collapse(position,true);
        } else {
            expand(position,true);
        }
    }
}
