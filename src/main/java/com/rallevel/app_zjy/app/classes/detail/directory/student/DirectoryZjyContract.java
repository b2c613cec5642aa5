/*
 * MVP contract for the student course directory. The presenter side takes the requests: modules of
 * a class, topics of a module, cells of a topic, and one cell's details. The view side receives
 * each response through its matching success callback. Modules must be loaded first, because
 * topics and cells are only requested by clicking rows that already exist.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.student;

import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DirectoryZjyContract {

    interface View extends BaseView {

        void getModuleLisSuccess(BeanModuleBase base);
        void getTopicListSuccess(BeanTopicBase base);
        void getCellListSuccess(BeanCellBase base);
        void getCellInfoByCellIdSuccess(BeanZjyCellInfoBase base);
    }

    interface Presenter extends BasePresenter<View> {

        void getModuleListByClassId(String courseOpenId,String openClassId);
        void getTopicListByModuleId(String courseOpenId,String openClassId,String moduleId);
        void getCellListByTopicId(String courseOpenId,String openClassId,String topicId);
        /**
         * Called for a clicked cell or child node. The module and topic arguments come from the
         * nearest such rows above it in the list.
         */
        void getCellInfoByCellId(String courseOpenId,String moudleId,int isFristModulw,String upCellId,String topicId,String cellId);
    }
}
