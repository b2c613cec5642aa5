/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to their views by id, and clears
 * them again on unbind.
 */
package com.rallevel.app_icve.app.maindetail.profession;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveProfessionFragment_ViewBinding implements Unbinder {
  private IcveProfessionFragment target;

  @UiThread
  public IcveProfessionFragment_ViewBinding(IcveProfessionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType requires the view to be present in the layout under that id and of
    // the given type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveProfessionFragment target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
