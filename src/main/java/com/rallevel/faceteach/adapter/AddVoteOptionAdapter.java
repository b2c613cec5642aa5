/*
 * An editable list of vote option strings with a trailing "add option" footer. Each option row
 * shows a label taken from Constant.OPTIONS by position and an EditText. The EditText's
 * TextSwitcher writes edits back into mList at the index stored in the field's tag. Clicks on a
 * row's icon go to OnItemClickLitener. The footer is hidden once there are 10 options, and its
 * click goes to OnItemRemoveClickLitener. setAdapterList does not notify, so callers must refresh
 * the adapter themselves.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.seltavex.compentservice.constant.Constant;

import java.util.List;

/**
 * 投票选项
 */
@Deprecated
public class AddVoteOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The option texts, edited in place by TextSwitcher; this is the same list object the caller
     * passed in, so the caller reads the edits from it directly.
     */
    private List<String> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemRemoveClickLitener mOnItemRemoveClickLitener;

    /**
     * The view-type ids for option rows and the footer; they only need to differ.
     */
    private static int ITEM_TYPE_CONTENT = 2;
    private static int ITEM_TYPE_BOTTOM = 3;
    private int mBottomCount = 1; //底部View个数

    public AddVoteOptionAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer uses its own layout; every other position is an option row.
        if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mInflater.inflate(R.layout.faceteach_item_list_footer_add_custom_vote_tea, parent, false));
        } else {
            return new MyViewHolder(mInflater.inflate(R.layout.faceteach_item_listview_vote_options_tea, parent, false));
        }
    }

    /* 在onBindViewHolder中进行实际的操作 */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int position) {
        //判断holder如果是MyViewHolder
        if (viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            // The label is indexed by position, so the number of options must stay below the
            // length of Constant.OPTIONS, or this throws ArrayIndexOutOfBoundsException.
            holder.position.setText(Constant.OPTIONS[position] + ".");
            // The tag keeps the bound position so the watcher writes the text into that option of
            // mList.
            holder.content.setTag(position);
            if (holder.content.getTag() != null) {
                // The holder's watcher is already attached, so filling the field also fires
                // afterTextChanged, which writes the same value back.
                holder.content.setText(mList.get(position));
            }

            // The icon listener is attached only if one was registered before this bind. It
            // captures the bound position, which is not refreshed until the row is rebound.
            if (mOnItemClickLitener != null) {
                //为ItemView设置监听器
                holder.optionItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(v, position);
                    }
                });
            }
        } else {
            //如果是FooterViewHolder
            BottomViewHolder footholder = (BottomViewHolder) viewholder;
            // Example: with 10 options the footer is GONE and no more can be added; with 9 it is
            // VISIBLE. The else-if covers every size below 10.
            if (mList.size() >= 10) {
                footholder.layout_add_vote.setVisibility(View.GONE);
            } else if (mList.size() <= 9) {
                footholder.layout_add_vote.setVisibility(View.VISIBLE);
            }
            if (mOnItemRemoveClickLitener != null) {
                //给footerView设置监听器
                footholder.layout_add_vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position passed here is the footer's own, which equals mList.size()
                        // at bind time.
                        mOnItemRemoveClickLitener.onItemRemoveClick(view, position);
                    }
                });
            }

        }

    }

    //如果当前position>=mList.size(),
    //说明已经到达了最后一个item，此时应该返回底部View的type

    @Override
    public int getItemViewType(int position) {

        int dataItemCount = mList.size();

        // Example: with 3 options, positions 0–2 are rows and position 3 is the footer.
        if (mBottomCount != 0 && position >= dataItemCount) {
            //底部ViewType
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容ViewType
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? (mList.size() + mBottomCount) : 0;
    }

    public void setAdapterList(List<String> list) {
        // No notify here: callers must call notifyDataSetChanged or a finer notify after replacing
        // the list.
        mList = list;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView optionItem;
        EditText content;
        TextView position;

        public MyViewHolder(View itemView) {
            super(itemView);
            optionItem = (ImageView) itemView.findViewById(R.id.iv_item_option);
            content = (EditText) itemView.findViewById(R.id.et_item_content);
            // The watcher is added once, when the holder is created, and stays with it through
            // every rebind; it finds its current index through the content field's tag.
            content.addTextChangedListener(new TextSwitcher(this));
            position = (TextView) itemView.findViewById(R.id.tv_item_position);
        }
    }

    private class BottomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_add_vote;

        public BottomViewHolder(View view) {
            super(view);
            layout_add_vote = (RelativeLayout) view.findViewById(R.id.layout_add_vote);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface OnItemRemoveClickLitener {
        void onItemRemoveClick(View view, int position);
    }

    /**
     * A TextWatcher tied to one holder; only afterTextChanged acts.
     */
    private class TextSwitcher implements TextWatcher {
        private MyViewHolder mHolder;

        private TextSwitcher(MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * The index is parsed back from the tag's string form. Because setText during binding
         * fires this too, onBindViewHolder must set the tag before setText, as it does, or the
         * text would land at the previous row's index.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // The typed text goes into the list the rows bind from, so a row rebound after a
            // delete shows its own text and the save reads exactly the options left.
            mList.set(Integer.parseInt(mHolder.content.getTag().toString()), s.toString());
        }
    }

    /**
     * Set this before rows are bound; rows already bound keep their old listener state.
     */
    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    /**
     * The footer's click listener; like the row listener, it only reaches footers bound after it
     * is set.
     */
    public void setOnItemRemoveClickLitener(OnItemRemoveClickLitener listener) {
        this.mOnItemRemoveClickLitener = listener;
    }
}
