/*
 * Assigns the fragment's list and refresh fields from views found by id under the given root view,
 * and clears those fields again on unbind.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveProfessionDetailFragment_ViewBinding implements Unbinder {
  private IcveProfessionDetailFragment target;

  @UiThread
  public IcveProfessionDetailFragment_ViewBinding(IcveProfessionDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with that id exists or if the view has another
    // type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveProfessionDetailFragment target = this.target;
    // Unbinding is allowed once: the target is dropped here, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
