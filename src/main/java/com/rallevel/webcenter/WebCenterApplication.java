/*
 * Module application for the framework's BaseApplication. Both init hooks are empty, so this
 * module does no app-level or data setup here.
 */
package com.rallevel.webcenter;

import android.app.Application;

import com.seltavex.libraryframework.BaseApplication;

public class WebCenterApplication extends BaseApplication {

    @Override
    public void initModuleApp(Application application) {

    }

    @Override
    public void initModuleData(Application application) {

    }
}
