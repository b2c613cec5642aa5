/*
 * Holds a list for a subclass that writes getView; getCount and getItem read the stored list
 * directly.
 */
package com.prinono.widget.listview.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** ListView adapter base over a list; subclasses write getView. */
public abstract class LBaseAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mList;

    public LBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** This adapter, for setList. */
    public LBaseAdapter<T> getAdapter() {
        return this;
    }

    /**
     * Unlike GeneralAdapter.setList, nothing is redrawn here; notifyDataSetChanged must follow,
     * for example through getAdapter().
     */
    public void setList(List<T> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
