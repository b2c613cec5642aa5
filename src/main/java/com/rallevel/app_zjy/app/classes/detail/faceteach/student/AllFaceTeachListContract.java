/*
 * Declares the view and presenter pair for the face-teaching list; the view receives the result as
 * a plain Object and must cast it to the bean it expects.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AllFaceTeachListContract {
    interface View extends BaseView{
        void getFaceTeachListSuccess(Object t);
    }

    interface Presenter extends BasePresenter<View>{
        //获取面授活动列表
        void getFaceActivityList(String courseOpenId,String openClassId,String actTitle);
        /**
         * The keyword may be null; the list fragment passes null when it loads.
         */
        void getStuFaceTeachList(String courseOpenId,String openClassId,String keyword);
    }
}
