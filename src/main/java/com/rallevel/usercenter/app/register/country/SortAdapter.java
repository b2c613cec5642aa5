/*
 * Feeds a RecyclerView with BeanCountry rows, each a single text line showing the name, and
 * reports taps to an optional listener along with a short toast. The list is set by reference
 * through setSortList or updateList, and both redraw every row. getPositionForSection scans the
 * list for the first entry whose letter starts with a given character; CountryFragment uses this
 * for side-bar jumps.
 */
package com.rallevel.usercenter.app.register.country;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. It is null until a list is set, and getItemCount treats null
     * as empty.
     */
    private List<BeanCountry> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public SortAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    public void setSortList(List<BeanCountry> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // simple_list_item_1 has one TextView with id android.R.id.text1, which holds the name.
        holder.tvName = (TextView) view.findViewById(android.R.id.text1);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getName());
        // Each bind sets a new click listener, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured during bind. A row
                // that moved maps to its current entry, and one being removed gives NO_POSITION,
                // which is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                BeanCountry bean = mData.get(pos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, bean);
                }
                // The toast shows even when no listener is set.
                Toast.makeText(mContext, bean.getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BeanCountry bean);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 替换数据并更新RecyclerView
     *
     * @param list 新的数据
     */
    public void updateList(List<BeanCountry> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * 获取首字母或数字对应的分类
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the letter, for example 66 for an entry lettered "B". This
        // is the same kind of value getPositionForSection compares against.
        return mData.get(position).getLetter().charAt(0);
    }

    /**
     * 获取首字母或数字所在的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan over the sorted list, so the first match is the top of that section.
        // Example: with letters #, A, A, B, section 'B' returns 3 and 'C' returns -1.
        for (int i = 0; i < getItemCount(); i++) {
            // Letters set by filledData are already upper case, so toUpperCase leaves them
            // unchanged.
            String sortStr = mData.get(i).getLetter().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

}
