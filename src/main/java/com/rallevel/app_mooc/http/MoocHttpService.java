/*
 * Declares the Retrofit API for the course backend. Each method maps to one form-encoded POST
 * under "mobile/" and sends the header "url_name:mooc". The response is parsed into the declared
 * bean and delivered as an RxJava Observable. The calls fall into three path groups: courseinfo
 * for course lists and recent study, coursedetail for a course's modules, topics, cells,
 * announcements, forum and enrolment, and coursestudy for viewing resources, study-time logging,
 * votes, categories, topics, replies and comments. No state is shared between methods, and every
 * method sends both sourceType and userId. Each call runs when its Observable is subscribed, and a
 * second subscription sends the request again.
 */
package com.rallevel.app_mooc.http;

import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledChildReplyBase;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledCommentBase;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledInterLocutionBase;
import com.rallevel.app_mooc.app.main.RecentStudyBase;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourseBase;
import com.rallevel.app_mooc.bean.BeanAnnouncement;
import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;
import com.rallevel.app_mooc.bean.discuss.BeanChildReplyBase;
import com.rallevel.app_mooc.bean.discuss.BeanCommentReplyBase;
import com.rallevel.app_mooc.bean.discuss.BeanForum;
import com.rallevel.app_mooc.bean.discuss.BeanMoocDiscuss;
import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.rallevel.app_mooc.bean.res.BeanMoocCell;
import com.rallevel.app_mooc.bean.res.BeanMoocProcess;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.bean.res.BeanMoocTopic;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MoocHttpService {


    /**
     * Fetches one page of the user's course list, wrapped in BaseBean around a list of BeanCourse.
     * Unlike getMySetCourseList, it also sends platType, and isFinished is a String that the
     * caller formats and that is passed through unchanged. If the caller passes null for
     * isFinished or userId, that key is left out of the body.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST(value = "mobile/courseinfo/getMyCourseList")
    Observable<BaseBean<List<BeanCourse>>> getMyCourseList(@Field("platType") int platType,
                                                           @Field("isFinished") String isFinished,
                                                           @Field("userId") String userId,
                                                           @Field("sourceType") int sourceType,
                                                           @Field("page") int page
                                                          );

    /**
     * Returns the same BaseBean<List<BeanCourse>> shape as getMyCourseList from a different path,
     * so both results can be read the same way. Here isFinished is an int: passing 1 sends
     * "isFinished=1", whereas getMyCourseList expects the caller to supply the text. Arguments run
     * sourceType, userId, isFinished, page, which differs from the order in getMyCourseList.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/courseinfo/getMySetCourseList")
    Observable<BaseBean<List<BeanCourse>>> getMySetCourseList(
            @Field("sourceType") int sourceType,
            @Field("userId") String userId,
            @Field("isFinished") int isFinished,
            @Field("page") int page
    );

    /**
     * Loads the detail of one course, identified by courseOpenId. The response is parsed directly
     * into BeanMoocCourseDetail, with no BaseBean wrapper, so any status fields are read from that
     * bean itself. getProcessList sends the same three keys for the same course.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getMoocCourseDetail")
    Observable<BeanMoocCourseDetail> getMoocCourseDetail(@Field("sourceType") int sourceType,
                                                         @Field("courseOpenId") String courseOpenId,
                                                         @Field("userId") String userId
                                                        );


    /**
     * Uses the same sourceType, courseOpenId and userId keys as getMoocCourseDetail, but a
     * different path and result bean. Callers usually hold the same courseOpenId for both. The
     * response is parsed into BeanMoocProcess.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getProcessList")
    Observable<BeanMoocProcess> getProcessList(@Field("sourceType") int sourceType,
                                               @Field("courseOpenId") String courseOpenId,
                                               @Field("userId") String userId
                                              );

    /**
     * Adds a moduleId to the course key and returns BeanMoocTopic. The topicId that getCellList
     * takes names an entry at the next level down. Note the argument order: courseOpenId comes
     * before moduleId, and userId comes last.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getTopicList")
    Observable<BeanMoocTopic> getTopicList(@Field("sourceType") int sourceType,
                                           @Field("courseOpenId") String courseOpenId,
                                           @Field("moduleId") String moduleId,
                                           @Field("userId") String userId
                                          );

    /**
     * Pages through a course's announcements. The Java name drops the "New" suffix that the path
     * carries, so search by the path when tracing the server side. Items come back as a
     * BaseBean-wrapped list of BeanAnnouncement. The page number is sent as given, with no range
     * check here.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getCourseNewsNew")
    Observable<BaseBean<List<BeanAnnouncement>>> getCourseNews(@Field("sourceType") int sourceType,
                                                               @Field("userId") String userId,
                                                               @Field("courseOpenId") String courseOpenId,
                                                               @Field("page") int page
                                                              );

    /**
     * Loads one announcement by the lowercase key "id". That key is not the capitalised "Id" that
     * saveCourseNews and saveNew send. The result is parsed straight into BeanAnnouncementDetail.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getDetailCourseNewsNew")
    Observable<BeanAnnouncementDetail> getDetailCourseNews(@Field("sourceType") int sourceType,
                                                           @Field("userId") String userId,
                                                           @Field("id") String id
                                                          );

    /**
     * Deletes an announcement by sending its id under the key "announcementId". Callers holding
     * the value used as "id" in getDetailCourseNews pass it here under that other key. The result
     * is a plain BeanBase, with no payload beyond what that base bean holds.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/delete")
    Observable<BeanBase> deleteCourseNews(@Field("announcementId") String announcementId,
                                          @Field("userId") String userId,
                                          @Field("sourceType") int sourceType
                                         );

    /**
     * Sends capitalised keys "Id", "Title" and "Content" together with the course, client type and
     * user. When Id is null, the key is omitted from the body entirely, not sent as an empty
     * value. Both paths, this one and saveNew, share these six keys.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/save")
    Observable<BeanBase> saveCourseNews(@Field("Id") String Id,
                                        @Field("courseOpenId") String courseOpenId,
                                        @Field("Title") String Title,
                                        @Field("Content") String Content,
                                        @Field("sourceType") int sourceType,
                                        @Field("userId") String userId
                                       );

    /**
     * Posts the same six keys as saveCourseNews, in the same order, to the "saveNew" path. It also
     * adds importantLevel as an int and keyWord as free text. keyWord is omitted when null, while
     * importantLevel is always sent, for example "importantLevel=0" for zero.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/saveNew")
    Observable<BeanBase> saveNew(@Field("Id") String Id,
                                 @Field("courseOpenId") String courseOpenId,
                                 @Field("Title") String Title,
                                 @Field("Content") String Content,
                                 @Field("sourceType") int sourceType,
                                 @Field("userId") String userId,
                                 @Field("importantLevel") int importantLevel,
                                 @Field("keyWord") String keyWord
                                 );


        /**
         * Lists the cells under one topic of a course and returns BeanMoocCell. The arguments
         * follow getTopicList's pattern, with topicId in place of moduleId, so a topicId taken
         * from a getTopicList result can be passed here. The cellId that viewDirectory takes names
         * an entry in this list.
         */
        @Headers("url_name:mooc")
        @FormUrlEncoded
        @POST("mobile/coursedetail/getCellList")
        Observable<BeanMoocCell> getCellList(@Field("sourceType") int sourceType,
                                             @Field("courseOpenId") String courseOpenId,
                                             @Field("topicId") String topicId,
                                             @Field("userId") String userId
                                            );

    /**
     * Pages the course forum and returns a BeanForum rather than a BaseBean-wrapped list. The
     * argument order sourceType, userId, courseOpenId, page matches getCourseNews, but the result
     * bean differs.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getDiscussNewsNew")
    Observable<BeanForum> getDiscussNews(@Field("sourceType") int sourceType,
                                         @Field("userId") String userId,
                                         @Field("courseOpenId") String courseOpenId,
                                         @Field("page") int page
                                         );


    /**
     * Opens one cell for study, given its courseOpenId and cellId, and returns BeanMoocRes. The
     * request only reads the resource. The separate computatlearningTimeLong and
     * statStuProcessCellLogAndTimeLong calls send study time, as a long under "auvideoLength".
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/viewDirectory")
    Observable<BeanMoocRes> viewDirectory(@Field("sourceType") int sourceType,
                                          @Field("courseOpenId") String courseOpenId,
                                          @Field("cellId") String cellId,
                                          @Field("userId") String userId);


    /**
     * Sends only the client type and user, with no paging key, so the whole recent-study result
     * comes back in one RecentStudyBase.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/courseinfo/getMyRecentStudyList")
    Observable<RecentStudyBase> getMyRecentStudyList(@Field("sourceType") int sourceType,
                                                         @Field("userId") String userId);

    //根据userId获取课程
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/courseinfo/getMoocCourseList")
    Observable<BeanCourseBase> getMoocCourseList(
            @Field("sourceType") int sourceType,
            @Field("userId") String userId,
            @Field("page") int page,
            @Field("q") String q,
            @Field("allIsFinished") int allIsFinished
    );

    /**
     * Pages the discussion topics of one category. This method takes five String keys in a row
     * among its seven arguments: categoryId, userId, sort, searchContent and courseOpenId.
     * Swapping two of them still compiles. A null searchContent or sort drops that key, so the
     * request carries no search text or sort value at all. getDiscussReply then takes a topicId,
     * and getChildReply a replyId, to page the next two levels down.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST( "mobile/coursestudy/getDiscussTopicNew")
    Observable<BeanTopicReplyBase> getDiscussTopic(@Field("sourceType") int sourceType,
                                                   @Field("page") int page,
                                                   @Field("categoryId") String categoryId,
                                                   @Field("userId") String userId,
                                                   @Field("sort") String sort,
                                                   @Field("searchContent") String searchContent,
                                                   @Field("courseOpenId") String courseOpenId);

   //获取回复
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST( "mobile/coursestudy/getDiscussReply")
    Observable<BeanCommentReplyBase> getDiscussReply(@Field("sourceType") int sourceType,
                                                     @Field("page") int page,
                                                     @Field("topicId") String topicId,
                                                     @Field("userId") String userId);

    /**
     * Pages the replies under one reply by replyId and returns BeanChildReplyBase. The
     * getChildCourseReply method further down sends the same replyId key to a different path, with
     * courseOpenId and dType as well, and returns a different bean.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/getChildReply")
    Observable<BeanChildReplyBase> getChildReply(@Field("sourceType") int sourceType,
                                                 @Field("page") int page,
                                                 @Field("replyId") String replyId,
                                                 @Field("userId") String userId);


    /**
     * Adds the course to the user's study list and returns BaseBean with no type argument, so any
     * data field comes back untyped. getIsMyCourse posts the same three keys to its own path and
     * returns BeanBase. addAndCancelVotes sends an int votestype alongside both topicId and
     * replyId. Retrofit leaves out whichever of those two ids is null.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/addCourseStudy")
    Observable<BaseBean> addCourseStudy(@Field("sourceType") int sourceType,
                                        @Field("courseOpenId") String courseOpenId,
                                        @Field("userId") String userId);
    //查看此课程是否在我的课程中

    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursedetail/getIsMyCourse")
    Observable<BeanBase> getIsMyCourse(@Field("sourceType") int sourceType,
                                       @Field("courseOpenId") String courseOpenId,
                                       @Field("userId") String userId);
    //添加和取消点赞

    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/addAndCancelVotes")
    Observable<BeanBase> addAndCancelVotes(@Field("sourceType") int sourceType,
                                           @Field("topicId") String topicId,
                                           @Field("replyId") String replyId,
                                           @Field("votestype") int votestype,
                                           @Field("userId") String userId);


    //添加分类
    //    String userId; 你的id
    //    String courseOpenId; 课程的id
    //    String id; 需要更改分类的id
    //    String title; 标题
    //    String sourceType; 客户端类型

    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/addOrSaveCateGory")
    Observable<BeanBase> addOrSaveCateGory(@Field("sourceType") int sourceType,
                                           @Field("userId") String userId,
                                           @Field("courseOpenId") String courseOpenId,
                                           @Field("content") String content,
                                           @Field("Id") String Id,
                                           @Field("title") String title);


    //添加发布主题
    //    String userId; 你的id
    //    String courseOpenId; 课程的id
    //    String cateGoryId; 父级分类的id
    //    String Title; 新的标题名称
    //    String textArea; 内容
    //    String sourceType; 客户端类型
    //    String urlList; 附件地址列表
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/addPublishTopic")
    Observable<BeanBase> addPublishTopic(@Field("userId") String userId,
                                         @Field("courseOpenId") String courseOpenId,
                                         @Field("cateGoryId") String cateGoryId,
                                         @Field("Title") String Title,
                                         @Field("textArea") String textArea,
                                         @Field("sourceType") int sourceType,
                                         @Field("urlList") String urlList);


    //添加主题回复
    //    String sourceType; 客户端类型
    //    String courseOpenId; 课程的id
    //    String topicId; 主题id
    //    String content; 内容
    //    String replyId; 回复id
    //    String userId; 你的id
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/addTopicReply")
    Observable<BeanBase> addTopicReply(@Field("sourceType") int sourceType,
                                       @Field("courseOpenId") String courseOpenId,
                                       @Field("topicId") String topicId,
                                       @Field("content") String content,
                                       @Field("replyId") String replyId,
                                       @Field("userId") String userId);


    //学习时长计算
    //    String userId; 你的id
    //    String courseOpenId; 开课的id
    //    String moduleId; 模块的id
    //    String cellId; 单元的id
    //    String sourceType; 客户端的类型
    //    String auvideoLength; 时长

    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/computatlearningTimeLong")
    Observable<BaseBean> computatlearningTimeLong(@Field("sourceType") int sourceType,
                                                @Field("moduleId") String moduleId,
                                                @Field("courseOpenId") String courseOpenId,
                                                @Field("cellId") String cellId,
                                                @Field("userId") String userId,
                                                @Field("auvideoLength") long videoLength);

    //学习时长计算
    //   String userId; 你的id
    //   String sourceType; 客户端类别
    //   String videoTimeTotalLong; 总时长
    //   String courseOpenId; 课程id
    //   String cellId; 对应的单元id
    //   String auvideoLength; 时长

    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/statStuProcessCellLogAndTimeLong")
    Observable<BaseBean> statStuProcessCellLogAndTimeLong(@Field("sourceType") int sourceType,
                                               @Field("courseOpenId") String courseOpenId,
                                               @Field("cellId") String cellId,
                                               @Field("auvideoLength") long videoLength,
                                               @Field("videoTimeTotalLong") long totalTime,
                                                @Field("userId") String userId);

    //根据主题id查询回复
    //    String sourceType; 客户端类别
    //    String page; 分页
    //    String topicId; 主题id
    //    String userId; 你的id
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/getTopicAllReply")
    Observable<BeanMoocDiscuss> getTopicAllReply(@Field("sourceType") int sourceType,
                                                 @Field("page") String page,
                                                 @Field("topicId") String topicId,
                                                 @Field("userId") String userId);

    //根据资源id查询
    //    String courseOpenId; 课程id
    //    String cellId; 资源id
    //    String sourceType; 客户端类别
    //    String userId; 你的id
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/getCellCommentData")
    Observable<BeanCelledInterLocutionBase> getCellInterLocutionData(@Field("sourceType") int sourceType,
                                                          @Field("userId") String userId,
                                                          @Field("courseOpenId") String courseOpenId,
                                                          @Field("cellId") String cellId,
                                                          @Field("dType") int dType,
                                                          @Field("page") int page);
    /**
     * Posts to the same "getCellCommentData" path, with the same six keys, as
     * getCellInterLocutionData above it. Only the declared return type differs, so the caller
     * picks the parsed shape by which method it calls. The caller also supplies the dType value,
     * and this method does not check that the two agree. Example: calling this one parses the body
     * as BeanCelledCommentBase, while the other parses it as BeanCelledInterLocutionBase.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/getCellCommentData")
    Observable<BeanCelledCommentBase> getCellCommentData(@Field("sourceType") int sourceType,
                                                                        @Field("userId") String userId,
                                                                        @Field("courseOpenId") String courseOpenId,
                                                                        @Field("cellId") String cellId,
                                                                        @Field("dType") int dType,
                                                                        @Field("page") int page);

    //发布评论提问
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/saveAllReply")
    Observable<BeanBase> saveAllReply(@Field("sourceType") int sourceType,
                                      @Field("categoryId") String categoryId,
                                      @Field("cellId") String cellId,
                                      @Field("content") String content,
                                      @Field("courseOpenId") String courseOpenId,
                                      @Field("dType") int dType,
                                      @Field("isOpen") String isOpen,
                                      @Field("star") int star,
                                      @Field("urlList") String urlList,
                                      @Field("userId") String userId);

    //获取下级回复
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/getChildCourseReply")
    Observable<BeanCelledChildReplyBase> getChildCourseReply(@Field("sourceType") int sourceType,
                                                                       @Field("replyId") String replyId,
                                                                       @Field("courseOpenId") String courseOpenId,
                                                                       @Field("userId") String userId,
                                                                       @Field("dType") int dType,
                                                                       @Field("page") int page);

    //删除当前回复
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/deleteReply")
    Observable<BeanBase> deleteReply(@Field("sourceType") int sourceType,
                                     @Field("replyId") String replyId,
                                     @Field("userId") String userId);

    //发布回复
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/saveReply")
    Observable<BeanBase> saveReply(@Field("sourceType") int sourceType,
                                   @Field("categoryId") String categoryId,
                                   @Field("cellId") String cellId,
                                   @Field("content") String content,
                                   @Field("courseOpenId") String courseOpenId,
                                   @Field("dType") int dType,
                                   @Field("parentId") String parentId,
                                   @Field("replyToDisplayName") String replyToDisplayName,
                                   @Field("replyToUserId") String replyToUserId,
                                   @Field("replyType") int replyType,
                                   @Field("topicId") String topicId,
                                   @Field("urlList") String urlList,
                                   @Field("userId") String userId);

    //    删除主题
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/deleteTopic")
    Observable<BeanBase> deleteTopic(@Field("sourceType") int sourceType,
                                     @Field("topicId") String topicId,
                                     @Field("userId") String userId);

    //    删除分类
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/deleteCateGory")
    Observable<BeanBase> deleteCateGory(@Field("sourceType") int sourceType,
                                        @Field("userId") String userId,
                                        @Field("courseOpenId") String courseOpenId,
                                        @Field("Id") String Id);

    /**
     * Deletes a comment by the lowercase key "id", along with dType. The int dType is always sent,
     * as in getCellCommentData. deleteReply and deleteTopic, by contrast, identify their target
     * with replyId or topicId and send no dType. The result is a plain BeanBase.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/coursestudy/deleteComment")
    Observable<BeanBase> deleteComment(@Field("sourceType") int sourceType,
                                       @Field("userId") String userId,
                                       @Field("dType") int dType,
                                       @Field("id") String id);


}
