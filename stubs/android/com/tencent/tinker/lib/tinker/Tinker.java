/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.lib.tinker;

public class Tinker {
    static volatile boolean installed;

    public static boolean isTinkerInstalled() {
        return installed;
    }
}
