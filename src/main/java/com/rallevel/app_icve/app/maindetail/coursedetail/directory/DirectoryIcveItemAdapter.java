/*
 * Binds the rows of a course directory tree to a RecyclerView, using one of four row layouts
 * chosen by view type and filling each row from a different bean class. The constructor registers
 * a layout for each view type. convert then casts the item to the bean that type expects and sets
 * its title, type label, colours and arrow icon. It also registers click listeners on the row
 * container, so whoever listens for child clicks handles them. selectItem opens or closes an
 * expandable row through the base adapter's expand and collapse.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.BeanDirectoryBase;

import java.util.List;

public class DirectoryIcveItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * These are the view-type keys, from the top level (0) down to the deepest leaf (3). Each one
     * must equal the item type that its entity reports, so that the matching layout and cast in
     * convert are used.
     */
    public static final int PARENT_CELL=0;
    public static final int CHILD_CELL=1;
    public static final int LEAF_CELL=2;
    public static final int LEAF2_CELL=3;


    /**
     * Registers a row layout for each of the four view types, so the layout is picked by the type
     * number alone.
     */
    public DirectoryIcveItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(PARENT_CELL,R.layout.item_directory_parent_layout);
        addItemType(CHILD_CELL,R.layout.item_directory_child_layout);
        addItemType(LEAF_CELL,R.layout.item_directory_leaf_layout);
        addItemType(LEAF2_CELL,R.layout.item_directory_leaf2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the view type rather than on instanceof, so each cast assumes the entity
        // reported that type. Any other type leaves the recycled row exactly as it was.
        switch (helper.getItemViewType()){
            case PARENT_CELL:
                BeanIcveCourseDetailBase.SlistBean parentData = (BeanIcveCourseDetailBase.SlistBean)item;
                helper.setBackgroundRes(R.id.fl_module,R.drawable.shape_stroke_corner_5dp_grey);
                // An empty or null cell type marks a group row, which shows only its title and a
                // visible arrow. A non-empty cell type marks a single cell, which gets a type
                // prefix and a hidden arrow.
                if (TextUtils.isEmpty(parentData.getCellType())){
                    helper.setText(R.id.tv_cell_title,parentData.getTitle());
                    helper.setVisible(R.id.iv_arrow,true);
                }else {
                    // A known cell type is replaced by a Chinese label. An unknown value such as
                    // "flash" falls through the default branch and is shown as the raw string.
                    String cellTypeValue = parentData.getCellType();
                    switch (parentData.getCellType()){
                        case "question":
                            cellTypeValue = "测验";
                            break;
                        case "audio":
                            cellTypeValue ="音频";
                            break;
                        case "video":
                            cellTypeValue = "视频";
                            break;
                        case "text":
                            cellTypeValue = "文档";
                            break;
                        default:
                            break;
                    }
                    // Four spaces separate the label from the title. For example, cell type
                    // "video" with title "Intro" gives the video label, four spaces, then "Intro".
                    helper.setText(R.id.tv_cell_title,cellTypeValue+"    "+parentData.getTitle());
                    helper.setVisible(R.id.iv_arrow,false);
                }
                // Only a status of exactly "1" gets mainColor, and every other value, null
                // included, gets the light font colour. Calling equals on the literal keeps a null
                // status from throwing.
                if ("1".equals(parentData.getStatus())){
                    helper.setTextColor(R.id.tv_cell_title, ContextCompat.getColor(mContext,R.color.mainColor));
                }
                else {
                    helper.setTextColor(R.id.tv_cell_title,ContextCompat.getColor(mContext, R.color.font_color_light));
                }
                helper.addOnClickListener(R.id.fl_module);
                // The icon is set again on every bind because row views are recycled. It points
                // down when the row is expanded and right when it is collapsed, and it is set even
                // when the arrow is hidden.
                if (parentData.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow,mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow,mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case CHILD_CELL:
                BeanDirectoryBase.ChapterList.ChapterBean childData = (BeanDirectoryBase.ChapterList.ChapterBean) item;
                helper.setText(R.id.tv_child_cell_title, childData.getTitle());
                helper.addOnClickListener(R.id.fl_topic);
                // Chapter type 2 hides the arrow and any other value shows it. The icon below is
                // still updated from the expanded state in both cases.
                if(childData.getChapterType()==2){
                    helper.setVisible(R.id.iv_arrow,false);
                }else {
                    helper.setVisible(R.id.iv_arrow,true);
                }
                if (childData.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow,mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));

                } else {
                    helper.setImageDrawable(R.id.iv_arrow,mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case LEAF_CELL:
                // A leaf row holds either a resource or a knowledge item. Both references start as
                // null, and at most one of them is set by the instanceof checks.
                BeanDirectoryBase.ChapterList.SourselistBean leafData = null;
                BeanDirectoryBase.ChapterList.KnowledgeList.KnowledgeBean knowLeafData = null;
                if (item instanceof BeanDirectoryBase.ChapterList.SourselistBean){
                    leafData = (BeanDirectoryBase.ChapterList.SourselistBean) item;
                }else if (item instanceof BeanDirectoryBase.ChapterList.KnowledgeList.KnowledgeBean){
                    knowLeafData = (BeanDirectoryBase.ChapterList.KnowledgeList.KnowledgeBean) item;
                }
                // These are the fallbacks for an item of neither type. resType 0 reaches the
                // default "other" label, and the title and badge colours keep whatever the
                // recycled view last had.
                int resType = 0;
                String cellType = "";
                if (leafData!=null){
                    helper.setText(R.id.tv_child_cell_title, leafData.getTitle());
                    resType = leafData.getResType();
                    cellType = leafData.getCellType();
                    if (leafData.getStatus().equals("1")){
                        helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_study);
                        helper.setTextColor(R.id.tv_cell_type,  ContextCompat.getColor(mContext, R.color.white));
                    }else {
                        helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);
                        helper.setTextColor(R.id.tv_cell_type,ContextCompat.getColor(mContext, R.color.mainColor));
                    }
                }else if (knowLeafData!=null){
                    // A knowledge item always gets the no_study badge style and mainColor text,
                    // whatever its data. Only resources switch their style on status "1".
                    helper.setText(R.id.tv_child_cell_title, knowLeafData.getTitle());
                    resType = knowLeafData.getResType();
                    cellType = knowLeafData.getCellType();
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);
                    helper.setTextColor(R.id.tv_cell_type,ContextCompat.getColor(mContext, R.color.mainColor));
                }
                // Maps the numeric resource type to the badge text. Type 4 is split further by
                // cell type: "flash" gives "Flash", "audio" gives the audio label, and "text" or
                // anything else gives the document label.
                switch (resType){
                    case 1:
                        helper.setText(R.id.tv_cell_type, "视频");
                        break;
                    case 2:
                        helper.setText(R.id.tv_cell_type, "测验");
                        break;
                    case 3:
                        helper.setText(R.id.tv_cell_type, "讨论");
                        break;
                    case 4:
                        switch (cellType){
                            case "audio":
                                helper.setText(R.id.tv_cell_type, "音频");
                                break;
                            case "flash":
                                helper.setText(R.id.tv_cell_type, "Flash");
                                break;
                            default:helper.setText(R.id.tv_cell_type, "文档");
                        }
                        break;
                    case 5:
                        helper.setText(R.id.tv_cell_type, "富文本");
                        break;
                    case 6:
                        helper.setText(R.id.tv_cell_type, "知识点");
                        break;
                    default:
                        helper.setText(R.id.tv_cell_type, "其它");
                        break;
                }
                // Leaf rows report their clicks on fl_cell, while top-level rows use fl_module and
                // chapter rows use fl_topic. A listener can therefore tell the levels apart by
                // view id.
                helper.addOnClickListener(R.id.fl_cell);
                break;
            case LEAF2_CELL:
                // This is the deepest level, a resource under a knowledge point. It uses the same
                // status badge as a resource leaf, but for resType 4 it only separates "audio"
                // from everything else, so "flash" gets the document label here.
                BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean knowSourselistBean = (BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean) item;
                helper.setText(R.id.tv_child_cell_title, knowSourselistBean.getTitle());
                if (knowSourselistBean.getStatus().equals("1")){
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_study);
                    helper.setTextColor(R.id.tv_cell_type,ContextCompat.getColor(mContext, R.color.white));
                }else {
                    helper.setBackgroundRes(R.id.tv_cell_type, R.drawable.res_shapes_no_study);
                    helper.setTextColor(R.id.tv_cell_type,ContextCompat.getColor(mContext, R.color.mainColor));
                }
                switch (knowSourselistBean.getResType()){
                    case 1:
                        helper.setText(R.id.tv_cell_type, "视频");
                        break;
                    case 2:
                        helper.setText(R.id.tv_cell_type, "测验");
                        break;
                    case 3:
                        helper.setText(R.id.tv_cell_type, "讨论");
                        break;
                    case 4:
                        if (knowSourselistBean.getCellType().equals("audio")){
                            helper.setText(R.id.tv_cell_type, "音频");
                        }else {
                            helper.setText(R.id.tv_cell_type, "文档");
                        }
                        break;
                    case 5:
                        helper.setText(R.id.tv_cell_type, "富文本");
                        break;
                    case 6:
                        helper.setText(R.id.tv_cell_type, "知识点");
                        break;
                    default:
                        helper.setText(R.id.tv_cell_type, "其它");
                        break;
                }
                // The deepest rows use their own click id, fl_child_cell, which keeps them
                // distinct from leaf rows that share the tv_cell_type badge.
                helper.addOnClickListener(R.id.fl_child_cell);
                break;
            default:
                break;

        }
    }

    /**
     * Toggles the given item open or closed, with animation, based on its current expanded flag.
     * position must be the item's current index in the adapter's list, or a different row is
     * toggled.
     */
    public void selectItem(AbstractExpandableItem item, int position) {
        if (item.isExpanded()) {
            collapse(position, true);
        } else {
            expand(position, true);
        }

    }

}
