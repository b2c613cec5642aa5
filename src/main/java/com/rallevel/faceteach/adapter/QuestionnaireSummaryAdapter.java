/*
 * Shows questionnaire subjects as rows, each with the subject title and a label for its question
 * type, and passes taps and long presses on a row to one optional listener. The list arrives
 * through setSubjectList, which swaps the reference and redraws everything. Each holder inflates
 * its row view once and is rebound from the list on every bind.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;

import java.util.ArrayList;

@Deprecated
public class QuestionnaireSummaryAdapter extends RecyclerView.Adapter<QuestionnaireSummaryAdapter.QuestionnaireSummaryViewHolder> {
    /**
     * Held by reference. getItemCount reads it directly, so it has to be set before the
     * RecyclerView asks for a count.
     */
    private ArrayList<BeanQuestionnaireSubject> mSubjectList;
    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public QuestionnaireSummaryAdapter(Context context){
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    public void setItemClickListener(OnItemClickListener ic){
        this.mClickListener = ic;
    }

    @Override
    public int getItemCount() {
        return mSubjectList.size();
    }

    @Override
    public void onBindViewHolder(QuestionnaireSummaryViewHolder holder, int position) {
        holder.title.setText(mSubjectList.get(position).getTitle());
        // Type 1 gets the single-choice label and 2 the multiple-choice label. Every other value,
        // including 0 or any unknown code, falls to the true/false label.
        if (mSubjectList.get(position).getQuestionType() ==1){
            holder.state.setText("单选");
        }else if (mSubjectList.get(position).getQuestionType() ==2){
            holder.state.setText("多选");
        }else {
            holder.state.setText("判断");
        }


        // The position is read from the holder when the click happens, not captured from the bind
        // argument, so a row that shifted after binding still reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null){
                    mClickListener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
        // Returning true consumes the long press even when no listener is set, so a long press
        // never also fires the click callback.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null){
                    mClickListener.onItemLongClick(v,holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public QuestionnaireSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionnaireSummaryViewHolder(mInflater.inflate(R.layout.faceteach_item_questionnaire_summary_tea,parent,false));
    }

    public class QuestionnaireSummaryViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private TextView state;

        public QuestionnaireSummaryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            state = (TextView) itemView.findViewById(R.id.state);
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change notifications.
     */
    public void setSubjectList(ArrayList<BeanQuestionnaireSubject> subjectList){
        mSubjectList = subjectList;
        notifyDataSetChanged();
    }
}
