/*
 * Fills the profession block's title text, header frame and grid fields from the inflated view
 * when ButterKnife.bind runs in the ViewHolderProfession constructor; unbind reverses this.
 */
package com.rallevel.app_icve.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveFragment$ViewHolderProfession_ViewBinding implements Unbinder {
  private IcveFragment.ViewHolderProfession target;

  @UiThread
  public IcveFragment$ViewHolderProfession_ViewBinding(IcveFragment.ViewHolderProfession target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view is not of the named type,
    // so the layout must contain all three views.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    target.gvProfession = Utils.findRequiredViewAsType(source, R.id.gv_profession, "field 'gvProfession'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveFragment.ViewHolderProfession target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.tvType = null;
    target.flHeader = null;
    target.gvProfession = null;
  }
}
