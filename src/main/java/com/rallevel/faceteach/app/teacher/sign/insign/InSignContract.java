/*
 * Defines the two server calls the sign-in-in-progress screen makes (close a sign-in, fetch its
 * student check-in status) and the success callback the view receives for each.
 */
package com.rallevel.faceteach.app.teacher.sign.insign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface InSignContract {
    interface View extends BaseView{
        void closeSignSuccess(BeanBase beanBase);
        void getCheckStuInfoSuccess(BeanStuSignInfoBase beanStuSignInfoBase);
    }

    interface presenter extends BasePresenter<InSignContract.View>{
        void closeSign(String taskId);
        void getCheckStuInfo(String taskId,String teacherId);
    }
}
