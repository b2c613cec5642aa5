/*
 * ButterKnife binding for ScreenFragment. The constructor looks up five views into the fragment's
 * fields and attaches click listeners to twelve more; every one of those listeners forwards to
 * onViewClicked. Each clickable view is also kept in a field of this class, so unbind can detach
 * its listener and drop the reference. The constructor runs against the fragment's inflated
 * layout, and unbind reverses it and may run only once.
 */
package com.rallevel.screencenter.app.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.screencenter.R;

public class ScreenFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, non-null from the constructor until unbind; unbind uses the null value to
   * detect a second call.
   */
  private ScreenFragment target;

  /**
   * The clickable views are held only so unbind can clear their listeners; the fragment itself
   * never sees them.
   */
  private View faceteachAllView;
  private View imFullScreenView;
  private View tvFullScreenView;
  private View imHalfScreenView;
  private View tvHalfScreenView;
  private View tvBlackBoardView;
  private View tvPictureView;
  private View tvCourseWareView;
  private View tvRemoteInputView;
  private View tvDeskView;
  private View tvFullDesView;
  private View tvHalfDesView;

  @UiThread
  public ScreenFragment_ViewBinding(final ScreenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view, so an id that resolves to a different widget
    // class fails here rather than later in the fragment.
    target.mTvScreenState = Utils.findRequiredViewAsType(source, R.id.tv_screen_state, "field 'mTvScreenState'", TextView.class);
    target.mFaceTeachTitle = Utils.findRequiredViewAsType(source, R.id.faceteach_title, "field 'mFaceTeachTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mCloseScreen = Utils.findRequiredViewAsType(source, R.id.tv_close_screen, "field 'mCloseScreen'", TextView.class);
    // The single local variable is reused for each lookup, and each result is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.faceteach_all, "method 'onViewClicked'");
    faceteachAllView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; onViewClicked then
    // reads the clicked view's id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_full_screen, "method 'onViewClicked'");
    imFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_screen, "method 'onViewClicked'");
    tvFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_half_screen, "method 'onViewClicked'");
    imHalfScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_screen, "method 'onViewClicked'");
    tvHalfScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_board, "method 'onViewClicked'");
    tvBlackBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture, "method 'onViewClicked'");
    tvPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_ware, "method 'onViewClicked'");
    tvCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_input, "method 'onViewClicked'");
    tvRemoteInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk, "method 'onViewClicked'");
    tvDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_des, "method 'onViewClicked'");
    tvFullDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_des, "method 'onViewClicked'");
    tvHalfDesView = view;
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
    ScreenFragment target = this.target;
    // A second unbind throws instead of silently failing with null pointers on the cleared fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above even if the code below
    // throws.
    this.target = null;

    // Nulling the fragment's fields lets the views be released after unbinding, and any later use
    // of them in the fragment becomes a null reference.
    target.mTvScreenState = null;
    target.mFaceTeachTitle = null;
    target.mRvList = null;
    target.mRefresh = null;
    target.mCloseScreen = null;

    // The listeners hold a reference to the fragment through target, so detaching them drops that
    // link as well.
    faceteachAllView.setOnClickListener(null);
    faceteachAllView = null;
    imFullScreenView.setOnClickListener(null);
    imFullScreenView = null;
    tvFullScreenView.setOnClickListener(null);
    tvFullScreenView = null;
    imHalfScreenView.setOnClickListener(null);
    imHalfScreenView = null;
    tvHalfScreenView.setOnClickListener(null);
    tvHalfScreenView = null;
    tvBlackBoardView.setOnClickListener(null);
    tvBlackBoardView = null;
    tvPictureView.setOnClickListener(null);
    tvPictureView = null;
    tvCourseWareView.setOnClickListener(null);
    tvCourseWareView = null;
    tvRemoteInputView.setOnClickListener(null);
    tvRemoteInputView = null;
    tvDeskView.setOnClickListener(null);
    tvDeskView = null;
    tvFullDesView.setOnClickListener(null);
    tvFullDesView = null;
    tvHalfDesView.setOnClickListener(null);
    tvHalfDesView = null;
  }
}
