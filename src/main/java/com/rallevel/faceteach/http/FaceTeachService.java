/*
 * Declares the HTTP endpoints for in-class activities as a Retrofit interface: activity lists,
 * discussions, tests, sign-ins, questions, votes, brainstorms, requirements and upload
 * credentials. The implementation comes from whatever Retrofit instance creates it. All but two
 * methods are form-encoded POSTs whose @Field arguments become name=value pairs in the body;
 * getSTSAssumeSignature and getUploadUrl are GETs with no body. Each method returns an RxJava
 * Observable, so a call only describes a request; nothing is sent until something subscribes, and
 * the response body is then converted into the declared type. The methods share no state, and the
 * base URL, converter and call adapter all come from the Retrofit setup.
 */
package com.rallevel.faceteach.http;

import com.rallevel.faceteach.app.common.require.RequireBean;
import com.rallevel.faceteach.app.student.brainstorm.bean.BrainStormBase;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamDetailBase;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanAllAskStuListBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanAskListBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormUnJoinStuBase;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussDetailBase;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussListBase;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;
import com.rallevel.faceteach.app.teacher.evaluation.BeanEvaluationBase;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanAddSignInfoBase;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignBase;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignStatisticsBase;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.app.teacher.test.bean.BeanCourseFixedQuestionListBase;
import com.rallevel.faceteach.app.teacher.test.bean.BeanCourseKnowledgeBase;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestListBase;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanStuFaceTeachBase;
import com.rallevel.faceteach.bean.BeanStuVoteData;
import com.rallevel.faceteach.bean.BeanZjyCellInfoBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.oss.OssEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FaceTeachService {
    //<editor-fold desc="首页">
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/newGetFaceActivityList")
    Observable<BeanZjyFaceTeachBase> getFaceTeachList(@Field("userId") String userId,
                                                      @Field("faceTimeState") int faceTimeState,
                                                      @Field("courseOpenId") String courseOpenId,
                                                      @Field("openClassIds") String openClassIds,
                                                      @Field("faceDate") String faceDate);

    /**
     * Takes stuId and a single openClassId field. By contrast, getFaceTeachList sends userId, an
     * int faceTimeState and the plural openClassIds field. The reply is parsed into
     * BeanStuFaceTeachBase.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getStuFaceTeachList")
    Observable<BeanStuFaceTeachBase> getStuFaceTeachList(@Field("stuId") String stuId,
                                                         @Field("courseOpenId") String courseOpenId,
                                                         @Field("openClassId") String openClassId,
                                                         @Field("faceDate") String faceDate);

    /**
     * classState is an int, so Retrofit writes its decimal text, for example classState=2. A
     * String argument passed as null is left out of the form body instead of being sent empty.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getStuFaceActivityList")
    Observable<BeanStuClassActivityBase> getStuFaceActivityList(@Field("activityId") String activityId,
                                                                @Field("stuId") String stuId,
                                                                @Field("classState") int classState,
                                                                @Field("openClassId") String openClassId);

    //添加面授教学
    @FormUrlEncoded
    @POST("/newmobileapi/faceteach/addFaceTeach")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> addFaceTeach(@Field("data") String data);

    //删除面授教学
    @POST("/newmobileapi/faceteach/delFaceTeach")
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    Observable<BeanBase> delFaceTeach(@Field("activityId") String activityId);
    //</editor-fold desc="首页">


    //添加讨论
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/addDiscuss")
    Observable<BeanBase> addDiscuss(@Field("data") String data);

    //测验
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getClassTestList")
    Observable<BeanTestListBase> getClassTestList(@Field("schoolId") String schoolId,
                                                  @Field("courseOpenId") String courseOpenId,
                                                  @Field("activityId") String activityId,
                                                  @Field("classState") int classState);

    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getCoursKnowledgeList")
    Observable<BeanCourseKnowledgeBase> getCoursKnowledgeList(@Field("courseOpenId") String courseOpenId);

    /**
     * The key is the literal Id with a capital I. knowledgeIds is a single String, so any list of
     * ids must be packed into one value by the caller before Retrofit form-encodes it.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getCourseFixedQuestionList")
    Observable<BeanCourseFixedQuestionListBase> getCourseFixedQuestionList(@Field("Id") String Id,
                                                                           @Field("questionType") int questionType,
                                                                           @Field("knowledgeIds") String knowledgeIds);

    /**
     * Sends the Id, courseOpenId and activityId trio that delDiscuss, delSign, delQuiz and
     * delBrainStorm also use. Only the generic BeanBase comes back.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/delClassTest")
    Observable<BeanBase> delClassTest(@Field("Id") String Id,
                                      @Field("courseOpenId") String courseOpenId,
                                      @Field("activityId") String activityId);
    //</editor-fold desc="测验信息">

    // <editor-fold desc="课堂讨论">
    //获取讨论列表
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getDiscussList")
    Observable<BeanDiscussListBase> getDiscussList(@Field("activityId") String activityId,
                                                   @Field("classState") String classState);

    //删除讨论
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/delDiscuss")
    Observable<BeanBase> delDiscuss(@Field("Id") String id,
                                      @Field("courseOpenId") String courseOpenId,
                                      @Field("activityId") String activityId);

    //结束讨论
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/overDiscuss")
    Observable<BeanBase> overDiscuss(@Field("Id") String Id);

    //获取讨论详细信息
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getDiscussReply")
    Observable<BeanDiscussDetailBase> getDiscussReply(@Field("discussId") String discussId,
                                                      @Field("parentId") String parentId);

    //发表讨论回复
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/addDiscussReply")
    Observable<BeanBase> addDiscussReply(@Field("data") String data);

    //删除讨论回复
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/delDiscussReply")
    Observable<BeanBase> delDiscussReply(@Field("discussReplyId") String discussReplyId);

    /**
     * Scores many discussion participants in one call. discussStuIds holds every chosen id in one
     * String and score is sent as text, so the caller formats both. Any separator characters
     * inside the values are form-encoded along with the rest.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/saveStuDiscussScore")
    Observable<BeanBase> saveStuDiscussScore(@Field("teaId") String teaId,
                                             @Field("discussStuIds") String discussStuIds,
                                             @Field("score") String score,
                                             @Field("activityId") String activityId);


    //获取未参与讨论学生
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getUnJoinDiscussStuList")
    Observable<BeanDiscussStuListBase> getUnJoinDiscussStuList(@Field("discussId") String discussId,
                                                               @Field("type") int type);

    //获取讨论回复
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getDiscussReplyList")
    Observable<BeanDiscussReplyBase> getDiscussReplyList(@Field("discussId") String discussId);
    //</editor-fold desc="课堂讨论">

//<editor-fold desc="签到">


    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getCheckList")
    Observable<BeanSignBase> getCheckList(@Field("activityId") String activityId);

    /**
     * Uses the same Id trio as delClassTest. If the reply body cannot be converted to BeanBase,
     * the Observable emits an error instead of a value.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/delSign")
    Observable<BeanBase> delSign(@Field("Id") String Id,
                                 @Field("courseOpenId") String courseOpenId,
                                 @Field("activityId") String activityId);

    /**
     * sourceType is an int here, as on closeSign, saveQuizStu, submitClassTestStu and several
     * other calls. Retrofit writes its decimal text, for example sourceType=1.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/getCheckStuInfo")
    Observable<BeanStuSignInfoBase> getCheckStuInfo(@Field("signId") String signId,
                                                    @Field("activityId") String activityId,
                                                    @Field("sourceType") int sourceType);

    /**
     * Takes one pre-built data string, like addSign, addDiscuss and the other add calls. The
     * caller formats the whole payload; Retrofit only form-encodes it as the value of data.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/changeSignType")
    Observable<BeanBase> changeSignType(@Field("data") String data);


    /**
     * Three identifiers select the statistics. Unlike delSign, this call keys on signId rather
     * than Id.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/signStatis")
    Observable<BeanSignStatisticsBase> signStatis(@Field("courseOpenId") String courseOpenId,
                                                  @Field("activityId") String activityId,
                                                  @Field("signId") String signId);

    /**
     * signStuIds carries all the selected student ids in one String, and the single score field
     * travels as text. One request therefore gives every listed student the same score.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/saveSignStuScore")
    Observable<BeanBase> saveSignStuScore(@Field("signId") String signId,
                                          @Field("signStuIds") String signStuIds,
                                          @Field("score") String score);

    /**
     * Identifies the sign-in by signId alone; sourceType, an int, is the only other field.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/closeSign")
    Observable<BeanBase> closeSign(@Field("signId") String signId,
                                   @Field("sourceType") int sourceType);

    /**
     * The only add call typed with its own reply bean, BeanAddSignInfoBase. The other data-taking
     * add calls return BeanBase, except addFaceTeachVote, which returns a raw Gson tree.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/addSign")
    Observable<BeanAddSignInfoBase> addSign(@Field("data") String data);

    /**
     * title is free text. Form encoding percent-encodes spaces and non-ASCII characters such as
     * Chinese as UTF-8.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/faceteach/startSign")
    Observable<BeanBase> startSign(@Field("signId") String signId,
                                   @Field("title") String title);

//</editor-fold desc="签到">

    //<editor-fold desc="考试">

    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getStuAnswerList")
    @Headers({"url_name:zjy"})
    Observable<BeanExamReportBase> getStuAnswerList(@Field("courseOpenId") String courseOpenId,
                                                    @Field("classTestId") String classTestId,
                                                    @Field("stuId") String stuId);


    /**
     * Keyed by openClassId, classTestId, stuId and sourceType, and parsed into BeanExamDetailBase.
     * getStuAnswerList above sends courseOpenId instead of openClassId, has no sourceType and
     * returns BeanExamReportBase.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getAndSaveStuAnswerRecord")
    @Headers({"url_name:zjy"})
    Observable<BeanExamDetailBase> getAndSaveStuAnswerRecord(@Field("openClassId") String openClassId,
                                                             @Field("classTestId") String classTestId,
                                                             @Field("stuId") String stuId,
                                                             @Field("sourceType") int sourceType);

    /**
     * Sends one question's answer using eight fields. stuAnswer is a single String, so any answer
     * with several parts reaches the server as whatever one string the caller builds.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/updateTestStuQues")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> updateTestStuQues(@Field("openClassId") String openClassId,
                                           @Field("classTestId") String classTestId,
                                           @Field("classTestStuId") String classTestStuId,
                                           @Field("stuId") String stuId,
                                           @Field("questionId") String questionId,
                                           @Field("testStuQuesId") String testStuQuesId,
                                           @Field("stuAnswer") String stuAnswer,
                                           @Field("sourceType") int sourceType);

    /**
     * The attempt is identified only by classTestStuId, not by stuId or classTestId. useTime is a
     * String, so its unit and format are whatever the caller sends.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/submitClassTestStu")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> submitClassTestStu(@Field("classTestStuId") String classTestStuId,
                                            @Field("useTime") String useTime,
                                            @Field("sourceType") int sourceType);

    //</editor-fold desc="考试">

    //<editor-fold desc="问答">

    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getAskList")
    @Headers({"url_name:zjy"})
    Observable<BeanAskListBase> getAskList(@Field("courseOpenId") String courseOpenId,
                                           @Field("activityId") String activityId);

    /**
     * The Java parameter is named SourceType, but the key comes from the annotation, so the form
     * still carries sourceType. stuCount is sent separately from stuIdList, and nothing here
     * checks that the two agree.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/saveQuizStu")
    @Headers({"url_name:zjy"})
    Observable<BeanSaveQuizStuBase> saveQuizStu(@Field("quizId") String quizId,
                                                @Field("askType") int askType,
                                                @Field("stuIdList") String stuIdList,
                                                @Field("stuCount") int stuCount,
                                                @Field("sourceType") int SourceType);

    /**
     * orderColumn and isAsc are both Strings, so sort options reach the server as whatever text
     * the caller passes, for example isAsc=true. A null value for any field is dropped from the
     * body.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getAllAskStuList")
    @Headers({"url_name:zjy"})
    Observable<BeanAllAskStuListBase> getAllAskStuList(@Field("courseOpenId") String courseOpenId,
                                                       @Field("activityId") String activityId,
                                                       @Field("askId") String askId,
                                                       @Field("orderColumn") String orderColumn,
                                                       @Field("isAsc") String isAsc,
                                                       @Field("stu") String stu);

    //获取问答条目对应的学生列表
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getStuAskedList")
    @Headers({"url_name:zjy"})
    Observable<BeanStuAskListBase> getStuAskedList(@Field("askId") String askId);

    //学生回答
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/stuResponsed")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> stuResponsed(@Field("data") String data);

    //学生是否已回答
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/isResponsed")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> isResponsed(@Field("stuId") String stuId,
                                     @Field("quizId") String quizId);

    //结束问答
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/overAsk")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> overAsk(@Field("askId") String askId);

    /**
     * Here score comes first in the parameter list, unlike the other score calls. Because score
     * and stuIds are both Strings, passing them in the wrong order still compiles.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/saveStuAskScore")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> saveStuAskScore(@Field("score") String score,
                                         @Field("stuIds") String stuIds,
                                         @Field("askId") String askId,
                                         @Field("sourceType") int sourceType);

    //</editor-fold>问答》

    //<editor-fold desc="通用">

    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getEvaluationStatistics")
    @Headers({"url_name:zjy"})
    Observable<BeanEvaluationBase> getEvaluationStatistics(@Field("courseOpenId") String courseOpenId,
                                                           @Field("activityId") String activityId);


    /**
     * 保存学生评分
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/saveEvaluationStuScore")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> saveEvaluationStuScore(@Field("activityId") String activityId,
                                                @Field("evaluationStuData") String evaluationStuData,
                                                @Field("score") int score,
                                                @Field("dataType") int dataType,
                                                @Field("sourceType") int sourceType);

    /**
     * Posts under the AssistTeacher path group instead of faceteach, with cellId, stuId,
     * openClassId and an int sourceType. The reply is parsed into BeanZjyCellInfoBase.
     */
    @FormUrlEncoded
    @POST("newmobileapi/AssistTeacher/getCellInfoByCellId")
    @Headers({"url_name:zjy"})
    Observable<BeanZjyCellInfoBase> getCellInfoByCellId(@Field("cellId") String cellId,
                                                        @Field("stuId") String stuId,
                                                        @Field("openClassId") String openClassId,
                                                        @Field("sourceType") int sourceType);


    @POST("newmobileapi/faceteach/addQuiz")
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    Observable<BeanBase> addQuiz(@Field("data") String data);


    /**
     * Uses the same Id, courseOpenId and activityId trio as the other delete calls. A non-2xx
     * status, or a body the converter cannot parse, reaches subscribers through onError rather
     * than onNext.
     */
    @POST("newmobileapi/faceteach/delQuiz")
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    Observable<BeanBase> delQuiz(@Field("Id") String Id,
                                 @Field("courseOpenId") String courseOpenId,
                                 @Field("activityId") String activityId);

    //推送消息到教室
    @POST("newmobileapi/pushtoapp/PushMessageToFach")
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    Observable<BeanBase> pushMessageToFach(@Field("courseOpenId") String courseOpenId,
                                           @Field("activityId") String activityId,
                                           @Field("title") String title,
                                           @Field("dataJson") String dataJson);




    /**
     *  推送活动消息给教师
     */
    @POST("newmobileapi/pushtoapp/pushActivityToTea")
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    Observable<BeanBase> pushActivityToTea(@Field("creatorId") String creatorId,
                                           @Field("title") String title,
                                           @Field("dataJson") String dataJson);

        /**
     * 获取阿里云STS授权信息
     */
    @GET("newmobileapi/AssistTeacher/getSTSAssumeSignature")
    @Headers({"url_name:zjy"})
    Observable<OssEntity> getSTSAssumeSignature();

    /**
     * 获取上传地址
     */
    @GET("newmobileapi/AssistTeacher/uploadUrl")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> getUploadUrl();


    //</editor-fold desc="通用">

    @FormUrlEncoded
    @POST("newmobileapi/faceteach/addFaceTeachVote")
    @Headers({"url_name:zjy"})
    Observable<com.google.gson.JsonObject> addFaceTeachVote(@Field("data") String data,
                                            @Field("dataJson") String dataJson);

    /**
     * Returns a raw com.google.gson.JsonObject tree instead of a bean, so callers read fields by
     * name. The fully qualified name is needed because this package has its own JsonObject class.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/GetFaceTeachVoteList")
    @Headers({"url_name:zjy"})
    Observable<com.google.gson.JsonObject> getFaceTeachVoteList(@Field("activityId") String activityId,
                                                @Field("courseOpenId") String courseOpenId,
                                                @Field("schoolId") String schoolId,
                                                @Field("classState") int classState,
                                                @Field("openClassIds") String openClassIds);

    /**
     * Posts voteId and stuId to getFaceTeachVoteResult. The four-argument getVoteData below posts
     * to the same path with different fields, and both replies parse into BeanVoteInfo.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getFaceTeachVoteResult")
    @Headers({"url_name:zjy"})
    Observable<BeanVoteInfo> getFaceTeachVoteResult(@Field("voteId") String voteId,
                                                    @Field("stuId") String stuId);

    /**
     * Shares its path and reply type with getFaceTeachVoteResult, but sends activityId,
     * courseOpenId, schoolId and voteId instead of stuId. It overloads the one-argument
     * getVoteData, and Java chooses between them by argument count, so the argument count decides
     * which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getFaceTeachVoteResult")
    @Headers({"url_name:zjy"})
    Observable<BeanVoteInfo> getVoteData(@Field("activityId") String activityId,
                                         @Field("courseOpenId") String courseOpenId,
                                         @Field("schoolId") String schoolId,
                                         @Field("voteId") String voteId);

    /**
     * Keys on voteId plus activityId and courseOpenId, rather than the generic Id field the other
     * delete calls use.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/deleteVote")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> deleteVote(@Field("activityId") String activityId,
                                    @Field("courseOpenId") String courseOpenId,
                                    @Field("voteId") String voteId);

    /**
     * The one-argument overload of getVoteData, which posts to the getVoteData path and parses
     * into BeanStuVoteData. Calling the name with four Strings instead reaches the
     * getFaceTeachVoteResult endpoint.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getVoteData")
    @Headers({"url_name:zjy"})
    Observable<BeanStuVoteData> getVoteData(@Field("voteId") String voteId);

    /**
     * stuVoteData is one pre-built String holding the whole submission, form-encoded as a single
     * value.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/saveStudentVoteData")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> saveStudentVoteData(@Field("stuVoteData") String stuVoteData);

    /**
     * Closes by voteId alone and returns only the generic BeanBase.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/closeVote")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> closeVote(@Field("voteId") String voteId);


    //<editor-fold desc="教师端头脑风暴数据">
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/addBrainStorm")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> addBrainStorm(@Field("data") String data);

    /**
     * Uses the same Id trio as the other delete calls, sent to delBrainStorm.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/delBrainStorm")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> delBrainStorm(@Field("Id") String Id,
                                       @Field("courseOpenId") String courseOpenId,
                                       @Field("activityId") String activityId);

    /**
     * Sends userId rather than stuId. The reply is parsed into BrainStormBase from the student
     * brainstorm bean package, not the teacher package used by the calls around it.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getBrainStormStuInfo")
    @Headers({"url_name:zjy"})
    Observable<BrainStormBase> getBrainStormStuInfo(@Field("stormId") String stormId,
                                                    @Field("userId") String userId);

    /**
     * The brainstorm id goes under the key brainStormId here. saveStuBrainStorm sends
     * brainStormingId and getBrainStormStuInfo sends stormId, so each call must use its own key.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/closeBrainStorm")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> closeBrainStorm(@Field("brainStormId") String brainStormId);

    /**
     * type is an int selector sent as text, as in getUnJoinDiscussStuList; this interface does not
     * define its values.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getUnJoinStuList")
    @Headers({"url_name:zjy"})
    Observable<BeanBrainStormUnJoinStuBase> getUnJoinStuList(@Field("brainStormId") String brainStormId,
                                                             @Field("type") int type);

    /**
     * Lists brainstorms for one activityId, with the reply parsed into BeanBrainStormBase.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getBrainStormList")
    @Headers({"url_name:zjy"})
    Observable<BeanBrainStormBase> getBrainStormList(@Field("activityId") String activityId);

    /**
     * Unlike the other score calls, no parent id such as signId, askId or requireId accompanies
     * the ids. brainStormStuIds and score are the only two fields.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/saveStuStormScore")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> saveStuStormScore(@Field("brainStormStuIds") String brainStormStuIds,
                                           @Field("score") String score);

    /**
     * Sends eight fields. docJson and content are both caller-built Strings, and a null docJson is
     * omitted from the form instead of being sent as an empty value.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/saveStuBrainStorm")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> saveStuBrainStorm(@Field("activityId") String activityId,
                                           @Field("brainStormingId") String brainStormingId,
                                           @Field("docJson") String docJson,
                                           @Field("courseOpenId") String courseOpenId,
                                           @Field("openClassId") String openClassId,
                                           @Field("content") String content,
                                           @Field("sourceType") int sourceType,
                                           @Field("stuId") String stuId);

    /**
     * The path getBrainStromStuInfo is spelled differently from getBrainStormStuInfo above. The
     * two are separate endpoints with different fields and reply beans, so editing either path
     * text changes which endpoint is called.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/getBrainStromStuInfo")
    @Headers({"url_name:zjy"})
    Observable<BeanBrainStormReplyBase> getBrainStromStuInfo(@Field("brainStormId") String brainStormId);
    //</editor-fold>

    //<editor-fold desc="课堂要求">
    @FormUrlEncoded
    @POST("newmobileapi/faceteach/addFaceTeachRequire")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> addFaceTeachRequire(@Field("data") String data);

    /**
     * This path segment is faceTeach with a capital T, unlike most paths here. Path text is sent
     * as written, so its case is part of the address.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/addRequireReply")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> addRequireReply(@Field("data") String data);

    /**
     * requireType is a String while sourceType is an int; the reply is parsed into RequireBean.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/getRequireReplyList")
    @Headers({"url_name:zjy"})
    Observable<RequireBean> getRequireReplyList(@Field("openClassId") String openClassId,
                                                @Field("activityId") String activityId,
                                                @Field("requireType") String requireType,
                                                @Field("stuId") String stuId,
                                                @Field("sourceType") int sourceType);

    /**
     * Returns a raw Gson JsonObject tree, like the vote list calls, so reading it depends on field
     * names rather than on a bean.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/getRequireStuInfo")
    @Headers({"url_name:zjy"})
    Observable<com.google.gson.JsonObject> getRequireStuInfo(@Field("openClassId") String openClassId,
                                             @Field("activityId") String activityId,
                                             @Field("requireId") String requireId);

    /**
     * requireStuIds packs every chosen student id into one String. With score as text, one request
     * sets the same score for all of them.
     */
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/saveRequireStuScore")
    @Headers({"url_name:zjy"})
    Observable<BeanBase> saveRequireStuScore(@Field("requireId") String requireId,
                                             @Field("requireStuIds") String requireStuIds,
                                             @Field("score") String score,
                                             @Field("sourceType") int sourceType);
    //</editor-fold>
}
