/*
 * One shared object holds five service references, one for each part, each with a getter and a
 * setter. A setter simply overwrites its field: registering again replaces the earlier service,
 * and passing null clears it.
 */
package com.seltavex.compentservice;

import com.seltavex.compentservice.service.IFaceTeachService;
import com.seltavex.compentservice.service.IIcveService;
import com.seltavex.compentservice.service.IMoocService;
import com.seltavex.compentservice.service.IUserCenterService;
import com.seltavex.compentservice.service.IZjyService;

/**
 * Where each part registers its service when the application starts (XxxApplication.initModuleApp),
 * so other parts reach its screens without depending on its classes.
 */
public class ServiceFactory {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    private IZjyService mZjyService;
    private IMoocService mMoocService;
    private IIcveService mIcveService;
    private IUserCenterService mUserCenterService;
    private IFaceTeachService mFaceTeachService;

    /**
     * Private, so INSTANCE is the only object and all callers share the same five fields.
     */
    private ServiceFactory() {
    }

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null until setZjyService has been called; every other getter here behaves the same
     * way.
     */
    public IZjyService getZjyService() {
        return mZjyService;
    }

    public void setZjyService(IZjyService zjyService) {
        mZjyService = zjyService;
    }

    public IMoocService getMoocService() {
        return mMoocService;
    }

    public void setMoocService(IMoocService moocService) {
        mMoocService = moocService;
    }

    public IIcveService getIcveService() {
        return mIcveService;
    }

    public void setIcveService(IIcveService icveService) {
        mIcveService = icveService;
    }

    public IUserCenterService getUserCenterService() {
        return mUserCenterService;
    }

    public void setUserCenterService(IUserCenterService userCenterService) {
        mUserCenterService = userCenterService;
    }

    public IFaceTeachService getFaceTeachService() {
        return mFaceTeachService;
    }

    public void setFaceTeachService(IFaceTeachService faceTeachService) {
        mFaceTeachService = faceTeachService;
    }
}
