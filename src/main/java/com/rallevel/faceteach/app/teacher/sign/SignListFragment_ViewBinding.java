/*
 * Connects SignListFragment's bound fields and click handlers to its inflated layout, and undoes
 * that on unbind. The constructor looks up the list and refresh views. It then routes clicks on
 * both create-sign-in buttons to onViewClicked through debouncing listeners. unbind clears the
 * fields and listeners, so the fragment no longer holds the views.
 */
package com.rallevel.faceteach.app.teacher.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class SignListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected and rejected.
     */
    private SignListFragment target;

    /**
     * Kept only so that unbind can detach the click listeners from these two views.
     */
    private View view2131427713;
    private View view2131427700;

    @UiThread
    public SignListFragment_ViewBinding(final SignListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field or method, if the layout lacks that
        // id or the view has the wrong type.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_one_key_sign, "method 'onViewClicked'");
        view2131427713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gesture_sign, "method 'onViewClicked'");
        view2131427700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;

        view2131427713.setOnClickListener(null);
        view2131427713 = null;
        view2131427700.setOnClickListener(null);
        view2131427700 = null;
    }
}
