/*
 * Renders one checkbox per class from each class's checked flag, name and open-class id. The
 * checked state of a row goes to the listener both when the row is bound and when its box is
 * tapped. Because binding also reports, the listener hears about every row as it scrolls into
 * view, not only about user changes.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanClass;

import java.util.List;

@Deprecated
public class SelectClassAdapter extends RecyclerView.Adapter<SelectClassAdapter.ClassViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BeanClass> mClassList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, Boolean isChecked);
    }

    /**
     * The listener is called with no null check during binding and on clicks, so it must be
     * non-null.
     */
    public SelectClassAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = listener;
    }

    @Override
    public SelectClassAdapter.ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectClassAdapter.ClassViewHolder(mInflater.inflate(R.layout.item_list_select_class_selection_tea, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectClassAdapter.ClassViewHolder holder, int position) {
        // The checked state comes from the bean, so a recycled checkbox shows the right state for
        // its new row.
        holder.cb_selection.setChecked(mClassList.get(position).isChecked());
        holder.cb_selection.setText(mClassList.get(position).getClassName());
        // The tag carries the open-class id, for code that reads it back from the view.
        holder.cb_selection.setTag(mClassList.get(position).getOpenClassId());
        // Reports the state just applied from the bean, passing true or false to match the
        // checkbox.
        if (holder.cb_selection.isChecked()) {
            mListener.onItemClickListener(holder.getAdapterPosition(),true);
        }else {
            mListener.onItemClickListener(holder.getAdapterPosition(),false);
        }
        holder.cb_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new state.
                if (holder.cb_selection.isChecked()) {
                    mListener.onItemClickListener(holder.getAdapterPosition(), true);
                } else {
                    mListener.onItemClickListener(holder.getAdapterPosition(), false);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mClassList.size();
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must refresh the adapter
     * after setting or changing the list.
     */
    public void setClassList(List<BeanClass> classList) {
        mClassList = classList;
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_selection;

        public ClassViewHolder(View itemView) {
            super(itemView);
            cb_selection = itemView.findViewById(R.id.cb_selection);

        }
    }
}
