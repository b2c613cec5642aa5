/*
 * Stand-in for the Tinker hot-fix SDK (not served by Maven Central): only the members the app
 * calls, as a plain do-nothing device. Patches handed to it are never applied.
 */
package com.tencent.tinker.entry;

import android.app.Application;

/**
 * The application Tinker is installed into.
 */
public class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
