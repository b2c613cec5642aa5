/*
 * Lists the options of a test question. Each row shows a label from Constant.OPTIONS, picked by
 * the option's sort order and followed by a period, then the option content in an HtmlView.
 * Options flagged as answers are colored 0xFF04AD84 and the rest gray. The list is set through
 * setAdapterList, which does not refresh the rows.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanSelection;
import com.seltavex.compentservice.constant.Constant;

import java.util.List;

@Deprecated
public class TestStatisSelectionAdapter extends RecyclerView.Adapter<TestStatisSelectionAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BeanSelection> mSelection;

    public TestStatisSelectionAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Reads the list without a null check, so setAdapterList has to run before the adapter is
        // attached.
        return mSelection.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_selection.setText(mSelection.get(position).getContent());
        // sortOrder is used directly as an array index, so it must lie within Constant.OPTIONS. A
        // sort order of 0 takes the first entry.
        holder.tv_selection_position.setText(Constant.OPTIONS[mSelection.get(position).getSortOrder()] +".");
        // Both branches set a color, so a recycled row never keeps the answer color from an
        // earlier option.
        if(mSelection.get(position).isAnswer()) {
            holder.tv_selection.setTextColor(0xFF04AD84);
            holder.tv_selection_position.setTextColor(0xFF04AD84);
        }else {
            holder.tv_selection.setTextColor(Color.GRAY);
            holder.tv_selection_position.setTextColor(Color.GRAY);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.faceteach_item_listview_test_statics_tea,parent,false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_selection_position;
        HtmlView tv_selection;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_selection_position = (TextView) itemView.findViewById(R.id.tv_selection_position);
            tv_selection = (HtmlView) itemView.findViewById(R.id.tv_selection);
        }
    }

    /**
     * Only stores the reference. Callers must notify the adapter themselves after setting or
     * changing the list.
     */
    public void setAdapterList(List<BeanSelection> selection){
        this.mSelection = selection;
    }
}
