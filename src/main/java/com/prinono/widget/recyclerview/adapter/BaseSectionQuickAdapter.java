/*
 * Splits rows into header rows and content rows by each item's isHeader flag. Header items get
 * their own view type, are inflated from the head layout and are bound through convertHead. Every
 * other row follows the base adapter's layout and binding path.
 */
package com.prinono.widget.recyclerview.adapter;

import android.view.ViewGroup;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.entity.SectionEntity;

import java.util.List;

/** A BaseAdapter with header rows: header items use the head layout and are bound by convertHead. */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // All content rows report type 0, so they share the base layout.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Reports the header type as fixed, in addition to whatever types the base class treats as
        // fixed.
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // The holder position counts header layouts, so subtracting getHeaderLayoutCount gives
            // the index into the data list.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** Binds a header row. */
    protected abstract void convertHead(K helper, T item);
}
