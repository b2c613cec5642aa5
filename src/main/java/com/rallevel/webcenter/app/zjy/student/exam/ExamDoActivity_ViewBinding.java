/*
 * Binds the three view fields of ExamDoActivity from a root view and routes tv_last and tv_next
 * clicks to onViewClicked through debounced listeners. The one-argument constructor uses the
 * window decor view as that root. unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.rallevel.webcenter.app.zjy.student.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class ExamDoActivity_ViewBinding implements Unbinder {
  private ExamDoActivity target;

  /**
   * Keeps the tv_last view so unbind can remove its listener.
   */
  private View view2131427738;

  /**
   * Keeps the tv_next view for the same reason.
   */
  private View view2131427742;

  @UiThread
  public ExamDoActivity_ViewBinding(ExamDoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDoActivity_ViewBinding(final ExamDoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mViewParent'", FrameLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    view2131427738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131427742 = view;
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
    ExamDoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewParent = null;
    target.mTvEmpty = null;
    target.mLlBottom = null;

    view2131427738.setOnClickListener(null);
    view2131427738 = null;
    view2131427742.setOnClickListener(null);
    view2131427742 = null;
  }
}
