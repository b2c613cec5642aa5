/*
 * Pairs the teacher home view with its presenter. The presenter issues one request for each data
 * set, and the view receives each result through a matching success callback. No order among the
 * callbacks is implied.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ZjyTeacherContract {

    /**
     * description：UI操作接口
     */
    interface IView extends BaseView {
        void getFaceTeachListSuccess(BeanZjyFaceTeachBase bean);

        void getCourseListSuccess(BeanZjyCourseBase bean);

        void delFaceTeachSuccess(BeanBase bean);

        /**
         * Receives all three pending counts in one call, in homework, exam, registration order.
         */
        void getMarkActivityCountSuccess(int homeworkCount, int examCount, int auditRegistrationCount);
    }


    /**
     * description：Presenter接口
     */
    interface IPresenter extends BasePresenter<IView> {
        void getFaceTeach();

        void getCourse();

        /**
         * Takes the id of the entry to delete; the view learns of success through
         * delFaceTeachSuccess.
         */
        void delFaceTeach(String id);

        void getMarkActivityCount();
    }

}
