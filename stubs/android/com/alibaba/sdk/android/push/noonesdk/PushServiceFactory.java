/*
 * Stand-in for the push SDK (not served by Maven Central): only the members the app calls, as a
 * plain device that has a fixed device id and receives no pushes.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = () -> "standin-push-device";

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
