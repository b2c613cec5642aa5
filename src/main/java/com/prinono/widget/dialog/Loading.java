/*
 * Keeps one static progress dialog tied to the context it was built for, and rebuilds it when a
 * different context is passed in. The context is held weakly, so the holder does not keep it
 * alive.
 */
package com.prinono.widget.dialog;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * One shared progress dialog for a screen: init(activity) prepares it, show(context) shows it
 * (creating it for that context if needed), dismiss() hides it and unInit() drops it.
 */
public class Loading {

    private static SweetAlertDialog sDialog;
    private static WeakReference<Context> sContext = new WeakReference<>(null);

    private Loading() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The dialog is rebuilt when none exists, when the context differs, or when the old
        // context has been collected, since a cleared reference never equals a live context. The
        // old dialog is dismissed first.
        if (sDialog == null || sContext.get() != context) {
            unInit();
            sDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            sDialog.setTitleText(context.getString(com.prinono.widget.R.string.widget_loading));
            sDialog.setCancelable(false);
            sContext = new WeakReference<>(context);
        }
    }

    public static void show(Context context) {
        init(context);
        if (sDialog == null || sDialog.isShowing()) {
            return;
        }
        // A finishing activity cannot show a dialog, so the call is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }

    public static void unInit() {
        dismiss();
        sDialog = null;
        sContext = new WeakReference<>(null);
    }
}
