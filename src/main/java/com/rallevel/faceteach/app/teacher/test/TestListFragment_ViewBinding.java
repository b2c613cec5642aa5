/*
 * Connects TestListFragment's view fields and its add-button click to the inflated layout, and
 * releases them again. The constructor looks up each required view by id and assigns it. The add
 * area's click goes through a debouncing listener to OnViewClicked. unbind clears the fields and
 * the listener, and it may run only once.
 */
package com.rallevel.faceteach.app.teacher.test;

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

/**
 * Function:   测验列表
 */
public class TestListFragment_ViewBinding implements Unbinder {
  private TestListFragment target;

  private View addActiveView;

  @UiThread
  public TestListFragment_ViewBinding(final TestListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    // The description names the method, for the error raised if the view is absent.
    addActiveView = Utils.findRequiredView(source, R.id.ll_add_active, "method 'OnViewClicked'");
    addActiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestListFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mTitle = null;
    target.mTips = null;

    addActiveView.setOnClickListener(null);
    addActiveView = null;
  }
}
