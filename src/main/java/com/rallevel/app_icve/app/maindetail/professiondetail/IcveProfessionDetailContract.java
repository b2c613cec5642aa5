/*
 * Pairs the presenter and the view for a paged course list: the view asks for a page through
 * getAllCourse and gets the parsed response back through getAllCourseSuccess.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveProfessionDetailContract {

    interface Presenter extends BasePresenter<IView> {

        void getAllCourse(int orderType, int courseType, String keyword, String authorUnit, String courseCategoryId, int page);
    }

    interface IView extends BaseView {

        void getAllCourseSuccess(BeanIcveAllCourseBase base);
    }
}
