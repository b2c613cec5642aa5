/*
 * Builds a dialog from the loading_dialog layout, whose RotateLoading spinner starts only once the
 * dialog is shown. dismiss stops the spinner, calls the optional dismiss listener, then closes the
 * dialog and clears every field, so afterwards getDialog returns null.
 */
package com.seltavex.libraryframework.http.rx;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.libraryframework.R;

/**
 * 统一加载进度条弹出框
 *
 */

public class LoadingProgressDialog {

    private Dialog mDialog;
    private RotateLoading mLoading;
    private onDismissListener mDismissListener;

    public LoadingProgressDialog(Context context) {
        // Defaults to a dialog the user can cancel.
        initView(true, context);
    }

    public LoadingProgressDialog(Context context, boolean cancelable) {
        initView(cancelable, context);
    }


    private void initView(boolean cancelable, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        mLoading = (RotateLoading) view.findViewById(R.id.loading_view);
        View layout = view.findViewById(R.id.root_view);

        mDialog = new Dialog(context, R.style.MyDialogStyle);
        mDialog.setCancelable(cancelable);
        // Only the root_view found inside the inflated layout becomes the content, stretched to
        // fill the dialog.
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Starting on show ties the animation to the dialog actually being visible rather than to
        // construction.
        mDialog.setOnShowListener(dialogInterface -> mLoading.start());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        mLoading.stop();
        // The listener runs before the dialog is closed.
        if (mDismissListener != null)
            mDismissListener.onDismiss();
        if (mDialog != null) {
            mDialog.dismiss();
            // Nulling the references drops the dialog and spinner after closing.
            mDialog = null;
            mLoading = null;
            mDismissListener = null;
        }
    }

    public void setDismissListener(onDismissListener listener) {
        mDismissListener = listener;
    }

    public interface onDismissListener {
        void onDismiss();
    }

}
