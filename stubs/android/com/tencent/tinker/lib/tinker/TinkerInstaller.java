/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;

public class TinkerInstaller {
    public static void install(ApplicationLike applicationLike, DefaultLoadReporter loadReporter,
                               DefaultPatchReporter patchReporter, DefaultPatchListener listener,
                               Class<? extends DefaultTinkerResultService> resultServiceClass,
                               UpgradePatch upgradePatchProcessor) {
        Tinker.installed = true;
    }

    /**
     * Takes a patch file; this stand-in applies nothing.
     */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
