/*
 * Holds a title, a tips text, a button label and an optional click handler, which the chained
 * setters store and onCreate copies into the layout when the dialog is first created. The values
 * are read only there, so they must be set before the dialog is first shown; a later setter call
 * changes the field but not the view. The single button hands the dialog to the listener when one
 * is set, and otherwise just dismisses it.
 */
package com.rallevel.usercenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rallevel.usercenter.R;

/**
 * Notice that the chosen school takes no registrations: the school's phone as title, the reason as
 * content and one button (copy the phone, or just confirm).
 */
public class SelectTelephoneDialog extends Dialog {
    private String mTitle;
    private String mTips;
    private String mCopyText;
    private OnSubmitClickListener mSubmitClickListener;

    public SelectTelephoneDialog(Context context, Class<?> tag) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_dialog_select_telephone);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        ((TextView) findViewById(R.id.tv_tips)).setText(mTips);
        TextView submit = findViewById(R.id.tv_copy_telephone);
        submit.setText(mCopyText);
        submit.setOnClickListener(v -> {
            // With a listener, closing is left to it: the dialog stays open unless the listener
            // dismisses it.
            if (mSubmitClickListener != null) {
                mSubmitClickListener.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    public SelectTelephoneDialog setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public SelectTelephoneDialog setTipsContent(String tips) {
        mTips = tips;
        return this;
    }

    public SelectTelephoneDialog setCopyTelephone(String text) {
        mCopyText = text;
        return this;
    }

    public SelectTelephoneDialog setmSubmitClickListener(OnSubmitClickListener listener) {
        mSubmitClickListener = listener;
        return this;
    }

    public interface OnSubmitClickListener {
        void onClick(SelectTelephoneDialog dialog);
    }
}
