/*
 * Renders each editable option row of a vote, labels it by its list position, and reports every
 * text edit back through the onTextChanged listener. Each EditText keeps its current watcher in
 * its own tag, so a recycled row can drop the previous item's watcher before new text is set.
 */
package com.rallevel.faceteach.app.teacher.vote.add;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.vote.bean.SimpleSelectionEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.SimpleTextWatcher;

import java.util.List;

public class AddSelectionAdapter extends BaseAdapter<SimpleSelectionEntity, BaseViewHolder> {
    private onTextChanged mOnTextChanged;
    public AddSelectionAdapter(int layoutResId, @Nullable List<SimpleSelectionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SimpleSelectionEntity item) {
        // The label comes from the adapter position, so rows are relabelled by position whenever
        // they are rebound.
        item.setSortOrder(Constant.OPTIONS[helper.getAdapterPosition()]);
        helper.setText(R.id.position, item.getSortOrder()+".");
        EditText editText = helper.getView(R.id.content);
        Object oldWatcher = editText.getTag(R.id.content);
        // The old watcher is removed before setText so the recycled row's new text is not written
        // into the previous item. The new watcher is added only after the text is set, for the
        // same reason.
        if (oldWatcher instanceof SimpleTextWatcher) {
            editText.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        helper.setText(R.id.content, item.getContent());
        helper.addOnClickListener(R.id.minus);
        SimpleTextWatcher watcher = new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Position is read when the edit happens, not at bind time, so it stays correct
                // after rows above are removed.
                mOnTextChanged.onChanged(s.toString(), helper.getAdapterPosition());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.content, watcher);
    }

    @FunctionalInterface
    public interface onTextChanged{
        void onChanged(String content, int position);
    }

    public void setOnTextChanged(onTextChanged listener){
        mOnTextChanged = listener;
    }

}
