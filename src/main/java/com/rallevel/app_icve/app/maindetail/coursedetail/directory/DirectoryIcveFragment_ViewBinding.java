/*
 * Binds the fragment's list and refresh views from the inflated layout and clears them again. The
 * constructor finds rv_list and refresh in source and stores them in the fragment's fields,
 * failing if either is missing or of the wrong type. unbind nulls both fields and throws if called
 * a second time.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class DirectoryIcveFragment_ViewBinding implements Unbinder {
    private DirectoryIcveFragment target;

    @UiThread
    public DirectoryIcveFragment_ViewBinding(DirectoryIcveFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectoryIcveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;
    }
}
