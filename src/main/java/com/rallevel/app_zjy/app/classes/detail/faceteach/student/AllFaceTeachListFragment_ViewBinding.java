/*
 * Looks up the list and refresh views in the inflated layout, assigns them to the fragment's
 * fields, and clears them again on unbind.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class AllFaceTeachListFragment_ViewBinding implements Unbinder {
    private AllFaceTeachListFragment target;

    @UiThread
    public AllFaceTeachListFragment_ViewBinding(AllFaceTeachListFragment target, View source) {
        this.target = target;
        // Fails if the layout lacks the id or the view has a different type.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFaceTeachListFragment target = this.target;
        // unbind can run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRvList = null;
        target.mRefresh = null;
    }
}
