/*
 * Declares the Retrofit endpoints for courses, classes, face-to-face teaching, homework, exams,
 * announcements and student registration review, each returning an RxJava Observable of a response
 * bean. All of them carry the url_name:zjy header. All are form-encoded POSTs except getTermList,
 * which is a plain GET with no body. Two endpoints, getCourseNavigation and getMarkActivityCount,
 * return Gson's JsonObject, written out in full because this package has its own JsonObject class.
 * Paths that begin with a slash, as in addFaceTeach and delFaceTeach, resolve from the host root
 * in Retrofit, while the others resolve relative to the base URL's path.
 */
package com.rallevel.app_zjy.http;

import com.prinono.widget.other.search.BeanSchoolInfo;
import com.rallevel.app_zjy.app.classes.addclsses.BeanTeacherBase;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.create.BeanClassInfoBase;
import com.rallevel.app_zjy.app.classes.create.BeanTermBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.app.classes.detail.exam.student.BeanStuExamBase;
import com.rallevel.app_zjy.app.classes.detail.exam.teacher.BeanExamBase;
import com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist.BeanFilterBase;
import com.rallevel.app_zjy.app.classes.detail.homework.student.BeanStuListHomeworkBase;
import com.rallevel.app_zjy.app.classes.detail.more.notice.BeanNoticeBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRExamBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRHomeworkBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanReviewStudentBase;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanStudentBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ZjyHttpService {

    /**
     *增加面授
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("/newmobileapi/faceTeach/addFaceTeach")
    Observable<BeanBase> addFaceTeach(@Field("data") String data);

    /**
     * 获取面授信息
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/getFaceTeachDate")
    Observable<BeanBase> getFaceTeachDate(
            @Field("faceTeachType") int courseType,
            @Field("courseOpenId") String courseOpenId,
            @Field("openClassId") String openClassId,
            @Field("userId") String userId
    );

    /**
     * 删除面授
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("/newmobileapi/faceTeach/delFaceTeach")
    Observable<BeanBase> delFaceTeach(@Field("activityId") String activityId);

    /**
     * 获取学生课程列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/student/getCourseList")
    Observable<BeanStuCourseBase> getCourseList(@Field("stuId") String stuId, @Field("isPass") int isPass);

    /**
     * 考试
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getExamList")
    Observable<BeanStuExamBase> getExamList(@Field("openClassId") String openClassId, @Field("courseOpenId") String courseOpenId, @Field("stuId") String stuId);

    /**
     * 作业
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Homework/getHomeworkList")
    Observable<BeanStuListHomeworkBase> getHomeworkList(@Field("openClassId") String openClassId, @Field("courseOpenId") String courseOpenId, @Field("stuId") String stuId);

    /**
     * 面授
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/getStuFaceTeachList")
    Observable<BeanStuFaceTeachBase> getFaceTeachList(@Field("faceDate") String faceDate, @Field("stuId") String stuId, @Field("openClassId") String openClassId, @Field("courseOpenId") String courseOpenId);

    /**
     * 通知
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Announcement/getClassAnnouncementList")
    Observable<BeanNoticeBase> getClassAnnouncementList(@Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId, @Field("userId") String userId);

    /**
     * 添加班级公告信
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Announcement/addClassAnnouncement")
    Observable<BeanBase> addClassAnnouncement(@Field("data") String jsonStr);

    /**
     * 删除班级公告信
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Announcement/delClassAnnouncement")
    Observable<BeanBase> delClassAnnouncement(@Field("Id") String classAnnouncementId);

    /**
     * 查看班级公告
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Announcement/lookClassAnnouncement")
    Observable<BeanBase> lookClassAnnouncement(@Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId, @Field("announcementId") String claId, @Field("userId") String userId);

    /**
     * 老师获取开班信息
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/designTeacher/getOpenClassInfo")
    Observable<BeanClassInfoBase> getOpenClassInfo(@Field("openClassId") String openClassId);

    /**
     * 保存开班信息
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/designTeacher/saveOpenClassInfo")
    Observable<BeanBase> saveOpenClassInfo(@Field("data") String jsonObject);

    /**
     * 获取学期信息
     */
    @Headers({"url_name:zjy"})
    @GET("newmobileapi/designTeacher/getTermList")
    Observable<BeanTermBase> getTermList();

    /**
     * 获取课程目录
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getCourseNavigation")
    Observable<com.google.gson.JsonObject> getCourseNavigation(@Field("courseOpenId") String courseOpenId);

    /**
     * 根据用户获取课程列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/designTeacher/getCourseData")
    Observable<BeanZjyCourseBase> getCourseList(@Field("userId") String userId);

    /**
     * 获取某门课程下面的班级列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getCourseClassList")
    Observable<BeanZjyClassBase> getCourseClassList(@Field("userId") String userId, @Field("courseOpenId") String courseOpenId, @Field("openClassState") int openClassState);

    /**
     * 删除开班
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/designTeacher/deleteOpenClass")
    Observable<BeanBase> deleteOpenClass(@Field("openClassId") String openClassId);

    /**
     * 获取班级下面的章节信息
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getModuleListByClassId")
    Observable<BeanModuleBase> getModuleListByClassId(@Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId);

    /**
     * 获取主题列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getTopicListByModuleId")
    Observable<BeanTopicBase> getTopicListByModuleId(@Field("openClassId") String openClassId, @Field("courseOpenId") String courseOpenId, @Field("moduleId") String cellModuleId);

    /**
     * 获取主题列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getTopicListByModuleId")
    Observable<BeanTopicBase> getTopicListByModuleId(@Field("courseOpenId") String courseOpenId, @Field("moduleId") String moduleId);

    /**
     * 获取主题下面的单元列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getCellListByTopicId")
    Observable<BeanCellBase> getCellListByTopicId(@Field("courseOpenId") String courseOpenId, @Field("topicId") String topicId);

    /**
     * 获取主题下面的单元列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getCellListByTopicId")
    Observable<BeanCellBase> getCellListByTopicId(@Field("openClassId") String openClassId, @Field("courseOpenId") String courseOpenId, @Field("topicId") String topicId, @Field("stuId") String stuId);

    /**
     * 获取班级成员列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getClassMemberList")
    Observable<BeanStudentBase> getClassMemberList(@Field("openClassId") String openClassId, @Field("stu") String stuName);

    /**
     * 获取单元信息
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/getCellInfoByCellId")
    Observable<BeanZjyCellInfoBase> getCellInfoByCellId(@Field("cellId") String cellId, @Field("stuId") String stuId, @Field("openClassId") String openClassId, @Field("sourceType") int sourceType);

    /**
     * 重置学生密码
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/resetStuPassword")
    Observable<BeanBase> resetStuPassword(@Field("schoolId") String schoolId, @Field("stuIds") String stuIds);

    /**
     * 判断用户是否可以开始 学习本节课
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/assistTeacher/canOpenCell")
    Observable<BeanBase> canOpenCell(@Field("openClassId") String openClassId, @Field("userId") String userId, @Field("moduleId") String moduleId, @Field("isFirstModule") int isFirstModule, @Field("upTopicId") String upTopicId, @Field("upCellId") String upCellId);

    //work
    /**
     * 获取作业列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Homework/getHomeworkList")
    Observable<BeanZjyHomeworkBase> getTeaHomeworkList(@Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId);


    /**
     * 获取作业列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Homework/getHomeworkList")
    Observable<BeanZjyHomeworkBase> getHomeworkList(@Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId);

    //exam

    /**
     * 获取考试列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getExamList")
    Observable<BeanExamBase> getTeaExamList(@Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId);


    /**
     * 老师的面授列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/newGetFaceActivityList")
    Observable<BeanZjyFaceTeachBase> getFaceTeachList(@Field("userId") String userId, @Field("faceTimeState") int faceTimeState, @Field("courseOpenId") String courseOpenId, @Field("openClassIds") String openClassIds, @Field("faceDate") String faceDate);


    /**
     * 获取面授课程下的班级列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getFaceCourseClassList")
    Observable<BeanFilterBase> getFaceCourseClassList(@Field("courseOpenId") String courseOpenId, @Field("userId") String userId);

    /**
     * 加入班级（扫描二维码）
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/student/joinOpenClassByScan")
    Observable<BeanBase> joinOpenClassByScan(@Field("openClassId") String openClassId, @Field("stuId") String stuId, @Field("sourceType") int sourceType);

    /**
     * 加入班级（邀请码）
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/student/joinOpenClassByCode")
    Observable<BeanBase> joinOpenClassByCode(@Field("InviteCode") String InviteCode, @Field("stuId") String stuId, @Field("sourceType") int sourceType);


    /**
     * 获取学校
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/mobilelogin/getSchoolList")
    Observable<com.rallevel.app_zjy.widget.searchschool.BeanSchoolList> getSchoolList(@Field("versionCode") String versionCode);


    /**
     * 获取学校老师列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/designTeacher/getSchoolTeacherList")
    Observable<BeanTeacherBase> getSchoolTeacherList(@Field("schoolId") String schoolId, @Field("page") int page, @Field("teacher") String teaName);


    /**
     * 获取老师的班级列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/teahomepager/getMyClassList")
    Observable<BeanZjyClassBase> getMyClassList(@Field("teaId") String teaId, @Field("courseOpenId") String courseOpenId);


    /**
     * 根据老师id获取课程列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/teahomepager/getMyCourse")
    Observable<BeanZjyCourseBase> getMyCourseList(@Field("teaId") String teaId);


    /**
     * 根据用户id和类型获取课程列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/teahomepager/getMyCourseList")
    Observable<BeanZjyCourseBase> getMyCourseList(@Field("userId") String userId, @Field("type") int type);


    /**
     * 批改作业列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/teahomepager/getCheckHomeworkList")
    Observable<BeanRHomeworkBase> getCheckHomeworkList(@Field("teaId") String teaId, @Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId, @Field("dateCreated") String dateCreated, @Field("hkTimeIds") String hkTimeIds);


    /**
     * 获取班级注册学生列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/registereduser/getRegStuByOpenClass")
    Observable<BeanReviewStudentBase> getRegStuByClass(@Field("teaId") String teaId, @Field("stuNoOrName") String stuNoOrName);

    /**
     * 批改考试列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/teahomepager/getCheckExamList")
    Observable<BeanRExamBase> getCheckExamList(@Field("teaId") String teaId, @Field("courseOpenId") String courseOpenId, @Field("openClassId") String openClassId, @Field("dateCreated") String dateCreated, @Field("hkTimeIds") String hkTimeIds);

    /**
     * 获取需要批改的工作动态数量
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/teahomepager/getMarkActivityCount")
    Observable<com.google.gson.JsonObject> getMarkActivityCount(@Field("teaId") String teaId);

    /**
     * 忽略学生新申请列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/registereduser/ignoreOpenClassStu")
    Observable<BeanBase> ignoreClassStu(@Field("gtStuIds") String gtStuIds, @Field("teaId") String teaId);

    /**
     * 批量审核通过班级学生
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/registereduser/auditsOpenClassStu")
    Observable<BeanBase> auditsClassStu(@Field("gtStuIds") String gtStuIds, @Field("teaId") String teaId);

    /**
     * 老师端查询面授课程列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/getFaceCourseList")
    Observable<BeanFilterBase> getTeaCourseList(@Field("userId") String userId);


    /**
     * 根据学生id获取学生下面的课程列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getCourseListByStuId")
    Observable<BeanFilterBase> getCourseListByStuId(@Field("stuId") String stuId);


    /**
     * 根据学生id和课程id获取班级列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getClassListByStuId")
    Observable<BeanFilterBase> getClassListByStuId(@Field("stuId") String stuId, @Field("courseOpenId") String courseOpenId);

    /**
     * 根据学生id、课程id、班级id和日期获取面授列表
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getStuFaceTeachList")
    Observable<BeanStuFaceTeachBase> getStuFaceTeachList(
            @Field("stuId") String stuId,
            @Field("courseOpenId") String courseOpenId,
            @Field("openClassId") String openClassId,
            @Field("faceDate") String faceDate
    );

}
