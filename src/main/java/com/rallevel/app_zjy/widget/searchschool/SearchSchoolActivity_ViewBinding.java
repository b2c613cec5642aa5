/*
 * Looks up the three views that SearchSchoolActivity marks with @BindView, inside the given root
 * (by default the window's decor view), and assigns them to its fields. It fails with an error
 * naming the field if a view is missing or has the wrong type. unbind clears those fields and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.rallevel.app_zjy.widget.searchschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.other.WaveSideBar;
import com.rallevel.app_zjy.R;

public class SearchSchoolActivity_ViewBinding implements Unbinder {
  private SearchSchoolActivity target;

  @UiThread
  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target, View source) {
    this.target = target;

    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.mClearEditText = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
  }
}
