/*
 * Pairs a view and presenter for the sign-result screen: the presenter requests student sign info
 * by sign and open-class id, and the view receives it.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface FinalSignContract  {

    interface View extends BaseView {
        void getCheckStuInfoSuccess(BeanStuSignInfoBase bean);
    }

    interface presenter extends BasePresenter<View> {
        void getCheckStuInfo(String signId, String openClassId);
    }
}
