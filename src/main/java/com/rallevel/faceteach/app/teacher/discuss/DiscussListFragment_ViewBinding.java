/*
 * Connects DiscussListFragment's annotated fields and its add-button click handler to the views in
 * a given layout. The constructor looks up the four views and the add button and installs a click
 * listener; unbind drops all of these so the fragment no longer refers to the views. Binding must
 * come before unbind, and unbind may run only once.
 */
package com.rallevel.faceteach.app.teacher.discuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class DiscussListFragment_ViewBinding implements Unbinder {
    private DiscussListFragment target;

    private View llAddActiveView;

    @UiThread
    public DiscussListFragment_ViewBinding(final DiscussListFragment target, View source) {
        this.target = target;

        // Required lookups fail when the id is missing from the layout or the view has another
        // type, rather than leaving the field null.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
        // Kept in a field so unbind can detach its listener later.
        llAddActiveView = Utils.findRequiredView(source, R.id.ll_add_active, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops a click that comes too soon after the previous
        // one, so one double tap opens the editor only once.
        llAddActiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;
        target.mTitle = null;
        target.mTips = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the fragment.
        llAddActiveView.setOnClickListener(null);
        llAddActiveView = null;
    }
}
