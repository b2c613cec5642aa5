/*
 * Lists test questions with their number, title, and the share of the class that answered each one
 * correctly, shown as a progress bar and a percentage text. The class size is fixed at
 * construction, and every row divides its right-answer count by it. Row taps go to the listener
 * given in the constructor, with the holder's current adapter position.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestStatistics;
import com.seltavex.compentservice.widget.RichTextView;

import java.util.List;

@Deprecated
public class TestStatisticsAdapter extends  RecyclerView.Adapter<TestStatisticsAdapter.TestStatisticsHolder> {


    private List<BeanTestStatistics.ClassTestQuestionList> questionList;
    private LayoutInflater inflater;
    private Context context;
    private int openClassStuCount;
    private OnItemClickListener clickListener;

    @Override
    public int getItemCount() {
        // A null list shows no rows. setQuestionList ignores null, so the list stays null only
        // until the first non-null list arrives.
        return questionList == null ? 0 : questionList.size();
    }

    @Override
    public void onBindViewHolder(final TestStatisticsHolder holder, int position) {

        // Question numbers are one-based, so position 0 shows 1.
        holder.position.setText((position+1)+"");

        holder.title.setText(questionList.get(position).getTitle());

        int total = openClassStuCount;

        int rightCount = questionList.get(position).getStuAnwerRightCount();

        // Example with rightCount 3 and 8 students: p is 37.5, the bar is set to 37 after
        // truncation, and the text reads "37.50 % ".
        if (rightCount != 0) {
            double p = ((double) rightCount / (double) total)*100;
            int percent = (int) p;
            holder.pbPercent.setProgress(percent);
            holder.tvPercent.setText(String.format("%.2f", p)+ " % ");
        }else {
            holder.pbPercent.setProgress(0);
            holder.tvPercent.setText("0.0 %");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null one.
                clickListener.onItemClickListener(v,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public TestStatisticsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestStatisticsHolder(inflater.inflate(R.layout.item_teststatic_listview_tea,parent,false));
    }

    public class TestStatisticsHolder extends RecyclerView.ViewHolder{

        ProgressBar pbPercent;
        TextView tvPercent;
        RichTextView title;
        TextView position;

        public TestStatisticsHolder(View itemView) {
            super(itemView);
            pbPercent = (ProgressBar) itemView.findViewById(R.id.pb_question_percent);
            tvPercent = (TextView) itemView.findViewById(R.id.tv_question_percent);
            title = (RichTextView) itemView.findViewById(R.id.tv_question_title);
            position = itemView.findViewById(R.id.position);
        }
    }

    public TestStatisticsAdapter(Context context,OnItemClickListener clickListener,int openClasStuCount){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
        this.openClassStuCount = openClasStuCount;
    }

    public interface OnItemClickListener{
        void onItemClickListener(View view, int position);
    }

    /**
     * A null list is ignored, and the previous list and rows stay as they were.
     */
    public void setQuestionList(List<BeanTestStatistics.ClassTestQuestionList> list){
        if (list != null) {
            this.questionList = list;
            notifyDataSetChanged();
        }
    }
}
