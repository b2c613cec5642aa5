/*
 * Defines the MVP pair for video playback. The presenter fetches a video status and sends study
 * progress or learning time for a cell, and the view receives a usable status.
 */
package com.rallevel.resourcecenter.app.mooc.video;

import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface VideoContract {
    interface  View extends BaseView{
        void getVideoStatusSuccess(BeanVideoStatus beanVideoStatus);
    }
    interface Presenter extends BasePresenter<View>{
        void getVideoStatus(String url);
        /**
         * The fragment passes stuProcess as the current position and stuTimeLong as the duration,
         * both in seconds.
         */
        void updateMoocStudyTime(String courseOpenId, String cellId, long stuProcess, long stuTimeLong);
        void computatLearningTimeLong(String courseOpenId, String cellId, long timeLong, String moduleId);
    }
}
