/*
 * Defines the view–presenter pair for video playback: the presenter fetches a video's status and
 * uploads watched duration, and the view receives the status once the server accepts it.
 */
package com.rallevel.resourcecenter.app.icve.video;

import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface VideoContract {

    interface Presenter extends BasePresenter<View> {

        //获取视频的状态 BaseUrl 请求的基础地址
        void getVideoStatus(String BaseUrl);

        void updateDur(String cellId, int dur);
    }

    //通用的View层接口

    interface View extends BaseView {

        /**
         * 获取视频状态接口调用成功后执行的方法
         * @param beanVideoStatus 视频状态的实体类
         */
        void getVideoStatusSuccess(BeanVideoStatus beanVideoStatus);

    }


}
