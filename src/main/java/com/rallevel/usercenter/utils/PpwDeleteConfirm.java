/*
 * Builds a full-screen, transparent popup whose card slides in, with a delete button, a cancel
 * button and a tappable backdrop. Each tap becomes a call on the caller's IConfirmDelete, and the
 * popup then closes itself. The constructor only builds and configures the window; it does not
 * show it.
 */
package com.rallevel.usercenter.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.usercenter.R;
import com.seltavex.compentservice.utils.StringUtils;

/**
 * Full-screen delete confirmation. Every click runs the matching callback first and then
 * dismisses.
 */
public class PpwDeleteConfirm<T> extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    /**
     * The item handed back unchanged to confirmDelete; it can be of any type T.
     */
    private T mCourseInfo;
    private IConfirmDelete<T> mCourseViewOpration;
    private String deleteContent;

    /**
     * courseViewOpration must not be null, because onClick calls it for the backdrop and both
     * buttons.
     */
    public PpwDeleteConfirm(Context context, T courseInfo, IConfirmDelete<T> courseViewOpration, String deleteContent) {
        mContext = context;
        mCourseInfo = courseInfo;
        mCourseViewOpration = courseViewOpration;
        this.deleteContent = deleteContent;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because setContentView makes the PopupWindow its container.
        mView = inflater.inflate(R.layout.usercenter_ppw_delete_confirm, null);
        setContentView(mView);
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.ppwAnim);
        RelativeLayout rootLayout = (RelativeLayout) mView.findViewById(R.id.rl_select_photo_ppwRoot);
        rootLayout.setOnClickListener(this);

        // Fill-after keeps the card at its slid-in position once the animation ends.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.usercenter_ppw_slide_bottom);
        animation.setFillAfter(true);
        linearLayout.startAnimation(animation);
        initView();
    }

    private void initView() {
        TextView deleteButton = (TextView) mView.findViewById(R.id.tv_ppw_delete_course_delete);
        TextView cancalButotn = (TextView) mView.findViewById(R.id.tv_ppw_delete_course_cancel);
        deleteButton.setOnClickListener(this);
        cancalButotn.setOnClickListener(this);
        // A null or empty deleteContent keeps the button label from the layout.
        if (!StringUtils.isEmpty(deleteContent)) {
            deleteButton.setText(deleteContent);
        }
        // 设置PopupWindow的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touch, focus and a background together let taps outside the window and the Back
        // key reach the popup. On older Android versions a PopupWindow without a background
        // ignores both.
        setOutsideTouchable(true);
        setFocusable(true);
        // ColorDrawable(0) is fully transparent, so only the layout's own backdrop shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the backdrop is treated the same as pressing cancel.
        if (id == R.id.rl_select_photo_ppwRoot) {
            mCourseViewOpration.cancel();
        } else if (id == R.id.tv_ppw_delete_course_delete) {
            // Receives the item given to the constructor, not one chosen in the popup.
            mCourseViewOpration.confirmDelete(mCourseInfo);
        } else if (id == R.id.tv_ppw_delete_course_cancel) {
            mCourseViewOpration.cancel();
        }
        // Runs for every click, after the callback has returned.
        dismiss();
    }

    /**
     * The caller implements this. confirmDelete gets the constructor's item, and cancel covers
     * both the backdrop and the cancel button.
     */
    public interface IConfirmDelete<T> {
        void confirmDelete(T courseInfo);

        void cancel();
    }
}
