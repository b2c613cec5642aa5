/*
 * Presenter requests for loading a require and saving a score, paired with the view callbacks that
 * receive each result.
 */
package com.rallevel.faceteach.app.common.require;

import com.seltavex.libraryframework.mvp.BaseView;

public interface RequireConstant {

    interface IPresenter {

        /**
         * replyId may be one id or a comma-joined list of ids.
         */
        void saveRequireStuScore(String classRequireId, String replyId, String score);

        void getRequireData(String faceTeachId, String type, String openClassId, String userId);

    }

    interface IView extends BaseView {
        void saveScoreSuccess(String s);

        void getRequireDataSuccess(RequireBean.RequireInfoBean bean);
    }
}
