/*
 * Pairs the presenter and view interfaces for the class list. The view asks the presenter to load
 * or delete classes, and the presenter answers through the view's success callbacks, or through
 * showMessage when the response code is not success.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ClassContract {

    interface  Presenter extends BasePresenter<View>{
        /**
         * 获取班级列表
         */
        void getCourseClassList(String courseOpenId, int status);

        /**
         * 删除班级
         * @param openClassId
         */
        void deleteOpenClass(String openClassId);
    }

    interface View extends BaseView{
        /**
         * 获取班级列表成功
         */
        void getCourseClassListSuccess(BeanZjyClassBase result);

        /**
         * 删除班级成功
         */
        void deleteClassSuccess(BeanBase result);

    }

}
