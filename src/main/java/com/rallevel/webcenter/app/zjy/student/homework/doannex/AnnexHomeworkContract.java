/*
 * Declares both sides of the attached-file homework screen. The presenter loads the homework
 * preview and the class group members, saves or submits answers, and deletes stored files. Each
 * result comes back to the view through the matching callback.
 */
package com.rallevel.webcenter.app.zjy.student.homework.doannex;

import com.rallevel.webcenter.app.zjy.student.homework.bean.StuHomeworkAnnex;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AnnexHomeworkContract {
    interface Presenter extends BasePresenter<View> {
        void getHomeworkPreview(String openClassId, String homeworkId, String homeworkStuId);

        /**
         * type is 0 to submit and 1 to save, as the fragment passes it; json is the Gson list of
         * attachments and userTime is the elapsed seconds.
         */
        void stuSubmitHomework(String stuId, String openClassId, String homeworkId, String homeworkTermTimeId,
                               String content, String json, long userTime, int type);

        void getClassGroupMember(String courseOpenId, String openClassId);

        /**
         * The id is passed back in deleteSuccess so the view can drop that file's row.
         */
        void deleteCommentaryFileById(String id);
    }

    interface View extends BaseView {
        void getHomeworkPreviewSuccess(StuHomeworkAnnex t);

        void getHomeworkPreviewError(String msg);

        void stuSubmitHomeworkSuccess(BeanBase t);

        void getClassGroupMemberSuccess(BeanGroupMemberBase t);

        void deleteSuccess(BeanBase t, String fileId);
    }
}
