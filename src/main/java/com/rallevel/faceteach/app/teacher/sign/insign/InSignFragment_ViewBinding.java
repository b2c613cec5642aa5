/*
 * Binds InSignFragment's view fields to views in its layout and wires the end-sign-in button to
 * onViewClicked. The constructor looks up each view by id and fails if a required view is missing
 * or has the wrong type. unbind clears the fields and the click listener, so the fragment holds no
 * views afterwards.
 */
package com.rallevel.faceteach.app.teacher.sign.insign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.widget.BarrageView;
import com.rallevel.faceteach.widget.PointerView;

public class InSignFragment_ViewBinding implements Unbinder {
  private InSignFragment target;

  private View activitySignEnd;

  @UiThread
  public InSignFragment_ViewBinding(final InSignFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mPointView = Utils.findRequiredViewAsType(source, R.id.pointView, "field 'mPointView'", PointerView.class);
    target.mActivitySignedStudent = Utils.findRequiredViewAsType(source, R.id.activity_signed_student, "field 'mActivitySignedStudent'", TextView.class);
    target.mActivitySigningTotal = Utils.findRequiredViewAsType(source, R.id.activity_signing_total, "field 'mActivitySigningTotal'", TextView.class);
    target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.barrageView_sign, "field 'mBarrageView'", BarrageView.class);
    view = Utils.findRequiredView(source, R.id.activity_sign_end, "method 'onViewClicked'");
    activitySignEnd = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
    InSignFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPointView = null;
    target.mActivitySignedStudent = null;
    target.mActivitySigningTotal = null;
    target.mBarrageView = null;

    // The button reference is kept only so its listener can be removed here.
    activitySignEnd.setOnClickListener(null);
    activitySignEnd = null;
  }
}
