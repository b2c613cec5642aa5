package com.brasavia.rtsp.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Checks addresses against the phone's Wi-Fi address: the same section means the same first three numbers.
 */
public class IpUtils {

    public static boolean isSameSectionWithWiFi(Context context, String ip) {
        String wifiIp = getWifiIp(context);
        return !TextUtils.isEmpty(ip) && !TextUtils.isEmpty(wifiIp) && section(ip).equals(section(wifiIp));
    }

    /** The first of the listed addresses (separated by ',' or '|') in the Wi-Fi section, or "". */
    public static String matchIp(Context context, String ips) {
        if (TextUtils.isEmpty(ips)) {
            return "";
        }
        for (String ip : ips.split("[,|]")) {
            if (isSameSectionWithWiFi(context, ip.trim())) {
                return ip.trim();
            }
        }
        return "";
    }

    private static String getWifiIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return "";
        }
        int ip = wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return "";
        }
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    private static String section(String ip) {
        int last = ip.lastIndexOf('.');
        return last < 0 ? ip : ip.substring(0, last);
    }
}
