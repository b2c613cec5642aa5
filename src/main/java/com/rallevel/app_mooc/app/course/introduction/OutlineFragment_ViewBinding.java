package com.rallevel.app_mooc.app.course.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

/**
 * Finds the RecyclerView with id rv_list under the given root for OutlineFragment and releases it
 * on unbind. A second unbind throws IllegalStateException.
 */
public class OutlineFragment_ViewBinding implements Unbinder {
  private OutlineFragment target;

  @UiThread
  public OutlineFragment_ViewBinding(OutlineFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field lets a repeated call trip the check above.
    this.target = null;

    target.mRvList = null;
  }
}
