/*
 * Pluggable sink for log lines; DEFAULT hands the level and message to OkHttp's Platform and
 * ignores the tag.
 */
package com.seltavex.libraryframework.http.logging;

import okhttp3.internal.platform.Platform;

@SuppressWarnings("ALL")
public interface Logger {

    void log(int priority, String tag, String message);

    Logger DEFAULT = new Logger() {
      @Override public void log(int level, String tag, String message) {
        Platform.get().log(level, message, null);
      }
    };

  }
