/*
 * Pairs the detail-list view and presenter: the presenter loads student sign info, changes a sign
 * type and saves a student's performance score, and each request has a matching success callback
 * on the view.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign.finalsigndeatial;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface FinalSignDetailContract  {

    interface View extends BaseView {
        void getCheckStuInfoSuccess(BeanStuSignInfoBase bean);

        void changeSignTypeSuccess(BeanBase bean);

        void saveSignStuScoreSuccess(BeanBase bean);
    }

    interface presenter extends BasePresenter<View> {
        void getCheckStuInfo(String signId, String openClassId);

        void changeSignType(String data);

        void saveSignStuScore(String teacOpenClassSignId, String teacOpenClassSignUserId,
                String performanceScore);
    }
}
