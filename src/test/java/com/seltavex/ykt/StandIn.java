package com.seltavex.ykt;

import android.os.Looper;

import com.seltavex.libraryframework.http.HostSetting;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * What the tests share: the stand-in server, started once in the test JVM with the app's host
 * setting pointed at it, and waiting for the app's background requests to land on the main
 * thread.
 */
public final class StandIn {
    private static StandInServer sServer;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (sServer == null) {
            sServer = StandInServer.start(0);
        }
        System.setProperty(HostSetting.PROPERTY, sServer.baseUrl());
        return sServer;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
