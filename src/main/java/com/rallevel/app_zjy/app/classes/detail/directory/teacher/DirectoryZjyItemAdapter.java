/*
 * Renders a course directory as an expandable multi-level list. Each entry's item type picks one
 * of four row layouts, and convert fills the row from the matching bean: module, topic, cell or
 * cell child node. The first three levels show a down or right arrow from their expanded state and
 * register their frame as a child click target. selectItem toggles that state by expanding or
 * collapsing at the tapped adapter position. A host can also register an onItemSelectListener,
 * whose callbacks take a module or a topic.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.teacher;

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
 * 目录列表 adapter
 *
 */
public class DirectoryZjyItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type values are matched against each entity's item type. The constructor maps each
     * value to a layout, and convert casts the item by the same value, so an entity reporting the
     * wrong type would fail the cast.
     */
    public static final int PARENT_CELL = 0;//一级课程
    public static final int CHILD_CELL = 1; //二级课程
    public static final int LEAF_CELL = 2;  //没有子集
    public static final int LEAF2_CELL = 3;  //没有子集

    private onItemSelectListener mSelectListener;

    public DirectoryZjyItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(PARENT_CELL, R.layout.item_directory_parent_layout);
        addItemType(CHILD_CELL, R.layout.item_directory_child_layout);
        addItemType(LEAF_CELL, R.layout.item_directory_leaf_layout);
        addItemType(LEAF2_CELL, R.layout.item_directory_leaf2_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The switch goes by the holder's view type, and an unknown type leaves the row's views
        // untouched.
        switch (holder.getItemViewType()) {
            case PARENT_CELL:
                BeanModuleBase.BeanModule module = (BeanModuleBase.BeanModule) item;
                holder.setText(R.id.tv_cell_title, module.getModuleName());
                // The module frame becomes a child click target, so a tap reaches the adapter's
                // child-click listener rather than the item click listener.
                holder.addOnClickListener(R.id.fl_module);
                // Down arrow means expanded, right arrow collapsed. The image is set in both
                // branches because a recycled holder may still show the other state.
                if (module.isExpanded()) {
                    holder.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    holder.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case CHILD_CELL:
                BeanTopicBase.BeanTopic topic = (BeanTopicBase.BeanTopic) item;
                holder.setText(R.id.tv_child_cell_title, topic.getTopicName());
                holder.addOnClickListener(R.id.fl_topic);
                if (topic.isExpanded()) {
                    holder.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    holder.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case LEAF_CELL:
                BeanCellBase.BeanCell cell = (BeanCellBase.BeanCell) item;
                // Leaf cells reuse the child title view id and add a category label. Like the
                // levels above, they carry an expanded state for their own child nodes.
                holder.setText(R.id.tv_child_cell_title, cell.getCellName());
                holder.setText(R.id.tv_cell_type, cell.getCategoryName());
                holder.addOnClickListener(R.id.fl_cell);
                if (cell.isExpanded()) {
                    holder.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    holder.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case LEAF2_CELL:
                // The deepest level has no arrow and no expanded state; it only shows name and
                // category and exposes its frame as a click target.
                BeanCellChildNode cellChild = (BeanCellChildNode) item;
                holder.setText(R.id.tv_child_cell_title, cellChild.getCellName());
                holder.setText(R.id.tv_cell_type, cellChild.getCategoryName());
                holder.addOnClickListener(R.id.fl_child_cell);
                break;
            default:
                break;

        }
    }

    /**
     * 目录的点击，收缩
     *
     * @param item
     * @param position
     */
    public void selectItem(AbstractExpandableItem item, int position) {
        // Position must be the item's current index in the flattened list, because expand and
        // collapse insert or remove its children right after it; true animates the change.
        if (item.isExpanded()) {
            collapse(position, true);
        } else {
            expand(position, true);
        }
    }

    public void setOnItemSelectListener(onItemSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    /**
     * Callback contract for module and topic taps; convert only registers click targets, so
     * whoever handles those clicks decides when to call it.
     */
    public interface onItemSelectListener {
        void onModuleClick(BeanModuleBase.BeanModule module);

        void onTopicClick(BeanTopicBase.BeanTopic topic);
    }
}
