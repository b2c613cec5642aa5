/*
 * Keeps a static stack of live activities, fed by lifecycle callbacks registered in init; the most
 * recently created, started or resumed activity is moved to the end. A started-minus-stopped
 * counter detects when the app goes to the background or comes back, and on each switch sends an
 * online flag through NsConnectManger when GlobalVariables.getRole() returns 1. startFlashing and
 * stopFlashing drive a small keep-screen-on view in the top activity's content frame. init must
 * run before getApp, startFlashing or stopFlashing, which throw otherwise.
 */
package com.brasavia.rtsp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.brasavia.classroom.connect.NsConnectManger;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 *   通过 registerActivityLifecycleCallbacks 接收 Activity 的生命周期回调，
 *   维护一个 Activity 栈，并管理前后台切换与屏幕闪烁视图
 */
@SuppressLint("StaticFieldLeak")
public class AppScreenConfig {

    private static final String TAG_VIEW = "floatView";
    private static Application sApplication;
    private static LinkedList<Activity> sActivityList = new LinkedList<>(); // LinkedList是可以直接当作堆栈使用
    private static Disposable sDisposable;

    private AppScreenConfig() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context context
     */

    public static void init(@NonNull final Context context) {
        // Only the first call registers the callbacks; later calls do nothing, so the callbacks
        // are never registered twice.
        if (sApplication == null) {
            sApplication = (Application) context.getApplicationContext();
            sApplication.registerActivityLifecycleCallbacks(mCallbacks); // 在这里初始化了activity的周期管理
        }
    }

    /**
     * 获取 Application
     *
     * @return Application
     */

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        throw new NullPointerException("u should init first");
    }

    public static void setTopActivity(Activity activity) {
        //将最后来的一个activity放在最后 并且使第一个是第一次进来的
        if (sActivityList.contains(activity)) {
            // Moving an activity that is already present to the end keeps at most one entry per
            // activity, e.g. stack [A, B] with A resumed becomes [B, A].
            if (!sActivityList.getLast().equals(activity)) {
                sActivityList.remove(activity);
                sActivityList.addLast(activity);
            }
        } else {
            sActivityList.addLast(activity);
        }
    }

    public static LinkedList<Activity> getActivityList() {
        return sActivityList;
    }

    public static Activity getTopActivity() {
        if (getActivityList().isEmpty()) return null;
        return getActivityList().getLast();
    }

    private static View findFloatView() {
        Activity topActivity = getTopActivity();
        if (topActivity == null) return null;
        // The marker view lives inside the android.R.id.content frame; if that view is not a
        // FrameLayout, no marker is made and null is returned.
        View content = topActivity.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) content;
            View v = frameLayout.findViewWithTag(TAG_VIEW);
            // Reuses the view found by TAG_VIEW, so repeated ticks add only one 5 by 5 pixel view
            // per activity.
            if (v == null) {
                v = new View(topActivity);
                v.setTag(TAG_VIEW);
                v.setLayoutParams(new FrameLayout.LayoutParams(5, 5));
                frameLayout.addView(v);
            }
            v.setKeepScreenOn(true);
            return v;
        }
        return null;
    }

    private static void removeFloatView(Activity activity) {
        if (activity == null)
            return;
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) content;
            View v = frameLayout.findViewWithTag(TAG_VIEW);
            if (v != null) {
                v.setKeepScreenOn(false);
                frameLayout.removeView(v);
            }

        }
    }

    public static void startFlashing() {
        if (sApplication != null) {
            // Emits 0, 1, 2 and so on once a second after a one-second delay. Each tick is
            // delivered on the main thread and paints the view black on even counts and red on odd
            // ones; errors are swallowed.
            sDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        View view = findFloatView();
                        if (view == null) {

                            return;
                        }
                        view.setBackgroundColor(Color.parseColor(aLong % 2 == 0 ? "#000000" : "#FF0000"));
                    }, throwable -> {
                    });

        } else {
            throw new NullPointerException("u should init first");
        }

    }

    public static void stopFlashing() {
        if (sApplication != null) {
            if (sDisposable != null && !sDisposable.isDisposed()) {
                sDisposable.dispose();
            }
            // Removes the marker from every activity still in the stack and clears keep-screen-on
            // on each, since ticks may have added one to several activities as the top changed.
            for (int i = getActivityList().size() - 1; i >= 0; i--) {
                removeFloatView(getActivityList().get(i));
            }
        } else {
            throw new NullPointerException("u should init first");
        }
    }

    private static Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(final Activity activity) {
            setTopActivity(activity);
            // isRunInBackground starts true, so the very first start also counts as a return to
            // the foreground.
            appCount++;
            if(isRunInBackground)
            {
                //应用切换到前台，处于可见状态
               back2App(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            appCount--;
            // Only the stop that brings the count to zero counts as leaving: A starts (1), B
            // starts (2), A stops (1) with no switch, then B stops (0) and leaveApp runs.
            if (appCount == 0) {
                //应用切换到后台
                leaveApp(activity);
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the marker view and drops the activity, so a destroyed activity leaves the
            // stack.
            removeFloatView(activity);
            sActivityList.remove(activity);
        }
    };


    private static boolean isRunInBackground = true;
    private static int appCount = 0;
    private static void back2App(Activity activity) {
        //应用切换到前台
        isRunInBackground = false;
        // The online command is sent only when GlobalVariables.getRole() returns 1; the background
        // flag changes regardless.
        if(GlobalVariables.getRole()==1)
        {
            NsConnectManger.getInstance().sendStuOnLineCommand(true);
        }

    }
    private static void leaveApp(Activity activity) {
        isRunInBackground = true;
        if(GlobalVariables.getRole()==1)
        {
            NsConnectManger.getInstance().sendStuOnLineCommand(false);
        }
    }

    /**
     * Both start as empty strings and change only through the setters below.
     */
    private static String OpenClassId="";
    private static String className="";

    public static void setOpenClassId(String classId)
    {
        OpenClassId=classId;
    }
    public static String OpenClassId()
    {
        return OpenClassId;
    }
    public static void setclassName(String name)
    {
        className=name;
    }
    public static String className()
    {
        return className;
    }

}
