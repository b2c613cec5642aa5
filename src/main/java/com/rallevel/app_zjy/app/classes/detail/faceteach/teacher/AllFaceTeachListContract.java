/*
 * Defines the two sides of the face-teach list screen: the view gets list and delete results, and
 * the presenter loads teacher or student lists or deletes a lesson by id.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AllFaceTeachListContract {
    interface View extends BaseView {

        /**
         * Takes Object so either the teacher or the student list bean can be passed to one
         * callback.
         */
        void getFaceTeachListSuccess(Object object);

        void delFaceTeachSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {
        void getFaceActivityList(String openCourseId, String openClassId, String searchStr);

        void delFaceTeach(String faceTeachId);

        void getStuFaceTeachList(String openCourseId, String openClassId, String searchStr);
    }
}
