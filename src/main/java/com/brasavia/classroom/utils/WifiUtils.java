/*
 * Wraps the Android Wi-Fi and connectivity services, which are held in static fields that init
 * fills from the application context. The boolean and name queries fall back to false or NONE
 * while the WifiManager is unset, but getCurrWifiStateString, getCurrWifiState and
 * getWifiConnectState read the managers directly, so init must run before them. getCurrWifiName
 * turns the raw SSID into a plain name or the NONE sentinel, and isWifiEnabled and isWifiConnected
 * build on it. registerWifiReceiver installs one receiver whose broadcasts start a delayed check
 * on the main thread, and that check posts a WifiMessageEvent through EventBus.
 */
package com.brasavia.classroom.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WifiUtils {

    private static final String TAG = "WifiUtils";
    /**
     * These three fields are shared by every static method and stay null until init or
     * registerWifiReceiver sets them.
     */
    private static WifiManager sWifiManager;
    private static ConnectivityManager sConnManger;
    private static WifiReceiver sWifiReceiver;
    /**
     * This sentinel is returned by getCurrWifiName whenever no usable name exists, and
     * isWifiEnabled compares against it, so a network whose SSID is exactly this text reads as not
     * connected.
     */
    public static final String NONE = "未连接网络";

    /**
     * Each service is fetched only while its field is still null, so repeated calls keep the first
     * managers. Using the application context keeps the static fields from holding an activity.
     */
    public static void init(Context appContext) {
        if (sWifiManager == null) {
            sWifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (sConnManger == null) {
            sConnManger = (ConnectivityManager) appContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    /**
     * Returns true if startActivity did not throw, and false after logging when it did, for
     * example when no activity handles the action. The extras are hints asking the settings screen
     * for a button bar and button labels.
     */
    public static boolean gotoWifiSetting(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_next_text", "完成");
        intent.putExtra("extra_prefs_set_back_text", "");
        intent.putExtra("wifi_enable_next_on_connect", true);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e("WifiUtils","wifi设置界面跳转失败");
        }
        return false;
    }

    // 返回当前带SSID字符串
    public static String getCurrWifiName() {
        if (sWifiManager == null) {
            return NONE;
        }

        WifiInfo wifiinfo = sWifiManager.getConnectionInfo();
        String name = NONE;
        if (null != wifiinfo) {
            name = wifiinfo.getSSID();
        }
        // getSSID can return the name wrapped in double quotes, so every quote is stripped here,
        // for example "Lab5" with quotes becomes Lab5.
        if (name != null) {
            name = name.replace("\"", "");
        }
        // When the system hides the SSID it reports <unknown ssid>. The code then falls back to
        // the extra info of the TYPE_WIFI NetworkInfo, trims one leading and one trailing quote,
        // and returns that name at once, which needs init to have set sConnManger.
        if ((name != null) && name.equals("<unknown ssid>")) {
            String extraInfo = sConnManger.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                name = extraInfo;
                if (name.startsWith("\"")) {
                    name = name.substring(1, name.length());
                }
                if (name.endsWith("\"")) {
                    name = name.substring(0, name.length() - 1);
                }
                return name;
            }
        }
        // A null name, <unknown ssid> with no extra info, and 0x all map to NONE, so callers only
        // have to test for one sentinel.
        if (name == null) {
            name = NONE;
        } else if (name.equals("<unknown ssid>") || name.equals("0x")) {
            name = NONE;
        }
        return name;
    }

    /**
     * Does nothing before init. Otherwise it asks the system to enable Wi-Fi only when the radio
     * is off, and it ignores the result of setWifiEnabled.
     */
    public static void openWifi() {
        if (sWifiManager == null) {
            return;
        }

        if (!sWifiManager.isWifiEnabled()) {
            sWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Returns true only when the radio is on and getCurrWifiName yields a real name, so an enabled
     * radio with no network reads false.
     */
    public static boolean isWifiEnabled() {
        if (sWifiManager == null || !sWifiManager.isWifiEnabled()) {
            return false;
        }

        return !NONE.equals(getCurrWifiName());
    }

    /**
     * Requires both isWifiEnabled and a CONNECTED state on the TYPE_WIFI NetworkInfo.
     */
    public static boolean isWifiConnected() {
        if (isWifiEnabled() && getWifiConnectState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * wifi 的状态
     */
    public static String getCurrWifiStateString() {
        // Needs init first. The raw int from getWifiState is turned into a constant name by
        // parseWIfiStateString.
        return parseWIfiStateString(sWifiManager.getWifiState());
    }

    public static int getCurrWifiState() {
        return sWifiManager.getWifiState();
    }

    /**
     * 网络状态
     */
    public static NetworkInfo.State getWifiConnectState() {
        return sConnManger.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
    }

    /**
     * The null check on sWifiReceiver keeps registration to one receiver, and a second call only
     * logs. Five actions are registered, so a single change can fire several broadcasts, and
     * WifiReceiver collapses them into one delayed check.
     */
    public static void registerWifiReceiver(Context appContext) {
        if (sWifiReceiver == null) {
            LogUtils.iTag(TAG,"register wifi receiver");
            sWifiReceiver = new WifiReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            appContext.getApplicationContext().registerReceiver(sWifiReceiver, filter);
        } else {
            LogUtils.e(TAG,"already register wifi receiver");
        }
    }

    /**
     * Unregisters from the application context, matching how registration was done. It then
     * cancels any pending timer through destroy and clears the field so registerWifiReceiver can
     * run again.
     */
    public static void unRegisterWifiReceiver(Context appContext) {
        if (sWifiReceiver != null) {
            LogUtils.iTag(TAG,"unRegister wifi receiver");
            appContext.getApplicationContext().unregisterReceiver(sWifiReceiver);
            sWifiReceiver.destroy();
            sWifiReceiver = null;
        } else {
            LogUtils.e(TAG,"already unRegister wifi receiver");
        }
    }

    /**
     * Any value outside the five WifiManager constants keeps the default WIFI_STATE_UNKNOWN.
     */
    private static String parseWIfiStateString(int wifiState) {
        String state = "WIFI_STATE_UNKNOWN";
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                state = "WIFI_STATE_DISABLED";
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                state = "WIFI_STATE_ENABLED";
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                state = "WIFI_STATE_ENABLING";
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                state = "WIFI_STATE_DISABLING";
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                state = "WIFI_STATE_UNKNOWN";
                break;
        }
        return state;
    }

    /**
     * Debounces broadcasts: each broadcast cancels any pending check and schedules a new one, and
     * the result of the check becomes a WifiMessageEvent.
     */
    public static class WifiReceiver extends BroadcastReceiver {
        private static final String TAG = "multicast-wifi_state";
        /**
         * Holds the one pending timer, which each startTry replaces.
         */
        private Disposable disposable;
        /**
         * Counts the retries since the last broadcast; onReceive resets it.
         */
        private int tryCount = 0;

        public void destroy() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        /**
         * Cancels the previous timer first so at most one check is pending, then runs the check on
         * the main thread after delay milliseconds.
         */
        private void startTry(int delay) {
            destroy();
            disposable = Observable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        String name = getCurrWifiName();
                        Log.d(TAG, String.format("wifiname = %s, wifistate = %s, connectstate = %s",
                                name, WifiUtils.getCurrWifiStateString(), getWifiConnectState().name()));
                        // A disabled or unnamed Wi-Fi posts false, a connected one posts true, and
                        // any other state retries.
                        if (!isWifiEnabled()){
                            LogUtils.iTag(TAG,"wifi 不可用");
                            EventBus.getDefault().post(new WifiMessageEvent(false));
                        } else if (getWifiConnectState() == NetworkInfo.State.CONNECTED) {
                            LogUtils.iTag(TAG,String.format("wifi 改变: %s, begin restart multicast", name));
                            EventBus.getDefault().post(new WifiMessageEvent(true));
                        } else {
                            // When the retries run out, nothing is posted, so listeners keep the
                            // last event they received.
                            tryCount++;
                            //共延迟检测3次，延迟1000、2000、3000毫秒，若wifi还未完全处于连接中，则放弃
                            if (tryCount <= 3) {
                                startTry(tryCount * 1000);
                                Log.d(TAG, "延迟检查wifi状态 " + tryCount);
                                return;
                            }
                        }
                    }, throwable -> LogUtils.e(TAG, "error = " + throwable.getMessage()));

        }

        /**
         * Every broadcast restarts the retry budget and schedules the first check 100 ms later, so
         * a burst of broadcasts that arrive less than 100 ms apart leads to a single check.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG,"收到wifi状态变化信息， reset tryCount = 0");
            tryCount = 0;
            startTry(100);
        }
    }

    /**
     * This event is posted on the default EventBus. true means Wi-Fi is enabled, has a name and is
     * connected.
     */
    public static class WifiMessageEvent{
        private boolean isConnected;

        public WifiMessageEvent(boolean isConnected) {
            this.isConnected = isConnected;
        }

        public boolean isConnected() {
            return isConnected;
        }
    }
}
