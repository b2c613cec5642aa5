/*
 * Shows a popup with a vertical list of entries, each row showing an entry's name. Tapping a row
 * closes the popup and hands that entry to the caller's listener. onCreateContentView finds the
 * list view, and the constructor then adds a divider and an adapter to it.
 */
package com.prinono.widget.other.pop;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.prinono.widget.R;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopListWindow extends BasePopupWindow {
    private RecyclerView mRecyclerView;
    OnClickListener      mClickListener;

    public PopListWindow(Context context, List<PopListEntity> list, OnClickListener clickListener) {
        super(context);
        mClickListener = clickListener;
        // mRecyclerView is set only in onCreateContentView, so this line needs super(context) to
        // have built the content view already; otherwise the field would still be null here.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        mRecyclerView.setAdapter(new BaseAdapter<PopListEntity, BaseViewHolder>(android.R.layout.simple_list_item_1, list) {
            @Override
            protected void convert(BaseViewHolder helper, PopListEntity item) {
                helper.setText(android.R.id.text1, item.getName());
                helper.getView(android.R.id.text1).setOnClickListener(v -> {
                    // With a null listener a tap does nothing, not even closing the popup;
                    // otherwise the popup is dismissed before the callback runs.
                    if (mClickListener != null) {
                        dismiss();
                        mClickListener.onClick(item);
                    }
                });
            }
        });
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_listview);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }


    public interface OnClickListener {
        void onClick(PopListEntity item);
    }

}
