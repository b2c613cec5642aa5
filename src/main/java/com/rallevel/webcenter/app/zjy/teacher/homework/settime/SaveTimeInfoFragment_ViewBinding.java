/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field type, and gives four
 * clickable views a debouncing listener that forwards to onViewClicked. The clickable views are
 * kept in fields so that unbind can later detach their listeners and release every reference.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.settime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class SaveTimeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and uses its null state to refuse a second call.
   */
  private SaveTimeInfoFragment target;

  /**
   * Clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131427540;

  private View view2131427538;

  private View view2131427752;

  private View view2131427537;

  @UiThread
  public SaveTimeInfoFragment_ViewBinding(final SaveTimeInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required one, so a missing id or a wrong view type fails here during
    // binding rather than later on use.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'mTvCloseTime'", TextView.class);
    // The close-time row is both a field and a click source, so it is looked up once, cast, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_close_time, "field 'mLlCloseTime' and method 'onViewClicked'");
    target.mLlCloseTime = Utils.castView(view, R.id.ll_close_time, "field 'mLlCloseTime'", LinearLayout.class);
    view2131427537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTglMode = Utils.findRequiredViewAsType(source, R.id.tgl_mode, "field 'mTglMode'", Switch.class);
    // These three views get only the listener, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    view2131427540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    view2131427538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131427752 = view;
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
    SaveTimeInfoFragment target = this.target;
    // A second unbind fails at once, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvCloseTime = null;
    target.mLlCloseTime = null;
    target.mTglMode = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131427537.setOnClickListener(null);
    view2131427537 = null;
    view2131427540.setOnClickListener(null);
    view2131427540 = null;
    view2131427538.setOnClickListener(null);
    view2131427538 = null;
    view2131427752.setOnClickListener(null);
    view2131427752 = null;
  }
}
