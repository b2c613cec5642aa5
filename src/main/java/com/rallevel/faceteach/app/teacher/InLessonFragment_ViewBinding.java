/*
 * Connects twelve entry views of InLessonFragment's layout to its onViewClicked and undoes that on
 * unbind. The constructor looks up each required view in source, keeps it in its own field and
 * gives it a debouncing listener that forwards the clicked view, so onViewClicked can dispatch on
 * its id. unbind may run only once: it clears target first and throws if target is already null.
 */
package com.rallevel.faceteach.app.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class InLessonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private InLessonFragment target;

  /**
   * Each view field keeps one entry, assigned in the constructor, so that unbind can remove its
   * listener.
   */
  private View view2131427686;

  private View view2131427687;

  private View view2131427688;

  private View view2131427689;

  private View view2131427690;

  private View view2131427691;

  private View view2131427692;

  private View view2131427693;

  private View view2131427695;

  private View view2131427698;

  private View view2131427699;

  private View view2131427701;

  /**
   * findRequiredView throws when source lacks the id, naming "method 'onViewClicked'" in the
   * message, so every listed id must exist in the layout. The debouncing listener ignores a click
   * that arrives before a re-enable posted to the main thread has run, so a quick double tap
   * starts only one screen.
   */
  @UiThread
  public InLessonFragment_ViewBinding(final InLessonFragment target, View source) {
    this.target = target;

    View view;
    // Views are bound in a different order from the annotation's list; each lookup and listener is
    // independent, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.ll_face_homework, "method 'onViewClicked'");
    view2131427691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target parameter captured here, not the field, so nulling the field in unbind
        // does not stop clicks on its own; removing the listeners does.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_exam, "method 'onViewClicked'");
    view2131427690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_cell, "method 'onViewClicked'");
    view2131427688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_sign, "method 'onViewClicked'");
    view2131427695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_discuss, "method 'onViewClicked'");
    view2131427689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_brain_storm, "method 'onViewClicked'");
    view2131427687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_ask, "method 'onViewClicked'");
    view2131427686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_test, "method 'onViewClicked'");
    view2131427698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_vote, "method 'onViewClicked'");
    view2131427699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_pk, "method 'onViewClicked'");
    view2131427701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_questionnaire, "method 'onViewClicked'");
    view2131427693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_more, "method 'onViewClicked'");
    view2131427692 = view;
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
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops that listener's reference to the fragment, and nulling the
    // field releases the view.
    view2131427691.setOnClickListener(null);
    view2131427691 = null;
    view2131427690.setOnClickListener(null);
    view2131427690 = null;
    view2131427688.setOnClickListener(null);
    view2131427688 = null;
    view2131427695.setOnClickListener(null);
    view2131427695 = null;
    view2131427689.setOnClickListener(null);
    view2131427689 = null;
    view2131427687.setOnClickListener(null);
    view2131427687 = null;
    view2131427686.setOnClickListener(null);
    view2131427686 = null;
    view2131427698.setOnClickListener(null);
    view2131427698 = null;
    view2131427699.setOnClickListener(null);
    view2131427699 = null;
    view2131427701.setOnClickListener(null);
    view2131427701 = null;
    view2131427693.setOnClickListener(null);
    view2131427693 = null;
    view2131427692.setOnClickListener(null);
    view2131427692 = null;
  }
}
