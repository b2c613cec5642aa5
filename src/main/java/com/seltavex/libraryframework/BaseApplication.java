package com.seltavex.libraryframework;

import android.app.Application;

/**
 * Base of the app's Application and of each part's XxxApplication. The app's Application runs each
 * part's initModuleApp/initModuleData, so the parts register their services once per process.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Registers the part's services.
     */
    public abstract void initModuleApp(Application application);

    /**
     * Loads the part's data.
     */
    public abstract void initModuleData(Application application);
}
