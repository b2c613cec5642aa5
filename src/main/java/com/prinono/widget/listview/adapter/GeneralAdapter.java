/*
 * Each row comes from ViewHolder.get, which reuses the holder kept on a recycled convertView or
 * inflates mLayoutId. The holder and the item go to the subclass's initItemView, and the holder's
 * row view is returned.
 */
package com.prinono.widget.listview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prinono.widget.listview.ViewHolder;

import java.util.List;

/** ListView/GridView adapter over a list with one row layout, bound by initItemView. */
public abstract class GeneralAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    /**
     * The caller's list itself is stored and may be null, in which case getCount reports 0.
     */
    private List<T> mList;

    public GeneralAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    /** Binds one item to its row. */
    public abstract void initItemView(ViewHolder holder, T item, int position);

    /** Replaces the list and redraws. */
    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null check here; the list view only asks for positions below getCount, so
        // mList is non-null whenever this runs.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids change when items move or setList replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        initItemView(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
