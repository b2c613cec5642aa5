/*
 * Connects the announcement fragment's view fields to its inflated layout. The constructor looks
 * up each view by id and type and stores it in the fragment, and unbind clears those references
 * again. Each binding can be unbound only once.
 */
package com.rallevel.app_mooc.app.course.announcement.addannouncement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class AddAnnouncementFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the views. unbind sets it to null to mark the binding as
   * cleared.
   */
  private AddAnnouncementFragment target;

  @UiThread
  public AddAnnouncementFragment_ViewBinding(AddAnnouncementFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type. A layout mismatch therefore shows up at binding time rather than as a null later.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvLimitWords = Utils.findRequiredViewAsType(source, R.id.tv_limit_words, "field 'mTvLimitWords'", TextView.class);
    target.mTvAddAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_add_announcement, "field 'mTvAddAnnouncement'", TextView.class);
    target.mRbOrdinary = Utils.findRequiredViewAsType(source, R.id.rb_ordinary, "field 'mRbOrdinary'", RadioButton.class);
    target.mRbSecondary = Utils.findRequiredViewAsType(source, R.id.rb_secondary, "field 'mRbSecondary'", RadioButton.class);
    target.mRbImportant = Utils.findRequiredViewAsType(source, R.id.rb_important, "field 'mRbImportant'", RadioButton.class);
    target.mRgIdentity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'mRgIdentity'", RadioGroup.class);
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'mEtKeyWord'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind call throws instead of running again.
    this.target = null;

    // Dropping these references keeps the fragment from holding on to views after its view is torn
    // down.
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvLimitWords = null;
    target.mTvAddAnnouncement = null;
    target.mRbOrdinary = null;
    target.mRbSecondary = null;
    target.mRbImportant = null;
    target.mRgIdentity = null;
    target.mEtKeyWord = null;
  }
}
