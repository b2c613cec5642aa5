/*
 * Renders an expandable two-level list in which group rows (type PARENT_CELL) head the student
 * rows (type CHILD_CELL) of that group, and each type inflates its own layout. The item view type
 * chosen by the base adapter decides which cast and binding branch convert takes. Tapping a whole
 * group row toggles its expansion through selectItem. The tv_setting view in both row types is
 * only registered as a child-click target, so the listener set by the owning screen decides what a
 * tap does.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupDetail;

import java.util.List;

public class GroupInfoListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each entity in the data list must report one of these two types, because convert casts
     * purely on the view type.
     */
    public static final int PARENT_CELL = 0;
    public static final int CHILD_CELL = 1;

    public GroupInfoListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(PARENT_CELL, R.layout.item_group_parent_layout);
        addItemType(CHILD_CELL, R.layout.item_group_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case PARENT_CELL:
                // Any item reported as PARENT_CELL is assumed to be a BeanGroup; any other class
                // here throws ClassCastException.
                final BeanGroupBase.BeanGroup group= (BeanGroupBase.BeanGroup) item;
                holder.setText(R.id.tv_cell_title,"小组名称："+group.getGroupName());
               if (group.isExpanded()){
                   holder.setImageDrawable(R.id.iv_arrow,mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
               }else {
                   holder.setImageDrawable(R.id.iv_arrow,mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
               }
                holder.addOnClickListener(R.id.tv_setting);
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after groups above have expanded or collapsed.
                holder.itemView.setOnClickListener(v -> selectItem(group,holder.getLayoutPosition()));
                break;
            case CHILD_CELL:
                BeanGroupDetail detail= (BeanGroupDetail) item;
                // A score of -1 marks a returned submission, so the row shows a returned label
                // instead of a number; a score of 0 still prints as a score.
                if (detail.getStuScore()==-1){
                    holder.setText(R.id.tv_child_cell_title,detail.getStuName()+" 退回");
                }else {
                    holder.setText(R.id.tv_child_cell_title,detail.getStuName()+" 得分："+detail.getStuScore());
                }
                holder.addOnClickListener(R.id.tv_setting);
                break;
        }
    }
    /**
     * Expanding inserts the group's sub items right below the given adapter position, and
     * collapsing removes them; the true argument animates the change.
     */
    public void selectItem(AbstractExpandableItem group, int mLayoutPosition) {
        if (group.isExpanded()){
            collapse(mLayoutPosition,true);
        }else {
            expand(mLayoutPosition,true);
        }
    }

}
