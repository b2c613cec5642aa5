/*
 * Binds the fl_content FrameLayout of the inflated view into the fragment's mViewParent when
 * constructed and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class PreviewQuestionsFragment_ViewBinding implements Unbinder {
  private PreviewQuestionsFragment target;

  @UiThread
  public PreviewQuestionsFragment_ViewBinding(PreviewQuestionsFragment target, View source) {
    this.target = target;

    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mViewParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewQuestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind reach the exception above.
    this.target = null;

    target.mViewParent = null;
  }
}
