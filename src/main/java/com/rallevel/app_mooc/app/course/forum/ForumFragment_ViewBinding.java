/*
 * Connects ForumFragment's annotated fields and click handler to views in the inflated layout, and
 * undoes this in unbind. The constructor fills the three fields and wires ll_posted to
 * onViewClicked; unbind nulls the fields and removes the listener.
 */
package com.rallevel.app_mooc.app.course.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class ForumFragment_ViewBinding implements Unbinder {
    private ForumFragment target;

    /**
     * Kept so that unbind can remove the click listener from ll_posted.
     */
    private View view2131427551;

    @UiThread
    public ForumFragment_ViewBinding(final ForumFragment target, View source) {
        this.target = target;

        View view = source;
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        // One view serves both the mLlPosted field and the click handler, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(view, R.id.ll_posted, "field 'mLlPosted' and method 'onViewClicked'");
        target.mLlPosted = Utils.castView(view, R.id.ll_posted, "field 'mLlPosted'", LinearLayout.class);
        view2131427551 = view;
        // DebouncingOnClickListener drops further clicks until the previous one has been handled
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefresh = null;
        target.mLlPosted = null;

        view2131427551.setOnClickListener(null);
        view2131427551 = null;
    }
}
