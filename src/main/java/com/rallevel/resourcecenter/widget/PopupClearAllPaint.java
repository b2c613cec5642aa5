/*
 * Full-screen transparent popup for clearing all paint strokes: a tap on the
 * ppw_course_add_tvCancel view calls clearAllPaintList on the supplied callback and closes the
 * popup, while a tap on the root layout only closes it.
 */
package com.rallevel.resourcecenter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.resourcecenter.R;

public class PopupClearAllPaint extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private RelativeLayout mRlRoot;

    public PopupClearAllPaint(Context context, IClearAllPaint interfaces) {
        this.mContext = context;
        // Stored before any click can happen, since onClick calls it with no null check; a null
        // callback would fail on the clearing tap.
        this.mInterfaces = interfaces;
        mView = LayoutInflater.from(mContext).inflate(R.layout.res_ppw_clear_all, null);
        mRlRoot = (RelativeLayout) mView.findViewById(R.id.rl_select_photo_ppwRoot);
        mRlRoot.setOnClickListener(this);
        this.setContentView(mView);
        initView();
    }

    private void initView() {
        TextView tvCancel = (TextView) mView.findViewById(R.id.ppw_course_add_tvCancel);
        tvCancel.setOnClickListener(this);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // A background drawable, even a fully transparent one, together with setOutsideTouchable
        // lets touches outside the content dismiss the window.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ppw_course_add_tvCancel) {
            mInterfaces.clearAllPaintList();
            dismiss();
        } else if (view.getId() == R.id.rl_select_photo_ppwRoot) {
            dismiss();

        }
    }

    public interface IClearAllPaint {
        //清空画笔
        void clearAllPaintList();
    }

    private IClearAllPaint mInterfaces;
}
