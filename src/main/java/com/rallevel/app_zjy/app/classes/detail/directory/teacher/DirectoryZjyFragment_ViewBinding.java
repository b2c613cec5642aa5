/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout in the inflated layout by id and
 * assigns them to its fields, then clears those fields again on unbind. The constructor runs on
 * the UI thread and must come before any use of the fields; unbind may be called once per binding.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

/**
 * @describe 目录 fragment
 */
public class DirectoryZjyFragment_ViewBinding implements Unbinder {

    private DirectoryZjyFragment target;

    @UiThread
    public DirectoryZjyFragment_ViewBinding(DirectoryZjyFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list,
                "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh,
                "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectoryZjyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a second unbind call throws the exception above instead
        // of touching the fragment again.
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;
    }
}
