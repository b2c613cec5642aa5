/*
 * Lays out a summary of classroom activities as one fixed header row, the activity rows, and one
 * fixed footer row. getItemCount, getItemViewType and the isHeaderView and isBottomView helpers
 * share the same position arithmetic: the header takes position 0, activity i sits at position i +
 * 1, and the footer follows the last activity. onCreateViewHolder picks a layout from the view
 * type, and onBindViewHolder fills each kind of holder. Activity rows get a title, participant
 * count, class size, creation time, type text, and a color bar and icon chosen by type. The footer
 * shows the formatted end time.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BeanSummary> mSummaryList;
    //header
    private int mHeaderCount = 1;
    private static int ITEM_TYPE_HEADER = 1;

    //footer
    private int mBottomCount = 1;
    private static int ITEM_TYPE_BOTTOM = 3;

    /**
     * View type codes only need to differ from each other. onCreateViewHolder treats any code
     * other than header or bottom as content.
     */
    private static int ITEM_TYPE_CONTENT = 2;

    /**
     * The raw end time, formatted by DateTimeFormatUtil.timeTohour for the footer. When it is
     * empty, the footer text view is left untouched.
     */
    private String endTime = "";

    public SummaryAdapter(Context mContext, List<BeanSummary> summaryList, String endTime) {
        this.endTime = endTime;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mSummaryList = summaryList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so neither the header nor the footer is shown.
        // Otherwise three activities give 3 + 1 + 1 = 5 rows.
        if (mSummaryList != null) {
            return mSummaryList.size() + mHeaderCount + mBottomCount;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With one header and three activities, position 0 is the header, positions 1 to 3 are
        // content, and position 4 (1 + 3) is the footer. The list size is read without a null
        // check, which only holds because a non-zero count needs a non-null list.
        int headerSize = mHeaderCount;
        int contentSize = mSummaryList.size();
        if (headerSize != 0 && position < headerSize) {
            return ITEM_TYPE_HEADER;
        } else {
            if (mBottomCount != 0 && position >= headerSize + contentSize) {
                return ITEM_TYPE_BOTTOM;
            } else {
                return ITEM_TYPE_CONTENT;
            }
        }
    }

    /**
     * Uses the same footer test as getItemViewType, so callers get answers that agree with the
     * view types.
     */
    public boolean isBottomView(int position) {
        int botttomSize = mBottomCount;
        int contentSize = mSummaryList.size();
        if (botttomSize != 0 && position >= mHeaderCount + contentSize) {
            return true;
        }
        return false;
    }

    /**
     * True only for positions before the header count, which with one header means position 0
     * alone.
     */
    public boolean isHeaderView(int position) {
        int headerSize = mHeaderCount;
        if (headerSize != 0 && position < headerSize) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with one header, position 2 binds the list item at index 1.
        if (holder instanceof ViewHolderNoContent) {
            position = position - mHeaderCount;//当从布局文件读取到位置是 应该再position的基础上减去1，否则会出错
            ((ViewHolderNoContent) holder).tv_sum_title.setText(mSummaryList.get(position).getTitle());
            ((ViewHolderNoContent) holder).tv_sum_count.setText("参与：" + mSummaryList.get(position).getStuCount() + "人");
            ((ViewHolderNoContent) holder).tv_sum_total.setText(" / 总数：" + mSummaryList.get(position).getClassStuCount() + "人");
            ((ViewHolderNoContent) holder).tv_time_summary.setText(DateTimeFormatUtil.stampToDate(mSummaryList.get(position).getDateCreated()) + " ");
            ((ViewHolderNoContent) holder).tv_sum_type.setText(mSummaryList.get(position).getDataType());
            // The activity type text chooses the bar color and icon. An unmatched type falls to
            // default, which Java applies only when no case label matches even though it sits
            // between the labels, and gets the quiz color and icon.
            switch (mSummaryList.get(position).getDataType()) {
                case "头脑风暴":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_storm);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_brian_storm_colourful);
                    break;
                case "提问":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_question);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_question_colourful);
                    break;
                case "投票":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_vote);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_vote_colourful);
                    break;
                case "问卷调查":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_questionnaire);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_questionnaire_colourful);
                    break;
                default:
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_quiz);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_quiz_colourful);
                    break;
                case "讨论":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_discuss);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_discussion_colourful);
                    break;
                case "小组PK":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_group_pk);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_group_pk_colourful);
                    break;
                case "签到":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_sign);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_sign_colourful);
                    break;
                case "自我总结":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_summary);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_summary_colourful);
                    break;
                // Pre-class requirements and after-class arrangements share the same color and
                // icon.
                case "课前要求":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_require);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_require_colourful);
                    break;
                case "课后安排":
                    ((ViewHolderNoContent) holder).line_color_sum.setBackgroundResource(R.color.active_require);
                    ((ViewHolderNoContent) holder).cpbs_sum_stu.setImageResource(R.drawable.ic_svg_active_require_colourful);
                    break;
            }
        }

        // Both header text views are cleared to empty strings on every bind.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tv_sum_classname.setText("");
            ((HeaderViewHolder) holder).tv_sum_class.setText("");
        }
        // With an empty end time the footer text view is not touched, so it keeps whatever it
        // already shows.
        if (holder instanceof BottomViewHolder) {
            if (!TextUtils.isEmpty(endTime)) {
                ((BottomViewHolder) holder).tv_time_summary.setText(DateTimeFormatUtil.timeTohour(endTime));
            } else {
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer codes get their own layouts; any other code gets the activity row
        // layout.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mInflater.inflate(R.layout.faceteach_item_list_header_sumary_proess_tea, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mInflater.inflate(R.layout.item_list_footer_sumary_proess_tea, parent, false));
        }
        return new ViewHolderNoContent(mInflater.inflate(R.layout.item_list_tea_summary_progress_tea, parent, false));
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sum_classname;
        TextView tv_sum_class;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_sum_classname = (TextView) itemView.findViewById(R.id.tv_sum_classname);
            tv_sum_class = (TextView) itemView.findViewById(R.id.tv_sum_class);

        }
    }

    private static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time_summary;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tv_time_summary = (TextView) itemView.findViewById(R.id.tv_time_summary);
        }
    }

    /**
     * Holds every view an activity row sets. The type label is looked up under the
     * tv_sum_classname id and the icon under cpb_stu_picture.
     */
    private class ViewHolderNoContent extends RecyclerView.ViewHolder {

        TextView tv_sum_count;
        TextView tv_sum_total;
        TextView tv_sum_title;
        TextView tv_time_summary;
        TextView tv_sum_type;
        View line_color_sum;
        ImageView cpbs_sum_stu;

        ViewHolderNoContent(View itemView) {
            super(itemView);
            this.tv_sum_count = (TextView) itemView.findViewById(R.id.tv_sum_count);
            this.tv_sum_total = (TextView) itemView.findViewById(R.id.tv_sum_total);
            this.tv_sum_title = (TextView) itemView.findViewById(R.id.tv_sum_title);
            this.tv_time_summary = (TextView) itemView.findViewById(R.id.tv_time_summary);
            this.tv_sum_type = (TextView) itemView.findViewById(R.id.tv_sum_classname);
            this.line_color_sum = itemView.findViewById(R.id.line_color_sum);
            this.cpbs_sum_stu = (ImageView) itemView.findViewById(R.id.cpb_stu_picture);
        }
    }
}
