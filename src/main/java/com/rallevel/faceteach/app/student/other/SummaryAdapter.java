/*
 * Deprecated RecyclerView adapter that lists a student's activity summary entries and appends one
 * footer row after them. Row count and view type both follow from the list size: positions inside
 * the list bind a content row with time, type, title and score, and the first position past the
 * end binds the footer. Each content row's data type string selects its accent colour and icon.
 */
package com.rallevel.faceteach.app.student.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanSummary;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;

import java.util.List;

@Deprecated
public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * View type of the footer row; content rows use 1, so the two values only need to differ.
     */
    private static int ITEM_TYPE_BOTTOM = 3;
    /**
     * Extra rows after the list; with one footer, a list of 3 entries gives 4 rows.
     */
    private int mBottomCount = 1;
    private List<BeanSummary> mSummaryList;

    public SummaryAdapter(Context context, List<BeanSummary> list) {
        super();
        mInflater = LayoutInflater.from(context);
        mSummaryList = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, not even the footer, so no position is ever requested for
        // view type or binding.
        if (null != mSummaryList) {
            return mSummaryList.size() + mBottomCount;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries, positions 0 to 2 are content and position 3 is the footer; the list is
        // non-null whenever getItemCount reports rows.
        if (position >= mSummaryList.size()) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return 1;
        }
    }

    //    内容
    private class ViewHolderWithContent extends RecyclerView.ViewHolder {
        TextView tv_time_summary;
        TextView tv_sum_type;
        View line_color_sum;
        ImageView cpbs_sum_stu;
        TextView tv_join;
        ImageView iv_star;
        TextView tv_score;
        TextView tv_score_hint;

        public ViewHolderWithContent(View view) {
            super(view);
            tv_time_summary = (TextView) view.findViewById(R.id.tv_time_summary);
            tv_sum_type = (TextView) view.findViewById(R.id.tv_sum_type);
            line_color_sum = view.findViewById(R.id.line_color_sum);
            // The icon uses the id cpb_stu_picture, the same id the footer holder looks up in its
            // own layout.
            cpbs_sum_stu = (ImageView) view.findViewById(R.id.cpb_stu_picture);
            tv_join = (TextView) view.findViewById(R.id.tv_join);
            iv_star = (ImageView) view.findViewById(R.id.iv_star);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_score_hint = (TextView) view.findViewById(R.id.tv_score_hint);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by onCreateViewHolder from the view type, decides which branch
        // binds, so a content holder is never given the footer position.
        if (holder instanceof ViewHolderWithContent) {
            ViewHolderWithContent holderWC = (ViewHolderWithContent) holder;
            //修改时间显示格式
            holderWC.tv_time_summary.setText(DateTimeFormatUtil.stampToDate(mSummaryList.get(position).getDateCreated()));
            holderWC.tv_sum_type.setText(mSummaryList.get(position).getDataType());
            holderWC.tv_join.setText(mSummaryList.get(position).getTitle());
            // The score is shown as a whole number followed by the points unit.
            int score = mSummaryList.get(position).getScore();
            holderWC.tv_score.setText(score + " 分");
            // Each known type string picks a colour and icon; 课堂评价 reuses the question colour,
            // 课前要求 and 课后安排 share the require colour and icon, and any unmatched type falls to the
            // quiz look.
            switch (mSummaryList.get(position).getDataType()) {
                case "头脑风暴":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_storm);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_brian_storm_colourful);
                    break;
                case "投票":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_vote);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_vote_colourful);
                    break;
                case "讨论":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_discuss);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_discussion_colourful);
                    break;
                case "提问":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_question);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_question_colourful);
                    break;
                case "自我总结":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_summary);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_summary_colourful);
                    break;
                case "课堂评价":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_question);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_comment_coluorful);
                    break;
                case "课前要求":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_require);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_require_colourful);
                    break;
                case "小组PK":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_group_pk);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_group_pk_colourful);
                    break;
                case "签到":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_sign);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_sign_colourful);
                    // Sets the type text to the value it already matched, so the shown label does
                    // not change.
                    holderWC.tv_sum_type.setText("签到");
                    break;
                case "问卷调查":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_questionnaire);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_questionnaire_colourful);
                    break;
                case "课后安排":
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_require);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_require_colourful);
                    break;
                default:
                    holderWC.line_color_sum.setBackgroundResource(R.color.active_quiz);
                    holderWC.cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_quiz_colourful);
                    break;
            }
        }
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder vhb = (BottomViewHolder) holder;
            // The footer shows a fixed image and takes no data from the list.
            vhb.cpbs_sum_stu.setImageResource(R.mipmap.ic_progress_over);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type inflates the footer layout and every other type gets the content layout;
        // attachToRoot is false so the RecyclerView attaches the view itself.
        if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mInflater.inflate(R.layout.item_list_footer_sumary_proess_stu, parent, false));
        } else {
            View view = mInflater.inflate(R.layout.item_list_stu_summary_detail_stu, parent, false);
            return new ViewHolderWithContent(view);
        }
    }

    //最后
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView cpbs_sum_stu;

        public BottomViewHolder(View view) {
            super(view);
            cpbs_sum_stu = (ImageView) view.findViewById(R.id.cpb_stu_picture);
        }
    }
}
