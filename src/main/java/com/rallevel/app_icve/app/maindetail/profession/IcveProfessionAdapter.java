/*
 * Renders a two-level list of project sections and their projects. Section rows show a title and
 * an arrow, and tapping one toggles its children. Project rows show a name and a cover image
 * loaded through Picasso. The view type chooses both the layout and the cast applied to each item.
 */
package com.rallevel.app_icve.app.maindetail.profession;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.maindetail.profession.bean.BeanProfessionBase;
import com.rallevel.app_icve.app.maindetail.profession.bean.ProfessionSection;

import java.util.List;

public class IcveProfessionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These view-type constants must match what each item returns as its type. The fragment's span
     * lookup also uses CHILD_CELL to decide cell width.
     */
    public static final int PARENT_CELL = 0;
    public static final int CHILD_CELL = 1;

    public IcveProfessionAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(PARENT_CELL, R.layout.item_directory_parent_layout);
        addItemType(CHILD_CELL, R.layout.icve_item_main_course_profession);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case PARENT_CELL:
                final ProfessionSection parentCell = (ProfessionSection) item;
                helper.setText(R.id.tv_cell_title, parentCell.getHeader());
                // The position is read when the row is clicked, not when it is bound. Rows move as
                // sections expand and collapse, so a position captured at bind time could point at
                // the wrong row.
                helper.itemView.setOnClickListener(v -> {
                    if (parentCell.isExpanded()) {
                        collapse(helper.getLayoutPosition(), true);
                    } else {
                        expand(helper.getLayoutPosition(), true);
                    }
                });
                // The arrow is redrawn on every bind from the expanded flag: a down arrow when
                // open, a right arrow when closed.
                if (parentCell.isExpanded()) {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_down_arrow));
                } else {
                    helper.setImageDrawable(R.id.iv_arrow, mContext.getResources().getDrawable(R.drawable.ic_svg_right_arrow));
                }
                break;
            case CHILD_CELL:
                final BeanProfessionBase.BeanProfession childCell = (BeanProfessionBase.BeanProfession) item;
                helper.setText(R.id.tv_name, childCell.getProjectName());
                // Projects with a non-empty image URL load it through Picasso, which shows
                // ic_load_error if the load fails.
                if (!TextUtils.isEmpty(childCell.getProImg())) {
                    Picasso.with(mContext)
                            .load(childCell.getProImg())
                            .error(R.drawable.ic_load_error)
                            .into((ImageView) helper.getView(R.id.im_cover));
                } else {
                    // Rows are recycled, so a Picasso load still pending for an earlier project
                    // could finish later and replace the default cover. Cancelling it first keeps
                    // the placeholder in place.
                    Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.im_cover));
                    helper.setImageResource(R.id.im_cover, R.drawable.default_coursecover);
                }

                break;
            default:
                break;
        }
    }
}
