/*
 * Declares the Retrofit endpoints of the course service: the home page, the profession library,
 * school and course lists, chapters, resources, joining a course, topic discussions with praise
 * and replies, and tests. Each method returns an RxJava Observable of a response bean, and the
 * request is sent when that Observable is subscribed. Every method carries the header
 * url_name:icve. getIndexData is the only GET. Every other method is a form-encoded POST that
 * sends a token field.
 */
package com.rallevel.app_icve.http;

import com.rallevel.app_icve.app.main.BeanIcveMainBase;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveFilterBase;
import com.rallevel.app_icve.app.maindetail.course.bean.BeanIcveMyCourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.BeanDirectoryBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.IcveRecourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcvePraiseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcveReplyBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcveTopicInfoBase;
import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam;
import com.rallevel.app_icve.app.maindetail.profession.bean.BeanProfessionBase;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IcveService {

    /**
     * 获取首页详情数据
     */
    @Headers("url_name:icve")
    @GET("index/index")
    Observable<BeanIcveMainBase> getIndexData();

    /**
     * 获取所有专业库
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("projectmanage/project")
    Observable<BeanProfessionBase> getAllProfession(@Field("token") String token);

    /**
     * 获取学校和专业库列表  type:1是学校，2是专业库
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/getProjectAndSchool")
    Observable<BeanIcveFilterBase> getProjectAndSchool(@Field("token") String token, @Field("type") int type, @Field("search") String search, @Field("page") int page);

    /**
     * 获取专业课程
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/getAllCourse")
    Observable<BeanIcveAllCourseBase> getAllCourse(@Field("token") String token, @Field("type") int type, @Field("coursetype") int coursetype, @Field("likes") String likes, @Field("projectId") String projectId, @Field("schollId") String schollId, @Field("page") int page);


    /**
     * 获取我的课程列表
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/getMyCouse")
    Observable<BeanIcveMyCourseBase> getMyCouse(@Field("token") String token, @Field("Schedule") int remmen, @Field("type") int sumairy, @Field("page") int page);

    /**
     * 获取课程详情的
     * @param type 1是课程目录 2是课程概览
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/courseChapter")
    Observable<BeanIcveCourseDetailBase> courseChapter(@Field("token") String token, @Field("courseId") String courseId, @Field("type") int type);


    /**
     * Posts the course and section ids with the token last, unlike most methods here where the
     * token comes first, so callers must pass arguments in this order.
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/courseInfo")
    Observable<BeanDirectoryBase> getCourseChapterDetail(@Field("courseId") String courseId, @Field("sectionId") String sectionId, @Field("token") String token);

    /**
     * Here type is a String form field, unlike the int type fields elsewhere. The id, course id
     * and type together select the resource to fetch.
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/getVideo")
    Observable<IcveRecourseBase> getResource(@Field("id") String id, @Field("courseId") String courseId, @Field("type") String type, @Field("token") String token);

    /**
     * Returns the plain BeanBase, so only the common response fields are available to the caller.
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("course/joinStudy")
    Observable<BeanBase> joinStudy(@Field("token") String token, @Field("courseId") String courseId);

    /**
     * The Java parameter pageno is posted under the field name page.
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/topicInfo")
    Observable<BeanIcveTopicInfoBase> topicInfo(@Field("token") String token, @Field("cellId") String cellId, @Field("page") int pageno);

    /**
     * 讨论点赞：
     *
     * @param id    讨论或回复的id
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/praise")
    Observable<BeanIcvePraiseBase> praise(@Field("token") String token, @Field("topicId") String id);

    /**
     * 讨论取消点赞：
     *
     * @param id    讨论或回复的id
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/deletePraise")
    Observable<BeanIcvePraiseBase> deletePraise(@Field("token") String token, @Field("topicId") String id);

    /**
     * 保存回复
     *
     * @param content  内容
     * @param topicId  课堂讨论ID
     * @param type    0 为保存讨论 相当于type = 1时 parentId为0
     * @param parentId  父级id 若回复讨论 值为0
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/saveReply")
    Observable<BeanBase> saveReply(@Field("token") String token, @Field("value") String content, @Field("topicId") String topicId, @Field("type") int type, @Field("parentId") String parentId);

    /**
     * 获取回复列表：
     * @param replyId 讨论或回复的id
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/replyInfo")
    Observable<BeanIcveReplyBase> replyInfo(@Field("token") String token, @Field("replyId") String replyId);

    /**
     * 删除回复
     * @param replyId 回复的id
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/deleteReply")
    Observable<BeanBase> deleteReply(@Field("token") String token, @Field("id") String replyId);

    /**
     * 提交考试
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/saveQuzi")
    Observable<BeanBase> submitTest(@Field("token") String token, @Field("value") String value, @Field("cellId") String cellId);


    /**
     * 获取考试
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/getTest")
    Observable<BeanIcveExam> getTest(@Field("token") String token, @Field("cellId") String cellId);


    /**
     * 查看考试答案
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/getCorrect")
    Observable<BeanIcveExam> getCorrect(@Field("token") String token, @Field("cellId") String cellId);

    /**
     * 错题分析
     */
    @Headers("url_name:icve")
    @FormUrlEncoded
    @POST("tiku/errorAalysis")
    Observable<BeanIcveExam> errorAalysis(@Field("token") String token, @Field("cellId") String cellId);

}
