/*
 * Looks up the five views the fragment marks with @BindView inside the given root view and assigns
 * them to the fragment's fields. Utils.findRequiredViewAsType throws if an id is missing or has
 * the wrong type. unbind nulls those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.rallevel.faceteach.app.teacher.ask.askend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AskEndFragment_ViewBinding implements Unbinder {
    private AskEndFragment target;

    @UiThread
    public AskEndFragment_ViewBinding(AskEndFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskEndFragment target = this.target;
        // target is nulled right after this check, so any later unbind call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mRvList = null;
        target.mRefresh = null;
        target.mRootView = null;
    }
}
