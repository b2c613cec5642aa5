/*
 * Pairs the presenter requests for courses, classes and the homework or exam review lists with the
 * view callbacks that receive each result; there is one success callback for each request.
 */
package com.rallevel.app_zjy.app.main.teacher.review.exam;

import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRExamBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRHomeworkBase;
import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface ReviewExamContract {

    interface IPresenter {

        void getMyCourseList();

        void getMyClassList(String courseOpenId);

        /**
         * Both list requests take the same four strings, a course id, a class id and start and end
         * dates, and each delivers a whole response object rather than a bare list.
         */
        void getCheckHomeworkList(String majorCourseId, String openClassId, String startDate, String endDate);
        void getCheckExamList(String majorCourseId, String openClassId, String startDate, String endDate);
    }

    interface IView extends BaseView {

        void getMyCourseListSuccess(List<BeanZjyCourseBase.BeanZjyCourse> result);

        void getMyClassListSuccess(List<BeanZjyClassBase.BeanZjyClass> result);

        void getCheckHomeworkListSuccess(BeanRHomeworkBase result);
        void getCheckExamListSuccess(BeanRExamBase result);
    }
}
