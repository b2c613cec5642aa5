/*
 * Defines the contract between the face-teaching list screen and its presenter: the presenter's
 * request methods start network calls, and it reports each successful response to the view through
 * the matching callback. The view implements both list callbacks, telling them apart by response
 * type.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.HashMap;

public interface FaceTeachContract {
    interface View extends BaseView{

        void getFaceTeachListSuccess(BeanZjyFaceTeachBase tBase);

        void delFaceTeachSuccess(BeanBase tBase);

        /**
         * Chosen over the other overload by argument type; the student list request reports
         * through this one.
         */
        void getFaceTeachListSuccess(BeanStuFaceTeachBase tBase);

        void getFaceTeachDateSuccess(HashMap<String, String> map);
    }
    interface Presenter extends BasePresenter<View>{
        void getFaceTeachList(int dateTye,String date,String courseId,String classId);

        void delFaceTeach(String activeId);

        void getStuFaceTeachList(String courseId,String classId,String chapterId);

        void getFaceTeachDate(int dateType,String couId,String classId);
    }
}
