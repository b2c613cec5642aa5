/*
 * Defines the view and presenter roles for loading the viewed and not-viewed student lists of one
 * requirement.
 */
package com.rallevel.faceteach.app.common.require.detail;

import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface RequireStuContract {
    interface IView extends BaseView {
        /**
         * Both lists arrive in one callback, and each fragment picks the list that matches its
         * type.
         */
        void getRequireStuInfoSuccess(List<StudentBean> stuCheckList, List<StudentBean> stuUnCheckList);
    }

    interface IPresenter {
        void getRequireStuInfo(String openClassId, String faceTeachId, String requireId);
    }
}
