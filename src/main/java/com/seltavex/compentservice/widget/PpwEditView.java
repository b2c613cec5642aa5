/*
 * A full-screen popup offering edit, delete and cancel actions. Each button calls the matching
 * IOnClickListener method and then dismisses the popup, while a tap on the ppwAnim container
 * dismisses without any callback. The caller supplies the listener at construction and shows the
 * popup itself; the getters expose views taken from the inflated layout.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltavex.compentservice.R;

public class PpwEditView extends PopupWindow {
    private IOnClickListener mClickListener;
    private LinearLayout mPpwAnim;
    private TextView mTvCancel;
    private TextView mTvEdit;

    /**
     * The listener must be non-null, since every button handler calls it without a check.
     */
    public PpwEditView(Context context,IOnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_edit_layout,null);
        setContentView(view);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mPpwAnim = (LinearLayout) view.findViewById(R.id.ppwAnim);
        mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
        // The fields are already filled by the findViewById calls above, so they do not depend on
        // this bind.
        ButterKnife.bind(this,view);
        // MATCH_PARENT on both axes lets the inflated layout cover the whole window, so taps on
        // its backdrop reach the layout's own views, such as ppwAnim below.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A focusable popup receives key events, so the back key can dismiss it.
        setFocusable(true);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener still sees the popup showing.
                mClickListener.onEdit();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onDelete();
                dismiss();
            }
        });
        // A tap on ppwAnim that misses the buttons only closes the popup; onCancel is reached only
        // through tv_cancel.
        view.findViewById(R.id.ppwAnim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onCancel();
                dismiss();
            }
        });
    }

    public LinearLayout getPpwAnim() {
        return mPpwAnim;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }

    public TextView getTvEdit() {
        return mTvEdit;
    }

    /**
     * Implemented by the caller; every callback is followed by a dismiss.
     */
    public interface IOnClickListener{
        void onEdit();
        void onDelete();
        void onCancel();
    }
}
