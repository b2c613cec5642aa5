package com.rallevel.app_mooc.app.course.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.app_mooc.R;

/**
 * Connects IntroductionFragment's four view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor must run before the fragment reads the fields.
 * unbind works once only: a second call finds target null and throws IllegalStateException.
 */
public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class, and the quoted field name appears in the message.
    target.mTvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'mTvCertificate'", TextView.class);
    target.mTvResultsRules = Utils.findRequiredViewAsType(source, R.id.tv_results_rules, "field 'mTvResultsRules'", TextView.class);
    target.mTvPreliminaryKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_preliminary_knowledge, "field 'mTvPreliminaryKnowledge'", TextView.class);
    target.mTvReferenceMaterials = Utils.findRequiredViewAsType(source, R.id.tv_reference_materials, "field 'mTvReferenceMaterials'", HtmlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mTvCertificate = null;
    target.mTvResultsRules = null;
    target.mTvPreliminaryKnowledge = null;
    target.mTvReferenceMaterials = null;
  }
}
