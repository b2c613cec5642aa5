package com.seltavex.compentservice.utils.luban;

import java.io.File;

/**
 * Callbacks for one compression task; onStart is fired before the work begins.
 */
public interface OnCompressListener {
  /**
   * Fired before compression task started.
   */
  void onStart();

  /**
   * Fired when the compression is successful,
   * This is called on success.
   */
  void onSuccess(File file);

  /**
   * Fired when an error occurred.
   */
  void onError(Throwable e);
}
