/*
 * Wires TeacherMoreFragment to its inflated layout the same way for six rows. Each id is looked up
 * as a required LinearLayout, assigned to the matching fragment field, kept here, and given a
 * listener that forwards taps to onViewClicked. unbind reverses this by nulling the fragment
 * fields, detaching every listener and dropping the kept views. The fragment's onViewClicked has
 * no fast-click check, so the debouncing listener is the only guard against repeated taps on these
 * rows.
 */
package com.rallevel.app_zjy.app.classes.detail.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class TeacherMoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. It is null afterwards, which is how a second unbind is
   * detected.
   */
  private TeacherMoreFragment target;

  private View studentManageClick;
  private View examClick;
  private View studentScoreClick;
  private View classQrcodeClick;
  private View studyGuideClick;
  private View noticeClick;

  @UiThread
  public TeacherMoreFragment_ViewBinding(final TeacherMoreFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, or the view found there is not a LinearLayout, binding stops
    // with an exception whose message includes the description string.
    view = Utils.findRequiredView(source, R.id.ll_student_manage, "field 'llStudentManage' and method 'onViewClicked'");
    target.llStudentManage = Utils.castView(view, R.id.ll_student_manage, "field 'llStudentManage'", LinearLayout.class);
    studentManageClick = view;
    // Each listener uses the final constructor parameter target, not the field, so it still
    // reaches the fragment after the field is cleared and until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam, "field 'llExam' and method 'onViewClicked'");
    target.llExam = Utils.castView(view, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
    examClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_score, "field 'llStudentScore' and method 'onViewClicked'");
    target.llStudentScore = Utils.castView(view, R.id.ll_student_score, "field 'llStudentScore'", LinearLayout.class);
    studentScoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_qrcode, "field 'llClassQrcode' and method 'onViewClicked'");
    target.llClassQrcode = Utils.castView(view, R.id.ll_class_qrcode, "field 'llClassQrcode'", LinearLayout.class);
    classQrcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_study_guide, "field 'llStudyGuide' and method 'onViewClicked'");
    target.llStudyGuide = Utils.castView(view, R.id.ll_study_guide, "field 'llStudyGuide'", LinearLayout.class);
    studyGuideClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    noticeClick = view;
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
    TeacherMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views and listeners are cleared, so a second call throws
    // instead of touching views already released.
    this.target = null;

    target.llStudentManage = null;
    target.llExam = null;
    target.llStudentScore = null;
    target.llClassQrcode = null;
    target.llStudyGuide = null;
    target.llNotice = null;

    // Setting each listener to null breaks the reference from the view to the fragment that the
    // listener held.
    studentManageClick.setOnClickListener(null);
    studentManageClick = null;
    examClick.setOnClickListener(null);
    examClick = null;
    studentScoreClick.setOnClickListener(null);
    studentScoreClick = null;
    classQrcodeClick.setOnClickListener(null);
    classQrcodeClick = null;
    studyGuideClick.setOnClickListener(null);
    studyGuideClick = null;
    noticeClick.setOnClickListener(null);
    noticeClick = null;
  }
}
