package com.rallevel.usercenter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.usercenter.R;

/**
 * Bottom bar for acting on several list items at once: a "全选" checkbox that checks or unchecks
 * every item, and an action button (its label set by the caller through getScore()).
 */
public class PpwMultipleSelection extends PopupWindow {
    private final View mView;
    private final TextView mScore;

    public PpwMultipleSelection(Context context, IBtnOnClickListener listener) {
        mView = LayoutInflater.from(context).inflate(R.layout.usercenter_ppw_multiple_selection, null);
        setContentView(mView);
        CheckBox all = mView.findViewById(R.id.cb_select_all);
        mScore = mView.findViewById(R.id.tv_set_score);
        all.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onClickSetAll(isChecked));
        mScore.setOnClickListener(v -> listener.onClickSetScore());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The action button.
     */
    public TextView getScore() {
        return mScore;
    }

    /**
     * Starts the slide-in of the bar; the caller then shows it.
     */
    public PpwMultipleSelection showAnimation() {
        mView.startAnimation(AnimationUtils.loadAnimation(mView.getContext(), R.anim.usercenter_ppw_slide_bottom));
        return this;
    }

    public void close() {
        dismiss();
    }

    public interface IBtnOnClickListener {
        void onClickSetScore();

        void onClickSetAll(boolean isSelectedAll);
    }
}
