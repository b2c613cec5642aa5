/*
 * Declares the teacher directory screen's MVP contract. The View receives the module, topic and
 * cell lists plus a single cell's info. The Presenter exposes one request per directory level and
 * one for cell info, which the fragment calls in response to row taps.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.teacher;

import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DirectoryZjyContract {

    interface View extends BaseView {

        void getModuleLisSuccess(BeanModuleBase moduleBase);
        void getTopicListSuccess(BeanTopicBase beanTopicBase);

        void getCellListSuccess(BeanCellBase beanCellBase);

        void getCellInfoByCellIdSuccess(BeanZjyCellInfoBase beanResourceUrlBase);
    }

    interface Presenter extends BasePresenter<View> {
        void getModuleListByClassId(String courseOpenId, String openClassId);
        void getTopicListByModuleId(String courseOpenId, String openClassId, String moduleId);

        /**
         * Here the class id comes before the course id, the reverse of the two module and topic
         * methods above, and callers must follow this order.
         */
        void getCellListByTopicId(String openClassId, String courseOpenId, String topicId);

        /**
         * Takes only the cell id and class id, which is what the teacher fragment passes.
         */
        void getCellInfoByCellId(String cellId, String openClassId);
    }
}
