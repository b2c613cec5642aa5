/*
 * Binds the video_player view to MoocVideoFragment.mPlayerView with Butter Knife and clears that
 * field on unbind. After unbind the field is null, which is why the fragment's poll checks it
 * before use. A second unbind throws IllegalStateException.
 */
package com.rallevel.resourcecenter.app.mooc.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;

public class MoocVideoFragment_ViewBinding implements Unbinder {
  private MoocVideoFragment target;

  @UiThread
  public MoocVideoFragment_ViewBinding(MoocVideoFragment target, View source) {
    this.target = target;

    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayerView'", SampleCoverVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoocVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
  }
}
