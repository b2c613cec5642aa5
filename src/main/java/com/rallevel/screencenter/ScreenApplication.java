/*
 * Module startup hook: initModuleApp initializes the screen configuration with the application,
 * then starts the screen service with the application context, while initModuleData does nothing.
 */
package com.rallevel.screencenter;

import android.app.Application;

import com.brasavia.rtsp.utils.AppScreenConfig;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.libraryframework.BaseApplication;

public class ScreenApplication extends BaseApplication {

    @Override
    public void initModuleApp(Application application) {
        AppScreenConfig.init(application);
        ScreenUtil.getInstance().initService(application.getApplicationContext());
    }

    @Override
    public void initModuleData(Application application) {

    }
}
