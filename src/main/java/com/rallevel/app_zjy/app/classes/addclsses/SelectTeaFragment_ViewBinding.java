/*
 * Binds three views of SelectTeaFragment by resource ID when constructed (its list, its
 * pull-to-refresh container and its filter box) and clears them again on unbind.
 */
package com.rallevel.app_zjy.app.classes.addclsses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class SelectTeaFragment_ViewBinding implements Unbinder {
  private SelectTeaFragment target;

  @UiThread
  public SelectTeaFragment_ViewBinding(SelectTeaFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has a different type;
    // the quoted field name appears in that error message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mFilterEdit = null;
  }
}
