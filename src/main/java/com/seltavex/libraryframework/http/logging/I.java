/*
 * Sends a message to the java.util.logging logger named by the tag, at INFO or WARNING.
 */
package com.seltavex.libraryframework.http.logging;

import okhttp3.internal.platform.Platform;

@SuppressWarnings("ALL")
class I {

  protected I() {
    throw new UnsupportedOperationException();
  }

  /**
   * use {@link java.util.logging.Logger}
   */
  static void log(int level, String tag, String message) {
    java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);

    // Only Platform.INFO maps to INFO; any other level falls through to WARNING.
    switch (level) {
      case Platform.INFO:
        logger.log(java.util.logging.Level.INFO, message);
        break;
      default:
        logger.log(java.util.logging.Level.WARNING, message);
        break;
    }
  }
}
