/*
 * Pairs the sign-in list screen with its presenter. The presenter loads a teaching session's
 * sign-ins, starts one or deletes one, and the view gets one success callback for each of these
 * actions.
 */
package com.rallevel.faceteach.app.teacher.sign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SignListContract {
    interface Presenter extends BasePresenter<SignListContract.View>{
        void getCheckList(String teachId);
        void startSign(String signId,String title);
        void delSign(String signId,String courseOpenId,String teachId);
    }
    interface View extends BaseView{
        void getCheckListSuccess(BeanSignBase data);
        void startSignSuccess(BeanBase data);
        void delSignSuccess(BeanBase data);
    }

}
