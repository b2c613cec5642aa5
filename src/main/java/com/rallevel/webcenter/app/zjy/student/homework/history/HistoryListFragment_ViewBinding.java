/*
 * Butter Knife binding that looks up the fragment's list and pull-to-refresh views in the given
 * root view and assigns them to its fields; unbind clears those fields again.
 */
package com.rallevel.webcenter.app.zjy.student.homework.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class HistoryListFragment_ViewBinding implements Unbinder {
    private HistoryListFragment target;

    @UiThread
    public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryListFragment target = this.target;
        // A second call finds target already null and throws, so the owner must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;
    }
}
