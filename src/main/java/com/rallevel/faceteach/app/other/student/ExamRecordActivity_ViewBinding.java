/*
 * Connects ExamRecordActivity's fields and clicks to its layout. The constructor looks up three
 * required views into the activity's fields. It also attaches debounced click listeners to the
 * previous and next buttons, and both forward to onViewClicked. unbind reverses this once,
 * clearing the fields and listeners.
 */
package com.rallevel.faceteach.app.other.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class ExamRecordActivity_ViewBinding implements Unbinder {
   private ExamRecordActivity target;

   /**
    * The two clickable views are kept so unbind can remove their listeners.
    */
   private View view2131428147;
   private View view2131428155;

   @UiThread
   public ExamRecordActivity_ViewBinding(ExamRecordActivity target) {
      // Uses the window's decor view as the root for all view lookups.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ExamRecordActivity_ViewBinding(final ExamRecordActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.mViewParent = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mViewParent'", FrameLayout.class);
      target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
      target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
      view2131428147 = view;
      // DebouncingOnClickListener drops extra clicks that arrive right after one is handled, so a
      // double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      view2131428155 = view;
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
      ExamRecordActivity target = this.target;
      // unbind may run only once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mViewParent = null;
      target.mTvEmpty = null;
      target.mLlBottom = null;

      view2131428147.setOnClickListener(null);
      view2131428147 = null;
      view2131428155.setOnClickListener(null);
      view2131428155 = null;
   }
}
