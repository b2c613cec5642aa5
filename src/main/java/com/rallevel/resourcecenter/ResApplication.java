/*
 * Module application hooked into BaseApplication; both init callbacks do nothing here.
 */
package com.rallevel.resourcecenter;

import android.app.Application;

import com.seltavex.libraryframework.BaseApplication;

public class ResApplication extends BaseApplication {
    @Override
    public void initModuleApp(Application application) {

    }

    @Override
    public void initModuleData(Application application) {

    }
}
