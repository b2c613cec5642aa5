/*
 * Wires InterflowFragment to its inflated layout: fills the four view fields and sends clicks on
 * the release button and the sort icon to onViewClicked. unbind undoes all of this and throws if
 * the bindings have already been cleared.
 */
package com.rallevel.app_mooc.app.course.discuss.interflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class InterflowFragment_ViewBinding implements Unbinder {

    /**
     * Stays non-null from construction until unbind; null means the bindings are cleared.
     */
    private InterflowFragment target;
    private View viewLiRelease;
    private View viewIvSortOrder;

    @UiThread
    public InterflowFragment_ViewBinding(InterflowFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the view is missing or
        // has another type, so the layout must contain all four ids.
        target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", EditText.class);
        target.mRvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mRvTopicList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mFlAddDiscussTopic = Utils.findRequiredViewAsType(source, R.id.fl_add_discuss_topic, "field 'mFlAddDiscussTopic'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.li_release, "method 'onViewClicked'");
        viewLiRelease = view;
        // Debouncing drops a repeated click that arrives in quick succession before handing the
        // view to onViewClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sort_order, "method 'onViewClicked'");
        viewIvSortOrder = view;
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
        // Works on a local copy so the field can be cleared after the null check; a second call
        // finds null and throws.
        InterflowFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFilterEdit = null;
        target.mRvTopicList = null;
        target.mRefresh = null;
        target.mFlAddDiscussTopic = null;

        // Removing the click listeners means the views no longer reference the fragment through
        // them.
        viewLiRelease.setOnClickListener(null);
        viewLiRelease = null;
        viewIvSortOrder.setOnClickListener(null);
        viewIvSortOrder = null;
    }
}
