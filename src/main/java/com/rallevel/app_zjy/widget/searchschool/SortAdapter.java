/*
 * Shows a list of BeanSchoolInfo items by name in a RecyclerView, one platform simple list row
 * each. The whole list is swapped in through setSortList or updateList. The two section helpers
 * map between list positions and the first character of each item's letter field, so an index bar
 * can jump to a group. A click passes the item to an optional listener and also shows its name in
 * a toast.
 */
package com.rallevel.app_zjy.widget.searchschool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinono.widget.other.search.BeanSchoolInfo;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    /**
     * Null until a list is set; getItemCount reports 0 in that case so the view shows nothing.
     */
    private List<BeanSchoolInfo> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    public SortAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvName = (TextView) view.findViewById(android.R.id.text1);
        return viewHolder;
    }

    /**
     * A position outside the list throws from List.get.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the first match wins; e.g. section 66 ('B') matches an item
        // whose letter is "b" after uppercasing, and -1 means no item starts with it.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据列表的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getLetter().charAt(0);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.tvName.setText(mData.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, since items can
                // shift after binding; NO_POSITION means the holder is no longer tied to an item.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                BeanSchoolInfo bean = mData.get(pos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, bean);
                }
                // The toast appears on every click, whether or not a listener is set.
                Toast.makeText(mContext, bean.getName(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void setSortList(List<BeanSchoolInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void updateList(List<BeanSchoolInfo> d) {
        mData = d;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BeanSchoolInfo bean);
    }
}
