/*
 * Handler that creates and closes a LoadingProgressDialog in response to SHOW and DISMISS
 * messages, so the dialog is touched on the handler's thread. The Context is held weakly; if it
 * has been collected when SHOW arrives, no dialog is created. When cancelable, closing the dialog
 * reports back through ProgressCancelListener.
 */
package com.seltavex.libraryframework.http.rx;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 进度条加载处理
 *
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private ProgressCancelListener mProgressCancelListener;
    private WeakReference<Context> context;
    private LoadingProgressDialog mProgressDialog;
    // 是否需要取消操作
    private boolean cancelable;


    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener,boolean cancelable) {
        this.context = new WeakReference<>(context);
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
       // A second SHOW while a dialog exists is ignored, so this handler shows at most one dialog
       // at a time.
       if (mProgressDialog == null && (context.get() != null)){
           mProgressDialog = new LoadingProgressDialog(context.get());
           // Overrides the flag the one-argument LoadingProgressDialog constructor set to true, so
           // the dialog matches this handler's setting.
           mProgressDialog.getDialog().setCancelable(cancelable);
           if (cancelable){
               // Any dismissal of the dialog then disposes the subscription through
               // onCancelProgress; a cancel by back or outside tap dismisses it the same way.
               mProgressDialog.setDismissListener(() -> mProgressCancelListener.onCancelProgress());
               mProgressDialog.getDialog().setOnCancelListener(dialog -> dismissProgressDialog());
           }
           mProgressDialog.getDialog().show();
       }
    }

    private void dismissProgressDialog() {
        // The null check makes a DISMISS without a prior SHOW, or a repeated one, a no-op.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            // Clearing the field lets a later SHOW build a fresh dialog.
            mProgressDialog = null;
        }
    }



    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            // Unknown message codes are ignored.
            default:
                break;
        }
    }

}
