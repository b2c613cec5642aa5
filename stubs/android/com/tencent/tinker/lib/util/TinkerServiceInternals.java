/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.lib.util;

import android.content.Context;

public class TinkerServiceInternals {
    /**
     * There is no patch process here, so nothing to end.
     */
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
