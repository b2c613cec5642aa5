/*
 * Registers a FaceTeachService with the ServiceFactory singleton when the module starts, so other
 * modules can reach it through that factory; no module data is loaded.
 */
package com.rallevel.faceteach;

import android.app.Application;

import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.libraryframework.BaseApplication;

public class FaceTeachApplication extends BaseApplication {

    @Override
    public void initModuleApp(Application application) {

        ServiceFactory.getInstance().setFaceTeachService(new FaceTeachService());
    }

    @Override
    public void initModuleData(Application application) {

    }
}
