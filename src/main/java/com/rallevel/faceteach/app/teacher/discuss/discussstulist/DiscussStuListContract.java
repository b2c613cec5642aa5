package com.rallevel.faceteach.app.teacher.discuss.discussstulist;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DiscussStuListContract {
    interface View extends BaseView {
        void getJoinDiscussStuListSuccess(BeanDiscussStuListBase base);
        void getUnJoinDiscussStuListSuccess(BeanDiscussStuListBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void getJoinDiscussStuList(String id);
        void getUnJoinDiscussStuList(String id);
    }
}
