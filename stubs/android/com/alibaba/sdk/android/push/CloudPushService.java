/*
 * Stand-in for the push SDK (not served by Maven Central): only the members the app calls, as a
 * plain device that has a fixed device id and receives no pushes.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    /**
     * The id the push service knows this device by.
     */
    String getDeviceId();
}
