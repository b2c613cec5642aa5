/*
 * Binds JoinOpenClassFragment's code field, header title and back view, and routes clicks on the
 * submit and join-class views to onViewClicked. Both click targets are kept in fields so that
 * unbind can remove their listeners. Unbind also nulls the fragment's fields and throws if it is
 * called twice.
 */
package com.rallevel.screencenter.app.joinclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.screencenter.R;

public class JoinOpenClassFragment_ViewBinding implements Unbinder {
  private JoinOpenClassFragment target;

  private View view2131427813;

  private View view2131427565;

  @UiThread
  public JoinOpenClassFragment_ViewBinding(final JoinOpenClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has another type, so the layout and
    // the fields must match.
    target.mEtClassCode = Utils.findRequiredViewAsType(source, R.id.et_class_code, "field 'mEtClassCode'", EditText.class);
    target.tvIncludeHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeHeaderTitle, "field 'tvIncludeHeaderTitle'", TextView.class);
    target.mliIncludeHeaderLeft = Utils.findRequiredViewAsType(source, R.id.li_includeHeaderLeft, "field 'mliIncludeHeaderLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131427813 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_class, "method 'onViewClicked'");
    view2131427565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinOpenClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind reaches the throw above.
    this.target = null;

    target.mEtClassCode = null;
    target.tvIncludeHeaderTitle = null;
    target.mliIncludeHeaderLeft = null;

    // The listeners capture the fragment, so removing them stops the views from holding it.
    view2131427813.setOnClickListener(null);
    view2131427813 = null;
    view2131427565.setOnClickListener(null);
    view2131427565 = null;
  }
}
