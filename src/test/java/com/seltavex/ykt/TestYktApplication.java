package com.seltavex.ykt;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import com.seltavex.compentservice.utils.CommonUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;

/**
 * Robolectric runs this in place of YktApplication (its Test-prefixed twin). It does what
 * ARouter's build plugin does in an APK: it registers the generated route tables, which ARouter's
 * own dex scan cannot find on a JVM. Each test gets a new Application, so ARouter is started
 * afresh with it.
 */
public class TestYktApplication extends YktApplication {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Override
    public void onCreate() {
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException firstStart) {
            // nothing to end before the first start in this JVM
        }
        registerRouteTables();
        ScreenServicesForTest.register(this);
        forgetLastClick();
        super.onCreate();
    }

    /**
     * The click guards keep their state in static fields: the app's last tap, and ButterKnife's
     * switch that a posted task turns back on (a test can end before that task runs). A new test
     * starts with neither.
     */
    public static void forgetLastClick() {
        try {
            Field last = CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void registerRouteTables() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            Enumeration<URL> dirs = TestYktApplication.class.getClassLoader()
                    .getResources(ROUTES.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                File[] files = new File(dirs.nextElement().toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class") && !name.contains("$$Group$$")) {
                        register.invoke(null, ROUTES + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("route tables not registered", e);
        }
    }
}
