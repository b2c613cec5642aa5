/*
 * Connects SimpleDialogActivity's annotated view fields and click handler to the views in its
 * window. The constructor looks up each view by id and stores the typed reference on the activity.
 * It also attaches debouncing click listeners to confirm and cancel, both of which call
 * onViewClicked. unbind later reverses all of this.
 */
package com.seltavex.ykt.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.ykt.R;

public class SimpleDialogActivity_ViewBinding implements Unbinder {
    private SimpleDialogActivity target;

    private View confirmView;
    private View cancelView;
    @UiThread
    public SimpleDialogActivity_ViewBinding(SimpleDialogActivity target) {
        // With no explicit root, the window's decor view is searched, so this has to run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleDialogActivity_ViewBinding(final SimpleDialogActivity target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        // A required lookup throws an IllegalStateException that names the field or method given
        // in the description string when the id is missing from the layout.
        confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(confirmView, R.id.confirm, "field 'mConfirm'", TextView.class);

        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap on confirm does not navigate twice.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);

        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");

        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SimpleDialogActivity target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.mContent = null;
        target.mConfirm = null;
        target.mIcon = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
