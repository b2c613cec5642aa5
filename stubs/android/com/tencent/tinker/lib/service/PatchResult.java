/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.lib.service;

/**
 * The outcome of applying a patch.
 */
public class PatchResult {
    public boolean isSuccess;
    public String rawPatchFilePath;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", rawPatchFilePath=" + rawPatchFilePath + "}";
    }
}
