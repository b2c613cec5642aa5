/*
 * Assigns BlackBoardActivity's eight view fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as the root. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the given field description when the id is
 * missing or the view has another type. After unbind, this object keeps no reference to the
 * activity.
 */
package com.rallevel.faceteach.app.blackboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.prinono.widget.other.paint.PaintViewSected;
import com.rallevel.faceteach.R;
import com.seltavex.compentservice.widget.ImagePaintView;

public class BlackBoardActivity_ViewBinding implements Unbinder {
  private BlackBoardActivity target;

  @UiThread
  public BlackBoardActivity_ViewBinding(BlackBoardActivity target) {
    // Uses the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackBoardActivity_ViewBinding(BlackBoardActivity target, View source) {
    this.target = target;

    // The ids come from R, while the activity's annotations use R2; the two must resolve to the
    // same views.
    target.paintView = Utils.findRequiredViewAsType(source, R.id.whiteBoardView, "field 'paintView'", ImagePaintView.class);
    target.mPen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'mPen'", PaintViewSected.class);
    target.mEraser = Utils.findRequiredViewAsType(source, R.id.eraser, "field 'mEraser'", PaintViewSected.class);
    target.mAddPhoto = Utils.findRequiredViewAsType(source, R.id.addPhoto, "field 'mAddPhoto'", PaintViewSected.class);
    target.mEsc = Utils.findRequiredViewAsType(source, R.id.esc, "field 'mEsc'", PaintViewSected.class);
    target.mRotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'mRotate'", PaintViewSected.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mTitleLayout'", OnTouchRelativeLayout.class);
    target.mLiImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mLiImgBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackBoardActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer keeps the activity.
    this.target = null;

    target.paintView = null;
    target.mPen = null;
    target.mEraser = null;
    target.mAddPhoto = null;
    target.mEsc = null;
    target.mRotate = null;
    target.mTitleLayout = null;
    target.mLiImgBack = null;
  }
}
