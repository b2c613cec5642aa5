package com.seltavex.compentservice.hotfix;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.io.File;

/**
 * Tinker result service that cleans up after a patch attempt and ends the process once a new patch
 * is installed, so the patched code loads on next start.
 */
public class CustomResultService  extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    /**
     * Handles the patch result: on success deletes the raw patch file and kills
     * the process if needed, otherwise stops this service.
     *
     * @param result the patch result class
     */
    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result has nothing to clean up, so it is logged and ignored.
        if (result == null) {
            TinkerLog.e(TAG, "DefaultTinkerResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "DefaultTinkerResultService received a result:%s ", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        //if success, delete the raw file and restart if needed
        if (result.isSuccess) {
            // The raw patch is deleted only after it applied successfully.
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            //  if is newPatch, kill the process
            if (checkIfNeedKill(result)) {
                ToastUtil.showLong("请重启当前应用");
                // Shows a restart prompt, then kills this process.
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        } else {
            // A failed patch leaves the raw file in place.
            this.stopSelf();
        }
    }
}
