/*
 * Maps each item's type to a row layout. getDefItemViewType reports the item's own type, and
 * onCreateDefViewHolder turns that type back into the layout registered by addItemType. At least
 * one addItemType call must come before any row is created, because only that call creates the
 * layout map.
 */
package com.prinono.widget.recyclerview.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

/** A BaseAdapter whose items pick their row layout by getItemType(), registered with addItemType. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseAdapter<T, K> {

    /** Item types without a registered layout fall back to the type registered under this key. */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        // A null item has no type of its own, so it takes the default key and with it the fallback
        // layout.
        return DEFAULT_VIEW_TYPE;
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    private int getLayoutId(int viewType) {
        // An unregistered type falls back to the layout under the default key, then to
        // TYPE_NOT_FOUND. With type 1 mapped to layout A and the default key mapped to B, type 2
        // gets B; without B it gets TYPE_NOT_FOUND.
        return layouts.get(viewType, layouts.get(DEFAULT_VIEW_TYPE, TYPE_NOT_FOUND));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }
}
