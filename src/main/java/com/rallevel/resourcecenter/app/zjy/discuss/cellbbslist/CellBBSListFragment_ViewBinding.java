/*
 * Connects CellBBSListFragment's fields and click handler to its inflated views. The constructor
 * looks up the list and refresh views, failing if either is missing, and wires float_button to
 * onViewClicked through a debouncing listener. unbind reverses this once by clearing the fragment
 * fields and the click listener; a second call throws IllegalStateException.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.resourcecenter.R;

public class CellBBSListFragment_ViewBinding implements Unbinder {

    private CellBBSListFragment target;
    /**
     * The floating button is kept so unbind can detach its click listener.
     */
    private View view;

    @UiThread
    public CellBBSListFragment_ViewBinding(final CellBBSListFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.float_button, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target here makes any later call fail the check above.
        CellBBSListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;

        view.setOnClickListener(null);
        view = null;
    }
}
