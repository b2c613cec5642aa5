package com.rallevel.webcenter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.rallevel.webcenter.R;

/**
 * Bottom bar for batch review of homework rows: select all, review the checked rows, cancel.
 * It leaves the list behind it touchable so rows can be checked while it shows; cancel is left to
 * the listener (it dismisses).
 */
public class PpwBatchReview extends PopupWindow {

    public PpwBatchReview(Context context, IOnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.web_ppw_batch_review, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        CheckBox selectAll = view.findViewById(R.id.cb_select_all);
        selectAll.setOnCheckedChangeListener((buttonView, isChecked) -> listener.selectAll(isChecked));
        view.findViewById(R.id.tv_review).setOnClickListener(v -> listener.onReview());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onCancel(this));
    }

    public interface IOnClickListener {
        void selectAll(boolean selectAll);

        void onReview();

        void onCancel(PpwBatchReview ppwEditQuestion);
    }
}
