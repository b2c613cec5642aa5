/*
 * Holds static state for setting up Tinker and handing it patch files. installTinker must run
 * first: it records the ApplicationLike that getApplicationContext reads. On the first call it
 * also builds the default load reporter, patch reporter, patch listener and UpgradePatch processor
 * and passes them to TinkerInstaller.install. Both loadPatch overloads forward only their first
 * path to TinkerInstaller.onReceiveUpgradePatch, and they do nothing while
 * Tinker.isTinkerInstalled is false.
 */
package com.seltavex.compentservice.hotfix;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class TinkerManager {
    private static boolean isInstalled = false;
    private static ApplicationLike mApplicationLike;

    public static void installTinker(ApplicationLike applicationLike) {
        // The ApplicationLike is stored before the isInstalled guard, so a later call replaces the
        // one used for the context even though installation itself runs only once.
        mApplicationLike = applicationLike;

        if (isInstalled ) {
            return;
        }
        DefaultLoadReporter loadReporter = new DefaultLoadReporter(getApplicationContext());
        DefaultPatchReporter patchReporter = new DefaultPatchReporter(getApplicationContext());
        DefaultPatchListener patchListener = new DefaultPatchListener(getApplicationContext());
        //you can set your own upgrade patch if you need
        UpgradePatch upgradePatchProcessor = new UpgradePatch();
        TinkerInstaller.install(applicationLike, loadReporter, patchReporter, patchListener, DefaultTinkerResultService.class, upgradePatchProcessor);
        isInstalled = true;
    }

    public static void loadPatch(String filePath) {
        if (Tinker.isTinkerInstalled()) {
                TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), filePath);
        }
    }

    public static void loadPatch(String absolutePath, String patch1_2Apk) {
        if (Tinker.isTinkerInstalled()) {
                TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), absolutePath);
        }
    }

    private static Context getApplicationContext() {
        if (mApplicationLike != null) {
            return mApplicationLike.getApplication();
        }
        return null;
    }

}
