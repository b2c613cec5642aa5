/*
 * Registers this module's ZjyService with the shared ServiceFactory when the application starts,
 * so code holding the factory can obtain the module's fragments through IZjyService.
 * initModuleData runs first and does nothing.
 */
package com.rallevel.app_zjy;

import android.app.Application;

import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.libraryframework.BaseApplication;

public class ZjyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initModuleData(this);
        initModuleApp(this);
    }

    @Override
    public void initModuleApp(Application application) {
        ServiceFactory.getInstance().setZjyService(new ZjyService());
    }

    @Override
    public void initModuleData(Application application) {

    }
}
