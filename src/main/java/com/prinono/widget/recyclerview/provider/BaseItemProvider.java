package com.prinono.widget.recyclerview.provider;

import android.content.Context;

import com.prinono.widget.recyclerview.BaseViewHolder;

import java.util.List;

/** Binds the rows of one view type for a MultipleItemRvAdapter. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    /** The view type this provider binds. */
    public abstract int viewType();

    /** The row layout of that type. */
    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
