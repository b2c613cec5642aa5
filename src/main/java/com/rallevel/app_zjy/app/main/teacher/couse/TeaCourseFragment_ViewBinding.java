/*
 * Attaches TeaCourseFragment's list and refresh fields to views in the source view, throwing at
 * bind time if either id is missing or has another type. unbind clears the fields once and throws
 * IllegalStateException if called again.
 */
package com.rallevel.app_zjy.app.main.teacher.couse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class TeaCourseFragment_ViewBinding implements Unbinder {
    private TeaCourseFragment target;

    @UiThread
    public TeaCourseFragment_ViewBinding(TeaCourseFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeaCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the null check above reject any later unbind call.
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;
    }
}
