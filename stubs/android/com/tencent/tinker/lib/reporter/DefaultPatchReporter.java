/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

public class DefaultPatchReporter {
    public DefaultPatchReporter(Context context) {
    }
}
