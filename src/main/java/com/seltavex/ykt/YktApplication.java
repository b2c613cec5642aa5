/*
 * Starts the app. After the base setup, ARouter is initialised, then initModuleApp registers each
 * part's services with ServiceFactory or runs that part's own initModuleApp. initModuleData then
 * runs the data step of those parts.
 */
package com.seltavex.ykt;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.libraryframework.BaseApplication;

/**
 * The app's Application: starts ARouter, then lets each part register its services and load its
 * data.
 */
public class YktApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter is initialised before the module steps, so it is ready when they run.
        ARouter.init(this);
        initModuleApp(this);
        initModuleData(this);
    }

    /**
     * Each part's XxxApplication.initModuleApp, and the services of the parts that have none.
     */
    @Override
    public void initModuleApp(Application application) {
        // Three parts only register a service object directly. The others build their
        // XxxApplication here and again in initModuleData, a new instance each time, so instance
        // fields do not carry between the two steps.
        ServiceFactory.getInstance().setMoocService(new com.rallevel.app_mooc.MoocService());
        new com.rallevel.app_zjy.ZjyApplication().initModuleApp(application);
        ServiceFactory.getInstance().setIcveService(new com.rallevel.app_icve.IcveService());
        ServiceFactory.getInstance().setUserCenterService(new com.rallevel.usercenter.UserCenterService());
        new com.rallevel.webcenter.WebCenterApplication().initModuleApp(application);
        new com.rallevel.resourcecenter.ResApplication().initModuleApp(application);
        new com.rallevel.screencenter.ScreenApplication().initModuleApp(application);
        new com.rallevel.faceteach.FaceTeachApplication().initModuleApp(application);
    }

    /**
     * Each part's XxxApplication.initModuleData.
     */
    @Override
    public void initModuleData(Application application) {
        // This runs after every initModuleApp call above, so each part's data step can rely on all
        // services being registered.
        new com.rallevel.app_zjy.ZjyApplication().initModuleData(application);
        new com.rallevel.webcenter.WebCenterApplication().initModuleData(application);
        new com.rallevel.resourcecenter.ResApplication().initModuleData(application);
        new com.rallevel.screencenter.ScreenApplication().initModuleData(application);
        new com.rallevel.faceteach.FaceTeachApplication().initModuleData(application);
    }
}
