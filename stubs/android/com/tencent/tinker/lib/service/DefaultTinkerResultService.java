/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

/**
 * The service told of each patch result.
 */
public class DefaultTinkerResultService extends IntentService {
    public DefaultTinkerResultService() {
        super("DefaultTinkerResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public void onPatchResult(PatchResult result) {
    }

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.exists()) {
            rawFile.delete();
        }
    }

    /**
     * Whether the process must restart to use the patch; this stand-in never applies one.
     */
    public boolean checkIfNeedKill(PatchResult result) {
        return false;
    }
}
