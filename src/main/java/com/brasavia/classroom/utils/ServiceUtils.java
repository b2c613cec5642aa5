/*
 * Starts, stops and checks app services. From Lollipop on, an intent without a component is first
 * made explicit by resolving it through the package manager, and the call is skipped when that
 * resolution does not give exactly one service. On older versions the intent is passed through
 * unchanged. isServiceRunning scans the running services for a matching class name.
 */
package com.brasavia.classroom.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.brasavia.rtsp.utils.AppScreenConfig;

import java.util.List;

/**
 * Description ：服务的工具类
 */
public class ServiceUtils {


    /**
     * 兼容5.0，原来版本可以不用显示启动ｓｅｒｖｉｃｅ,即隐式启动服务，
     * 但现在必须显示启动，所以用这方法保证版本兼容
     * @param context 上下文.
     * @param implicitIntent 隐式启动.
     * @return Intent.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent
            implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // No match and two or more matches both give null, since only a unique service can be
        // named as the target.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the action, extras and other fields of the original intent; only the
        // component is added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * 安全启动服务
     */
    public static void safeStartService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Intents that already name a component are handed to startService unchanged.
            if (intent != null && intent.getComponent() == null){
                intent = createExplicitFromImplicitIntent(context, intent);
                if (intent != null) {
                    context.startService(intent);
                }
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

    public static void safeStopService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mirrors the start path: only an intent without a component is resolved before
            // stopping.
            if (intent == null || intent.getComponent() != null){
                context.stopService(intent);
            } else {
                intent = createExplicitFromImplicitIntent(context, intent);
                if (intent != null) {
                    context.stopService(intent);
                }
            }
        } else {
            context.stopService(intent);
        }
    }

    public static boolean isServiceRunning(final Class<?> cls) {
        return isServiceRunning(cls.getName());
    }

    public static boolean isServiceRunning(final String className) {
        // Uses the application context from AppScreenConfig, so callers need no Context of their
        // own.
        ActivityManager systemService = (ActivityManager) AppScreenConfig.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> infoList =
                systemService.getRunningServices(Integer.MAX_VALUE);
        if (infoList == null || infoList.size() == 0) return false;
        for (ActivityManager.RunningServiceInfo info : infoList) {
            // Compares the full name as Class.getName gives it, so a nested class must be passed
            // in its $ form.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
