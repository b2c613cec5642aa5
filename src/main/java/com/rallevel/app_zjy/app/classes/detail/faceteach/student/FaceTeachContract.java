/*
 * Declares a view and presenter pair that loads a face-teaching list by class, course and keyword,
 * and a date map by year, month-week string and class, and delivers them typed as
 * BeanStuFaceTeachBase and as a String-to-String HashMap.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.HashMap;

public interface FaceTeachContract {
    interface View extends BaseView{
        void getFaceTeachListSuccess(BeanStuFaceTeachBase result);
        void getFaceTeachDateSuccess(HashMap<String, String> result);
    }

    interface Presenter extends BasePresenter<FaceTeachContract.View>{
        void getFaceTeachList(String openClassId, String courseOpenId,String keyword);
        void getFaceTeachDate(int year, String mMonthWeek, String openClassId);
    }
}
