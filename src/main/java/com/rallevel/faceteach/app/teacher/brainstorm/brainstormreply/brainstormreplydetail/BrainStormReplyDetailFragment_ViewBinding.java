/*
 * Connects BrainStormReplyDetailFragment to its layout. The constructor finds each required view
 * by id, casts it and stores it in the fragment's field, and it hooks both score views to
 * onViewClicked through debouncing click listeners. The two clickable views are also kept in
 * fields here so that unbind can detach their listeners. unbind clears the fragment's view fields
 * and those listeners, and can succeed only once per binding.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormreplydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;

public class BrainStormReplyDetailFragment_ViewBinding implements Unbinder {
  private BrainStormReplyDetailFragment target;

  private View view2131427637;

  private View view2131428195;

  @UiThread
  public BrainStormReplyDetailFragment_ViewBinding(final BrainStormReplyDetailFragment target,
      View source) {
    this.target = target;

    // A shared temporary: each clickable view is looked up once and used for both its field and
    // its listener.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mark_score, "field 'mIvMarkScore' and method 'onViewClicked'");
    target.mIvMarkScore = Utils.castView(view, R.id.iv_mark_score, "field 'mIvMarkScore'", ImageView.class);
    view2131427637 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onViewClicked'");
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view2131428195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImageLayout'", NineGridTestLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainStormReplyDetailFragment target = this.target;
    // A second call throws, because target is set to null on the next line during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvMarkScore = null;
    target.mTvScore = null;
    target.mTvContent = null;
    target.mImageLayout = null;
    target.mRootView = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    view2131427637.setOnClickListener(null);
    view2131427637 = null;
    view2131428195.setOnClickListener(null);
    view2131428195 = null;
  }
}
