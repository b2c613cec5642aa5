/*
 * MVP contract for a student vote screen: the presenter loads and saves vote data by vote id, and
 * the view receives the loaded data or the save result.
 */
package com.rallevel.faceteach.app.student.vote;

import com.rallevel.faceteach.bean.BeanStuVoteData;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface StuAttendVoteContract {

    interface IView extends BaseView {

        void getVoteDataSuccess(BeanStuVoteData beanStuVoteData);

        void saveStudentVoteDataSuccess(BeanBase beanBase);
    }

    interface IPresenter extends BasePresenter<IView> {

        void getVoteData(String voteId);

        void saveStudentVoteData(String voteId);
    }

}
