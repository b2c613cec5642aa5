/*
 * Draws the directory's flat list as four row kinds, each with its own layout, and lets expandable
 * rows open or close in place. convert casts each item according to its view type and sets its
 * title and the arrow matching its expanded state. It also registers the row container for clicks,
 * so the fragment's child-click listener can tell the kinds apart by view id. selectItem flips
 * expansion at a given position.
 */
package com.rallevel.app_mooc.app.course.directory;

import android.support.v4.content.ContextCompat;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.res.BeanMoocCell;
import com.rallevel.app_mooc.bean.res.BeanMoocProcess;
import com.rallevel.app_mooc.bean.res.BeanMoocTopic;

import java.util.List;

/**
 * 课程目录列表适配器
 */
public class DirectoryItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types paired with layouts in the constructor; convert casts by them, so PARENT_CELL
     * items must be modules, CHILD_CELL topics, LEAF_CELL cells and LEAF2_CELL child nodes.
     */
    public static final int PARENT_CELL = 0;
    public static final int CHILD_CELL = 1;
    public static final int LEAF_CELL = 2;
    public static final int LEAF2_CELL = 3;

    public DirectoryItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(PARENT_CELL, R.layout.item_directory_parent_layout);
        addItemType(CHILD_CELL, R.layout.item_directory_child_layout);
        addItemType(LEAF_CELL, R.layout.item_directory_leaf_layout);
        addItemType(LEAF2_CELL, R.layout.item_directory_leaf2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case PARENT_CELL:
                BeanMoocProcess.ProcesBean.ModuleListBean module = (BeanMoocProcess.ProcesBean.ModuleListBean) item;
                helper.setText(R.id.tv_cell_title, module.getName());
                // Registering fl_module is what routes the tap to the fragment's listener under
                // that id.
                helper.addOnClickListener(R.id.fl_module);
                if (module.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));

                }
                break;
            case CHILD_CELL:
                BeanMoocTopic.TopicListBean topicListBean = (BeanMoocTopic.TopicListBean) item;
                helper.setText(R.id.tv_child_cell_title, topicListBean.getName());
                helper.addOnClickListener(R.id.fl_topic);
                if (topicListBean.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));

                }
                break;
            case LEAF_CELL:
                BeanMoocCell.CellListBean cellListBean = (BeanMoocCell.CellListBean) item;
                helper.setText(R.id.tv_child_cell_title, cellListBean.getCellName());
                helper.setText(R.id.tv_cell_type, cellListBean.getCategoryName());
                // Unfinished cells and every type 4 cell keep the not-studied style, so a type 4
                // cell never shows as studied even when its flag is set.
                if (!cellListBean.isIsStudyFinish() || cellListBean.getCellType() == 4) {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);
                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext, R.color.mainColor));
                } else {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_study);
                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext, R.color.white));

                }
                helper.addOnClickListener(R.id.fl_cell);
                // Cells show an arrow because type 4 cells expand into child nodes; like other
                // parent rows, it follows the expanded state.
                if (cellListBean.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            // Child nodes set no arrow; only the finish flag decides their badge style.
            case LEAF2_CELL:
                BeanMoocCell.CellListBean.ChildNodeListBean childNodeListBean = (BeanMoocCell.CellListBean.ChildNodeListBean) item;
                helper.setText(R.id.tv_child_cell_title, childNodeListBean.getCellName());
                helper.setText(R.id.tv_cell_type, childNodeListBean.getCategoryName());
                helper.addOnClickListener(R.id.fl_child_cell);
                if (childNodeListBean.isIsStudyFinish()) {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_study);
                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext, R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);
                    helper.setTextColor(R.id.tv_cell_type, ContextCompat.getColor(mContext, R.color.mainColor));
                }
        }

    }

    /**
     * Toggles by the item's current state: an expanded item collapses the rows after position,
     * otherwise expand inserts its sub-items there. The fragment calls this right after attaching
     * sub-items, so the first call on a freshly loaded item opens it.
     */
    public void selectItem(AbstractExpandableItem module, int position) {
        if (module.isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    /**
     * This overload ignores module and animate and always expands at position.
     */
    public void selectItem(AbstractExpandableItem module, int position, boolean animate) {
        expand(position);
    }
}
