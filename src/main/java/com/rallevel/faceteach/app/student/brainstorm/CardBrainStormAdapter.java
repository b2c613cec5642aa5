/*
 * RecyclerView adapter that draws each brainstorm reply as a colored card with its author, its
 * content and a good or bad mark. setAdapterList supplies the list and refreshes the view.
 * onCreateViewHolder inflates the card layout, and the holder caches its child views.
 * onBindViewHolder colors the card by position, fills the text, picks the mark from the score, and
 * forwards taps on the content area to the ClickListener.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.faceteach.R;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class CardBrainStormAdapter extends RecyclerView.Adapter<CardBrainStormAdapter.CardStormViewHolder> {

    private LayoutInflater mInflater;
    private ClickListener mClickListener;
    private Context mContext;
    private List<BrainStormStuList> mBrainStormStuList;
    private HashMap<Integer, Boolean> mSelectedMap;

    public CardBrainStormAdapter(Context context, ClickListener clickListener) {
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
        mClickListener = clickListener;

    }

    @Override
    public int getItemCount() {
        // setAdapterList must run before the RecyclerView asks for the count, because the list
        // field starts unset.
        return mBrainStormStuList.size();
    }

    @Override
    public void onBindViewHolder(final CardStormViewHolder holder, final int position) {
        // The check against 3 comes before the check against 2, so multiples of 3 are blue even
        // when they are even. Example: 0 and 6 are blue, 2 and 4 are green, and 1, 5 and 7 are
        // dark blue.
        if (position % 3 == 0) {
            holder.name_layout.setBackgroundResource(R.drawable.shape_bg_strom_blue);
            holder.content_layout.setBackgroundResource(R.color.faceteach_item_storm_blue);
        } else if (position % 2 == 0) {
            holder.name_layout.setBackgroundResource(R.drawable.shape_bg_strom_green);
            holder.content_layout.setBackgroundResource(R.color.faceteach_item_storm_green);
        } else {
            holder.name_layout.setBackgroundResource(R.drawable.shape_bg_strom_blue_dark);
            holder.content_layout.setBackgroundResource(R.color.faceteach_item_storm_blue_dark);
        }

        holder.content.setText(mBrainStormStuList.get(position).getContent());
        holder.stuName.setText(mBrainStormStuList.get(position).getCreatorName());

        // Negative scores get the bad icon, positive scores the good one, and zero hides the icon.
        // Visibility is set in every branch because a recycled holder keeps its last state.
        if(mBrainStormStuList.get(position).getPerformanceScore() < 0 ){
            holder.iv_sign.setVisibility(View.VISIBLE);
            holder.iv_sign.setImageResource(R.drawable.faceteach_ic_svg_bad);
        } else if(mBrainStormStuList.get(position).getPerformanceScore() > 0){
            holder.iv_sign.setImageResource(R.drawable.faceteach_ic_svg_good);
            holder.iv_sign.setVisibility(View.VISIBLE);
        } else {
            holder.iv_sign.setVisibility(View.GONE);
        }

        // The listener reads getAdapterPosition at click time, not the captured position, so the
        // index stays right if items shift after binding.
        holder.content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.setOnItemClickListener(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public CardStormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardStormViewHolder(mInflater.inflate(R.layout.faceteach_item_list_storm_cardview_tea, parent, false));
    }

    public void setAdapterList(List<BrainStormStuList> brainStormStuList) {
        // A null list keeps the previous list, but the full refresh below still runs.
        if (brainStormStuList != null) {
            mBrainStormStuList = brainStormStuList;
            mSelectedMap = new HashMap<>(mBrainStormStuList.size());
            for (int i = 0; i < brainStormStuList.size(); i++) {
                mSelectedMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public interface ClickListener {
        void setOnItemClickListener(View view, int position);
    }

    /**
     * Finds the card's child views once per inflated layout, so each bind only sets content.
     */
    public class CardStormViewHolder extends RecyclerView.ViewHolder {
        private TextView content;
        private TextView stuName;
        private RelativeLayout content_layout;
        private RelativeLayout name_layout;
        private ImageView iv_sign;

        public CardStormViewHolder(View itemView) {
            super(itemView);

            stuName = (TextView) itemView.findViewById(R.id.tv_stuName);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            name_layout = (RelativeLayout) itemView.findViewById(R.id.ll_name_layout);
            content_layout = (RelativeLayout) itemView.findViewById(R.id.rl_content_layout);
            iv_sign = (ImageView) itemView.findViewById(R.id.iv_sign);
        }
    }

}
