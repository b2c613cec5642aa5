/*
 * Declares the video screen's presenter calls and its view callback. The calls fetch player status
 * from a string argument, update data by id and cell id, and save a student's playback progress
 * from a BeanPush. The view callback receives the status.
 */
package com.rallevel.resourcecenter.app.zjy.video;

import com.rallevel.resourcecenter.app.zjy.BeanPush;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface VideoContract {
    interface IView extends BaseView {
        //获取播放器状态
        void getVideoStatusSuccess(BeanVideoStatus videoStatus);
    }

    /**
     * All three presenter methods return void, so their results reach the screen through view
     * callbacks such as getVideoStatusSuccess.
     */
    interface IPresenter extends BasePresenter<IView> {

        /**
         * 获取播放器状态
         * @param obj
         */
        void getVideoStatus(String obj);

        /**
         * 根据id更新cellid
         * @param id
         * @param cellId
         */
        void updateDataByCell(String id,String cellId);

        /**
         * 保存学生播放进度
         * @param beanPush
         */
        void statStuProcessCellLogAndTimeLong(BeanPush beanPush);
    }
}
