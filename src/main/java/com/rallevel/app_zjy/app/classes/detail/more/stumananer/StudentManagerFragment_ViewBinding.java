/*
 * Looks up StudentManagerFragment's list, search box and letter side bar in the inflated view by
 * id, requiring each to exist and to have the expected type, and stores them in the fragment's
 * fields. unbind nulls those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.other.WaveSideBar;
import com.rallevel.app_zjy.R;

public class StudentManagerFragment_ViewBinding implements Unbinder {
  private StudentManagerFragment target;

  @UiThread
  public StudentManagerFragment_ViewBinding(StudentManagerFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", EditText.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.rvList = null;
    target.filterEdit = null;
    target.mSideBar = null;
  }
}
