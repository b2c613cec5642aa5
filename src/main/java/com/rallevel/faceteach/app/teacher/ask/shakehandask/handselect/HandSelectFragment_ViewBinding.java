/*
 * Connects HandSelectFragment's annotated fields and its onClickViewed handler to views found
 * under a root view. The constructor fills each field and gives five views a
 * DebouncingOnClickListener that forwards to onClickViewed, keeping those five views in fields.
 * unbind then nulls the fragment's view fields and detaches the listeners. It may run only once,
 * because a second call throws.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class HandSelectFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HandSelectFragment target;

  /**
   * Each of the five view fields holds a view that was given a click listener, so unbind can
   * detach it.
   */
  private View view2131427896;

  private View view2131427894;

  private View view2131427898;

  private View view2131428170;

  private View view2131427987;

  @UiThread
  public HandSelectFragment_ViewBinding(final HandSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // One lookup serves both the field and the click listener; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.rb_number, "field 'mRbNumber' and method 'onClickViewed'");
    target.mRbNumber = Utils.castView(view, R.id.rb_number, "field 'mRbNumber'", RadioButton.class);
    view2131427896 = view;
    // The listener forwards the clicked view, so onClickViewed tells the controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_frequency, "field 'mRbFrequency' and method 'onClickViewed'");
    target.mRbFrequency = Utils.castView(view, R.id.rb_frequency, "field 'mRbFrequency'", RadioButton.class);
    view2131427894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_score, "field 'mRbScore' and method 'onClickViewed'");
    target.mRbScore = Utils.castView(view, R.id.rb_score, "field 'mRbScore'", RadioButton.class);
    view2131427898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    // v_bar is stored as a plain View, so no cast check is made.
    target.mVBar = Utils.findRequiredView(source, R.id.v_bar, "field 'mVBar'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_placement, "field 'mTvPlacement' and method 'onClickViewed'");
    target.mTvPlacement = Utils.castView(view, R.id.tv_placement, "field 'mTvPlacement'", TextView.class);
    view2131428170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    // select_all is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.select_all, "method 'onClickViewed'");
    view2131427987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HandSelectFragment target = this.target;
    // A second unbind fails here instead of reaching the fields that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references to the views.
    target.mEdtSearch = null;
    target.mRbNumber = null;
    target.mRbFrequency = null;
    target.mRbScore = null;
    target.mVBar = null;
    target.mRvList = null;
    target.mRefresh = null;
    target.mCbSelectAll = null;
    target.mTvPlacement = null;

    // Removing the listeners drops their references back to the fragment.
    view2131427896.setOnClickListener(null);
    view2131427896 = null;
    view2131427894.setOnClickListener(null);
    view2131427894 = null;
    view2131427898.setOnClickListener(null);
    view2131427898 = null;
    view2131428170.setOnClickListener(null);
    view2131428170 = null;
    view2131427987.setOnClickListener(null);
    view2131427987 = null;
  }
}
