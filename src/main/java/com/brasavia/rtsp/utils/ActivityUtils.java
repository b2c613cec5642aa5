/*
 * Static helpers that query and finish activities using the stack kept by AppScreenConfig, whose
 * last element is the most recently foregrounded activity. Checks compare either by equals or by
 * exact runtime class. getTopActivity reads the stack's last entry and falls back to reflection on
 * the framework's ActivityThread only when that entry is null. The close methods iterate copies of
 * the stack, so finish calls and later removals don't disturb the loop.
 */
package com.brasavia.rtsp.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityUtils {
    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isActivityExists(@NonNull final String pkg, @NonNull final String cls) {
        Intent intent = new Intent();
        intent.setClassName(pkg, cls);
        // Returns true only when all three package manager lookups resolve the explicit component;
        // if any one fails, the result is false. getApp throws unless AppScreenConfig.init has
        // run.
        return AppScreenConfig.getApp().getPackageManager().resolveActivity(intent, 0) != null
                && intent.resolveActivity(AppScreenConfig.getApp().getPackageManager()) != null
                && AppScreenConfig.getApp().getPackageManager().queryIntentActivities(intent, 0).size() != 0;
    }

    public static boolean isActivityExistsInStack(@NonNull final Activity activity) {
        for (Activity activity1 : AppScreenConfig.getActivityList()) {
            if (activity1.equals(activity)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActivityExistsInStack(@NonNull final Class<?> clz) {
        for (Activity activity : AppScreenConfig.getActivityList()) {
            // Exact class equality, so an instance of a subclass of clz does not count.
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTopActivity(@NonNull final Activity activity) {
        Activity topActivity = getTopActivity();
        return topActivity != null && topActivity.equals(activity);
    }

    public static boolean isTopActivity(@NonNull final Class<?> clz) {
        Activity topActivity = getTopActivity();
        return topActivity != null && topActivity.getClass().equals(clz);
    }

    /**
     * 返回栈顶 Activity；栈顶为空时通过反射 ActivityThread 查找未暂停的 Activity
     */
    public static Activity getTopActivity() {
        // An empty stack returns null straight away, so the reflection fallback below runs only
        // when the last entry itself is null.
        if (AppScreenConfig.getActivityList().isEmpty()) {
            return null;
        }
        Activity activity = AppScreenConfig.getActivityList().getLast();
        if (activity != null) {
            return activity;
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null)
                return null;
            // Returns the first activity record whose paused flag is false, in the map's iteration
            // order, and pushes it onto the stack via setTopActivity so later calls find it
            // directly.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity ac =(Activity) activityField.get(activityRecord);
                    AppScreenConfig.setTopActivity(ac);
                    return ac;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached when no record is unpaused, or when a reflection lookup failed and was logged.
        return null;
    }

    /**
     * 按照reverse的顺序finish Activity
     * @param cls 要停止的Activity
     */
    public static void closeActivityUntil(@NonNull final Class<?> cls) {
        // 找到最新的Activity，并按照reverse的顺序进行finish，遇到目标类停止
        List<Activity> activities = new LinkedList<>();
        // Copying before reversing leaves the shared stack untouched and keeps the loop unaffected
        // when onActivityDestroyed later removes finished entries.
        activities.addAll(AppScreenConfig.getActivityList());
        Collections.reverse(activities);  // 将LinkedList的元素进行翻转
        for (Activity activity : activities) {  // for 循环，先close 最新的Activity
            // The first match from the newest end stops the loop without being finished; if cls is
            // not in the stack, every activity in it is finished.
            if (activity.getClass().equals(cls)) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * finish 最新的Activity，不是目标类不finish
     * @param cls 要停止的Activity
     */
    public static void closeTopActivity(@NonNull final Class<?> cls) {
        Activity topActivity = getTopActivity();
        // Finishes nothing when the top activity is of another class or the stack is empty.
        if (topActivity != null && topActivity.getClass().equals(cls)) {
            topActivity.finish();
        }
    }

    /**
     * finish Activity
     * @param cls 要停止的Activity
     */
    public static void closeActivity(@NonNull final Class<?> cls) {
        List<Activity> activities = new LinkedList<>(AppScreenConfig.getActivityList());
        for (Activity activity : activities) {
            // Scans from the oldest end, so only the least recently foregrounded instance of cls
            // is finished and any others stay.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                return;
            }
        }
    }
}
