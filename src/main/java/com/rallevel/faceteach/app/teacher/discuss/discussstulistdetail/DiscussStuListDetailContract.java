package com.rallevel.faceteach.app.teacher.discuss.discussstulistdetail;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DiscussStuListDetailContract {

    interface View extends BaseView {
        void getUnJoinDiscussStuListSuccess(BeanDiscussStuListBase base);
        void saveStuDiscussScoreSuccess(BeanBase base);
    }

    interface Presenter extends BasePresenter<DiscussStuListDetailContract.View> {
        void getUnJoinDiscussStuList(String id, int type);
        void saveStuDiscussScore(String id, String useId, String score);
    }

}
