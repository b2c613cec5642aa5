/*
 * Maps the program's server calls for online exams, in-class practice, file homework, group tasks,
 * study-cell logging and the mooc work-exam flow. Every method is a form-encoded POST whose
 * arguments become named form fields and whose reply is parsed into a bean delivered through an
 * RxJava Observable. Each request carries a static url_name header: zjy on newmobileapi paths and
 * mooc on mobile/workexam paths. The interface keeps no state and enforces no call order.
 * getHomeworkPreview and getAnnexHomeworkPreview post to the same path but parse the reply into
 * different beans.
 */
package com.rallevel.webcenter.http;

import com.rallevel.webcenter.app.zjy.student.exam.BeanExam;
import com.rallevel.webcenter.app.zjy.student.homework.bean.StuHomeworkAnnex;
import com.rallevel.webcenter.app.zjy.teacher.exam.info.BeanExamStuBase;
import com.rallevel.webcenter.app.zjy.teacher.exam.other.BeanExamTea;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanExamTimeInfoBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanHomeworkTimeInfoBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.BeanGroupHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.rallevel.webcenter.bean.StuHomework;
import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.bean.homework.BeanHomeworkRecordBase;
import com.rallevel.webcenter.bean.homework.BeanMoocQuestionList;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WebHttpService {
    //在线考试-------------------start
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/stuSubmitExam")
    Observable<BeanBase> stuSubmitExam(
            @Field("stuExamId") String stuExamId,
            @Field("examId") String examId,
            @Field("openClassId") String openClassId,
            @Field("examTermTimeId") String examTermTimeId,
            @Field("uniqueId") String uniqueId,
            @Field("paperStructUnique") String paperStructUnique,
            @Field("useTime") long useTime,
            @Field("stuId") String stuId,
            @Field("sourceType") int sourceType);

    /**
     * The whole body is the single field examStuId, so that value alone must identify the exam
     * record being rejected. rejectHomework, by contrast, also sends a teaId, so the two reject
     * calls cannot stand in for each other.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/rejectExam")
    Observable<BeanBase> rejectExam(
            @Field("examStuId") String examStuId);

    /**
     * 在线考试学生做题数据上传
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/stuSaveExamQuestion")
    Observable<BeanBase> stuSaveExamQuestion(@Field("data") String data);

    /**
     * Asks for the unanswered-question count of an exam attempt, keyed by uniqueId and stuId.
     * getUnDoQuestionCount takes the same two fields but posts under the homework path, so
     * swapping the two methods sends the query to the other module. The reply is the generic
     * BeanBase.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getUnDoQuestionCount")
    Observable<BeanBase> getExamUnDoQuestionCount(
            @Field("uniqueId") String uniqueId,
            @Field("stuId") String stuId);

    /**
     * 获取在线考试学生做题记录数据
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getStuExamPreview")
    Observable<BeanExamTea> getStuExamPreview(@Field("examStuId") String examStuId,
                                              @Field("openClassId") String openClassId,
                                              @Field("courseOpenId") String courseOpenId,
                                              @Field("examId") String examId,
                                              @Field("stuId") String stuId,
                                              @Field("sourceType") int sourceType);
    /**
     * Uploads exam timing data as one pre-serialized string under the key data. The interface
     * neither builds nor checks its content, so the caller owns the format. Because the body is
     * form-encoded, characters such as braces, quotes and ampersands in that string are
     * percent-encoded, e.g. "{" becomes %7B. getExamTimeInfo reads from the same onlineExam module
     * using ids instead of a data blob.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/saveExamTimeInfo")
    Observable<BeanBase> saveExamTimeInfo(@Field("data") String data);


    /**
     * 在线考试 获取题目预览信息
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getExamPreview")
    Observable<BeanExam> getExamPreview(@Field("openClassId") String openClassId,//班级Id
                                        @Field("courseOpenId") String courseOpenId,//实例课程Id
                                        @Field("schoolId") String schoolId,//考试关联的学校id（多个学校间逗号隔开）
                                        @Field("examId") String examId,
                                        @Field("stuId") String stuId,
                                        @Field("sourceType") int sourceType);

    /**
     * 获取考试阅卷 已阅卷列表信息
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getReadStuList")
    Observable<BeanExamStuBase> getExamReadStuList(@Field("courseOpenId") String courseOpenId,
                                                   @Field("openClassId") String openClassId,
                                                   @Field("examId") String examId,
                                                   @Field("examTermTimeId") String examTermTimeId,
                                                   @Field("state") int isFinish);

    /**
     * 获取考试阅卷 未阅卷列表以及未提交信息
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getUnSubmitStuList")
    Observable<BeanExamStuBase> getExamUnSubmitList(@Field("courseOpenId") String courseOpenId,
                                                    @Field("openClassId") String openClassId,
                                                    @Field("examId") String examId,
                                                    @Field("examTermTimeId") String examTermTimeId);

    /**
     * 提交学生阅卷接口
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/markingStuExam")
    Observable<BeanBase> markingStuExam(@Field("openClassId") String openClassId,//课堂
                                        @Field("examId") String examId,//考试
                                        @Field("examTermTimeId") String examTermTimeId,//第几次考试
                                        @Field("stuId") String stuId,//阅卷的学生的id
                                        @Field("examStuId") String examStuId,
                                        @Field("teaId") String teaId,
                                        @Field("sourceType") int sourceType,
                                        @Field("getScore") double getScore);

    /**
     * 设置一题的的得分
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/saveStuExamQuestionScore")
    Observable<BeanBase> saveStuExamQuestionScore(@Field("paperStuQuestionId") String paperStuQuestionId,
                                                  @Field("getScore") float getScore,
                                                  @Field("commentary") String commentary,
                                                  @Field("commentaryFileData") String commentaryFileData,
                                                  @Field("sourceType") int sourceType);
    /**
     * Fetches exam timing info for one class and exam. The key here is examTimeId, while the
     * submission and marking calls above use examTermTimeId, so the two names are not
     * interchangeable on the wire. The reply is parsed into BeanExamTimeInfoBase rather than the
     * generic BeanBase that saveExamTimeInfo returns.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/onlineExam/getExamTimeInfo")
    Observable<BeanExamTimeInfoBase> getExamTimeInfo(@Field("openClassId") String openClassId,
                                                     @Field("examId") String examId,
                                                     @Field("examTimeId") String examTimeId);


    //在线考试-------------------end

    //---------------------------在线作业--------------------------------------
    /**
     * 保存学生在线作业
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/saveDraftWorkXZ")
    Observable<BeanExamWork> saveDraftWorkXZ(@Field("sourceType") int sourceType,
                                             @Field("courseOpenId") String courseOpenId,
                                             @Field("userId") String userId,
                                             @Field("useTime") long useTime,
                                             @Field("workExamStuId") String workExamStuId);

    /**
     * 获取在线作业的相关信息
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/workExamPreview")
    Observable<BeanMoocQuestionList> workExamPreview(@Field("sourceType") int sourceType,
                                                     @Field("courseOpenId") String courseOpenId,
                                                     @Field("workExamId") String workExamId,
                                                     @Field("userId") String userId);

    /**
     * Saves a mooc work-exam attempt with seven fields, including the attempt's uniqueId and
     * useTime as a long, e.g. 300L goes out as useTime=300. workExamType is an int here but a
     * String in onlineWorkExamSaveDraft and keep. Both end up as plain text in the body, so
     * passing 1 here and "1" there produces the same field. The reply is BeanExamWork, the same
     * bean that saveDraftWorkXZ returns.
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/workExamSave")
    Observable<BeanExamWork> workExamSave(@Field("sourceType") int sourceType,
                                          @Field("courseOpenId") String courseOpenId,
                                          @Field("uniqueId") String uniqueId,
                                          @Field("workExamId") String workExamId,
                                          @Field("workExamType") int workExamType,
                                          @Field("useTime") long useTime,
                                          @Field("userId") String userId);

    //在线随堂练习---------------------------------start
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/previewHomework")
    Observable<BeanPreviewAnnexBase> previewHomework(@Field("homeworkId") String homeworkId);

    /**
     * Sends a practice submission with ten form fields in declared order. isDraft and sourceType
     * are ints and go out as digits, e.g. isDraft 1 and sourceType 1 give isDraft=1&sourceType=1.
     * homeworkStuId, homeworkTermTimeId, uniqueId and paperStructUnique are sent as text, and any
     * of them passed as null is dropped from the body rather than sent empty. stuSubmitExam is the
     * exam-side form and carries the same uniqueId, paperStructUnique and useTime fields.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/stuSubmitHomework")
    Observable<BeanBase> stuSubmitHomework(@Field("openClassId") String openClassId,
                                           @Field("homeworkStuId") String homeworkStuId,
                                           @Field("homeworkId") String homeworkId,
                                           @Field("homeworkTermTimeId") String homeworkTermTimeId,
                                           @Field("uniqueId") String uniqueId,
                                           @Field("paperStructUnique") String paperStructUnique,
                                           @Field("useTime") long useTime,
                                           @Field("sourceType") int sourceType,
                                           @Field("isDraft") int isDraft,
                                           @Field("stuId") String stuId);

    /**
     * Saves the score and commentary for one answered practice question, keyed by
     * paperStuQuestionId. getScore is a float, so 2.5f is sent as getScore=2.5. Because
     * Float.toString prints the shortest text that round-trips, 0.1f still goes out as 0.1. Unlike
     * saveStuExamQuestionScore, this call sends no sourceType field. commentaryFileData is passed
     * through as a caller-built string.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/saveStuHomeworkQuestionScore")
    Observable<BeanBase> saveStuHomeworkQuestionScore(
            @Field("paperStuQuestionId") String paperStuQuestionId,
            @Field("getScore") float getScore, @Field("commentary") String commentary,
            @Field("commentaryFileData") String commentaryFileData);

    /**
     * 学生做题数据上传
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/stuSaveHomeworkQuestion")
    Observable<BeanBase> stuSaveHomeworkQuestion(@Field("data") String data);

    /**
     * Asks for the unanswered-question count of a practice attempt with the same uniqueId and
     * stuId pair as getExamUnDoQuestionCount, but under the homework path. Both fields are plain
     * strings, and a null stuId would be omitted from the body entirely, leaving only uniqueId.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getUnDoQuestionCount")
    Observable<BeanBase> getUnDoQuestionCount(
            @Field("uniqueId") String uniqueId, @Field("stuId") String stuId);

    /**
     * 获取题目预览信息
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getHomeworkPreview")
    Observable<StuHomework> getHomeworkPreview(@Field("openClassId") String openClassId,//班级Id
                                               @Field("homeworkId") String homeworkId,//作业Id
                                               @Field("stuId") String stuId,//学生Id
                                               @Field("homeworkStuId") String homeworkStuId,//(如果是老师批阅 则传homeworkStuId如果学生做题 则传0)
                                               @Field("sourceType") int sourceType);//试卷来源(1：移动端)

    /**
     * Uploads practice timing data as a single serialized string under data, in the same way
     * saveExamTimeInfo does for exams. The content is opaque to this interface and is
     * percent-encoded in the form body.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/saveHomeworkTimeInfo")
    Observable<BeanBase> saveHomeworkTimeInfo(@Field("data") String data);
    /**
     * Reads practice timing info for one class and homework using the key homeworkTimeId. That key
     * differs from the homeworkTermTimeId used by the submission and list calls, so the two must
     * not be swapped. The reply is parsed into BeanHomeworkTimeInfoBase.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getHomeworkTimeInfo")
    Observable<BeanHomeworkTimeInfoBase> getHomeworkTimeInfo(@Field("openClassId") String openClassId,
                                                             @Field("homeworkId") String homeworkId,
                                                             @Field("homeworkTimeId") String homeworkTimeId);

    //在线随堂练习---------------------------------end

    @Headers({"url_name:zjy", "Accept: application/json"})
    @FormUrlEncoded
    @POST("newmobileapi/homework/stuSubmitFileHomework")
    Observable<BeanBase> stuSubmitFileHomework(@Field("openClassId") String openClassId,//
                                               @Field("homeworkId") String homeworkId,//作业Id
                                               @Field("homeworkTermTimeId") String homeworkTermTimeId,//作业轮次
                                               @Field("answerContent") String answerContent,//文字说明
                                               @Field("stuAnswerDocJson") String stuAnswerDocJson,//提交的文件
                                               @Field("useTime") long useTime,//答题用时
                                               @Field("stuId") String stuId,//学生Id
                                               @Field("isDraft") int isDraft,//是否为草稿
                                               @Field("homeworkStuId") String homeworkStuId,//作业批阅关系Id 重交传
                                               @Field("sourceType") int sourceType);//来源1：在线教育 2：智慧教室）

    //在线作业---------------------------------start
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getHomeworkPreview")
    Observable<StuHomeworkAnnex> getAnnexHomeworkPreview(
            @Field("openClassId") String openClassId,//班级Id
            @Field("homeworkId") String homeworkId,//(file作业Id)
            @Field("stuId") String stuId,//学号
            @Field("homeworkStuId") String homeworkStuId,//作业批阅关系Id 老师看 传该值stuid传0
            @Field("sourceType") int sourceType);//来源1作业（在线教育 2：智慧教室）

    /**
     * Fetches the preview of a file-type homework for one student, sending openClassId,
     * courseOpenId, homeworkId, stuId and homeworkStuId. It shares the BeanPreviewAnnexBase result
     * type with previewHomework, which needs only homeworkId, so code that consumes that bean can
     * handle the replies of both calls.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getStuFileHomeworkPreview")
    Observable<BeanPreviewAnnexBase> getStuFileHomeworkPreview(@Field("openClassId") String openClassId,
                                                               @Field("courseOpenId") String courseOpenId,
                                                               @Field("homeworkId") String homeworkId,
                                                               @Field("stuId") String stuId,
                                                               @Field("homeworkStuId") String homeworkStuId);

    /**
     * Posts to getStuHomeworkPreview and parses the reply into the same StuHomework bean as
     * getHomeworkPreview, though the path is different and courseOpenId is added. sourceType is an
     * int and goes out as digits, while the other five fields are strings and are dropped if null.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getStuHomeworkPreview")
    Observable<StuHomework> getStuHomeworkPreview(@Field("openClassId") String openClassId,//班级Id
                                                  @Field("courseOpenId") String courseOpenId,//实例课程Id
                                                  @Field("homeworkId") String homeworkId,
                                                  @Field("stuId") String stuId,
                                                  @Field("homeworkStuId") String homeworkStuId,//(老师传该值)
                                                  @Field("sourceType") int sourceType);

    /**
     * 提交学生作业批阅
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/markingStuHomework")
    Observable<BeanBase> markingStuHomework(@Field("teaId") String teaId,
                                            @Field("courseOpenId") String courseOpenId,
                                            @Field("openClassId") String openClassId,
                                            @Field("homeWorkId") String homeWorkId,
                                            @Field("homeworkTermTimeId") String homeworkTermTimeId,
                                            @Field("homeworkStuId") String homeworkStuId,
                                            @Field("stuId") String stuId,
                                            @Field("sourceType") int sourceType,
                                            @Field("getScore") double getScore);

    /**
     * 智慧教室评分保存
     * @param teaId 老师Id
     * @param commentary 批阅评语（文字）
     * @param commentaryFileData  批阅评语（文件）
     * @param sourceType  来源1学习任务（在线教育 2：智慧教室）
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/readFileHomework")
    Observable<BeanBase> readFileHomework(@Field("teaId") String teaId,//老师Id
                                          @Field("homeworkStuId") String homeworkStuId,
                                          @Field("getScore") String getScore,
                                          @Field("commentary") String commentary,
                                          @Field("commentaryFileData") String commentaryFileData,
                                          @Field("sourceType") int sourceType);
    /**
     * Marks several file homework submissions in one request. All ids share the single
     * homeworkStuIds field, so three records become one text such as "a1,b2,c3", not three
     * repeated fields. getScore is a String, so the caller controls its exact text, for example
     * "85" versus "85.5". Unlike readFileHomework, this call carries openClassId and homeworkId
     * and sends no commentaryFileData.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/readStusFileHomework")
    Observable<BeanBase> readStusFileHomework(@Field("teaId") String teaId,//老师Id
                                              @Field("openClassId") String openClassId,
                                              @Field("homeworkId") String homeworkId,
                                              @Field("homeworkStuIds") String homeworkStuIds, //多个批阅关系id,逗号隔开
                                              @Field("getScore") String getScore,//成绩（为-1则默认不改变评分）
                                              @Field("commentary") String commentary,//文字评语
                                              @Field("sourceType") int sourceType);//（来源1学习任务（在线教育 2：智慧教室））

    /**
     * Rejects a homework submission using only teaId and homeworkStuId. Compared with rejectExam
     * it adds the teacher id, so the two reject calls are not drop-in replacements for each other.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/rejectHomework")
    Observable<BeanBase> rejectHomework(@Field("teaId") String teaId,
                                        @Field("homeworkStuId") String homeworkStuId);

    //在线作业---------------------------------end

    //小组任务------------------------------------start
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getReadGroupHKList")
    Observable<BeanGroupBase> getReadGroupHKList(@Field("courseOpenId") String courseOpenId,
                                                 @Field("openClassId") String openClassId,
                                                 @Field("homeWorkId") String homeWorkId,
                                                 @Field("hkTimeId") String hkTimeId,
                                                 @Field("state") int state);

    /**
     * Lists groups that have not yet submitted a group task. Its time key is homeworkTermTimeId,
     * whereas getReadGroupHKList, getClassGroupMember, rejectGroupHomeWork, the score calls and
     * getFileGroupHKPreview send hkTimeId, so each key must be kept exactly as written for its
     * endpoint. homeWorkId keeps the capital W also used by getReadGroupHKList.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getUnSubmitGroupHKList")
    Observable<BeanGroupBase> getUnSubmitGroupHKList(
            @Field("courseOpenId") String courseOpenId,
            @Field("openClassId") String openClassId,
            @Field("homeWorkId") String homeWorkId,
            @Field("homeworkTermTimeId") String homeworkTermTimeId);

    /**
     * Loads members of one class group for a given homework and hkTimeId, with openClassGroupId
     * selecting the group. The result type BeanGroupMemberBase is shared with
     * getGroupStuByGroupId, which posts under the Student path with different fields.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getClassGroupMember")
    Observable<BeanGroupMemberBase> getClassGroupMember(
            @Field("courseOpenId") String courseOpenId,
            @Field("openClassId") String openClassId,
            @Field("openClassGroupId") String openClassGroupId,
            @Field("homeworkId") String homeworkId,
            @Field("hkTimeId") String hkTimeId);

    /**
     * Sends only courseOpenId, openClassId and stuId under the Student path, with no group id
     * field in the body. The reply is parsed into the same BeanGroupMemberBase as
     * getClassGroupMember, so the same display code can consume either result.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/Student/getGroupStuByGroupId")
    Observable<BeanGroupMemberBase> getGroupStuByGroupId(@Field("courseOpenId") String courseOpenId,
                                                         @Field("openClassId") String openClassId,
                                                         @Field("stuId") String stuId);

    /**
     * Rejects one group's task submission using six fields: courseOpenId, openClassId,
     * openClassGroupId, groupTaskGroupId, homeworkId and hkTimeId. The two group ids are separate
     * string fields, so passing one in place of the other still builds a well-formed request while
     * sending the value under the wrong key.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/rejectGroupHomeWork")
    Observable<BeanBase> rejectGroupHomeWork(@Field("courseOpenId") String courseOpenId,
                                             @Field("openClassId") String openClassId,
                                             @Field("openClassGroupId") String openClassGroupId,
                                             @Field("groupTaskGroupId") String groupTaskGroupId,
                                             @Field("homeworkId") String homeworkId,
                                             @Field("hkTimeId") String hkTimeId);

    /**
     * Sets one member's score within a group task. getScore is a String, so "90" and "90.0" are
     * different texts on the wire. isLast is an int sent as digits. The interface does not derive
     * it, so its value is entirely the caller's choice on each call.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/setOneStuScoreByGroupHK")
    Observable<BeanBase> setOneStuScoreByGroupHK(
            @Field("openClassId") String openClassId,
            @Field("openClassGroupId") String openClassGroupId,
            @Field("groupTaskGroupId") String groupTaskGroupId,
            @Field("homeworkId") String homeworkId,
            @Field("hkTimeId") String hkTimeId,
            @Field("stuId") String stuId,
            @Field("getScore") String getScore,
            @Field("isLast") int isLast);

    /**
     * Sends one getScore for a whole group task. It uses the same group, homework and hkTimeId
     * fields as setOneStuScoreByGroupHK but has no stuId or isLast, and the score again travels as
     * caller-formatted text.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/setAllStuScoreByGroupHK")
    Observable<BeanBase> setAllStuScoreByGroupHK(
            @Field("openClassId") String openClassId, @Field("openClassGroupId") String openClassGroupId,
            @Field("groupTaskGroupId") String groupTaskGroupId,
            @Field("homeworkId") String homeworkId,
            @Field("hkTimeId") String hkTimeId,
            @Field("getScore") String getScore);

    /**
     * Sends a group remark with only groupTaskGroupId and commentary, so groupTaskGroupId is the
     * only identifier in the body. A null commentary would be omitted, leaving a request with just
     * that one field.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/setAllStuRemarkByGroupHK")
    Observable<BeanBase> setAllStuRemarkByGroupHK(
            @Field("groupTaskGroupId") String groupTaskGroupId,
            @Field("commentary") String commentary);

    /**
     * Reports study progress for one course cell with ten fields. The counters go out as plain
     * numbers: picNum and studyNewlyPicNum as int, and studyCellTime and studyNewlyTime as long,
     * e.g. studyCellTime 3600L gives studyCellTime=3600. It is the only call here that carries
     * token, and it sends it inside the form body rather than as a header.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/Student/stuProcessCellLog")
    Observable<BeanBase> stuProcessCellLog(@Field("courseOpenId") String courseOpenId,
                                           @Field("openClassId") String openClassId,
                                           @Field("cellId") String cellId,
                                           @Field("cellLogId") String cellLogId,
                                           @Field("sourceType") int sourceType,
                                           @Field("picNum") int picNum,
                                           @Field("studyCellTime") long studyCellTime,
                                           @Field("studyNewlyTime") long studyNewlyTime,
                                           @Field("studyNewlyPicNum") int studyNewlyPicNum,
                                           @Field("token") String token);

    /**
     * Lists homework submissions for marking, filtered by the int state field. It takes the same
     * course, class, homeWorkId and homeworkTermTimeId fields as getUnSubmitList, which has no
     * state and returns the same BeanHomeworkStuBase. getExamReadStuList is the exam form and also
     * sends a state key.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getReadStuList")
    Observable<BeanHomeworkStuBase> getReadStuList(@Field("courseOpenId") String courseOpenId,
                                                   @Field("openClassId") String openClassId,
                                                   @Field("homeWorkId") String homeWorkId,
                                                   @Field("homeworkTermTimeId") String homeworkTermTimeId,
                                                   @Field("state") int state);

    /**
     * Fetches a student's homework record, with userType sent as an int in digits. Here the
     * homework key is homeworkId in lower case, unlike the homeWorkId of getReadStuList and
     * getUnSubmitList, so the casing must not be unified across these calls.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getHomeworkStuRecord")
    Observable<BeanStuHomeworkRecordBase> getHomeworkStuRecord(@Field("openClassId") String openClassId,
                                                               @Field("homeworkId") String homeworkId,
                                                               @Field("stuId") String stuId,
                                                               @Field("userType") int userType,
                                                               @Field("homeworkTermTimeId") String homeworkTermTimeId);

    /**
     * Deletes one commentary file through a single field named id, so the whole body is id=value.
     * A null id leaves the form body empty.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/deleteCommentaryFileById")
    Observable<BeanBase> deleteCommentaryFileById(@Field("id") String id);

    /**
     * Lists students who have not submitted a homework, using the same four ids as getReadStuList
     * but no state. The reply is parsed into BeanHomeworkStuBase, so both lists can feed the same
     * consumer.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getUnSubmitStuList")
    Observable<BeanHomeworkStuBase> getUnSubmitList(@Field("courseOpenId") String courseOpenId,
                                                    @Field("openClassId") String openClassId,
                                                    @Field("homeWorkId") String homeWorkId,
                                                    @Field("homeworkTermTimeId") String homeworkTermTimeId);

    /**
     * Loads the preview of one group's file task, selecting the group by a field named groupId
     * rather than the openClassGroupId or groupTaskGroupId used by the reject and score calls. The
     * reply is parsed into BeanGroupHomeworkBase.
     */
    @Headers("url_name:zjy")
    @FormUrlEncoded
    @POST("newmobileapi/homework/getFileGroupHKPreview ")
    Observable<BeanGroupHomeworkBase> getFileGroupHKPreview(@Field("courseOpenId") String courseOpenId,
                                                            @Field("openClassId") String openClassId,
                                                            @Field("homeworkId") String homeworkId,
                                                            @Field("hkTimeId") String hkTimeId,
                                                            @Field("groupId") String groupId);
    //小组任务------------------------------------end
    //---------------------在线作业-------------------------------------------------

    /********************************在线作业(mooc)************************************/
    /**
     * 在线视图作业答案
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/onlineHomeworkAnswer")
    Observable<BeanExamWork> onlineHomeworkAnswer(@Field("sourceType") int sourceType,
                                                  @Field("userId") String userId,
                                                  @Field("workExamType") int workExamType,
                                                  @Field("uniqueId") String uniqueId,
                                                  @Field("answer") String answer,
                                                  @Field("docAnswer") String docAnswer,
                                                  @Field("docSize") String docSize,
                                                  @Field("docTitle") String docTitle,
                                                  @Field("docType") String docType,
                                                  @Field("MD5") String md5,
                                                  @Field("online") String online,
                                                  @Field("questionId") String questionId);

    /**
     * 在线考试保存
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/onlineExamSave")
    Observable<BeanExamWork> onlineExamSave(@Field("sourceType") int sourceType,
                                            @Field("userId") String userId,
                                            @Field("uniqueId") String uniqueId,
                                            @Field("courseOpenId") String courseOpenId,
                                            @Field("examId") String examId,
                                            @Field("useTime") long useTime);

    /**
     * 在线作业验证是否有留白
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/onlineHomeworkCheckSpace")
    Observable<BeanExamWork> onlineHomeworkCheckSpace(@Field("sourceType") int sourceType,
                                                      @Field("answerJson") String answerJson,
                                                      @Field("questionId") String questionId,
                                                      @Field("uniqueId") String uniqueId,
                                                      @Field("workExamType") int workExamType,
                                                      @Field("userId") String userId);

    /**
     * 在线作业匹配题答案
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/onlineHomeworkMatch")
    Observable<BeanExamWork> onlineHomeworkMatch(@Field("sourceType") int sourceType,
                                                 @Field("userId") String userId,
                                                 @Field("answer") String answer,
                                                 @Field("questionId") String questionId,
                                                 @Field("uniqueId") String uniqueId,
                                                 @Field("workExamType") int workExamType);

    /**
     * 在线作业不同题型的具体添加的小题的答案
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/onlineHomeworkSubAnswer")
    Observable<BeanExamWork> onlineHomeworkSubAnswer(@Field("sourceType") int sourceType,
                                                     @Field("userId") String userId,
                                                     @Field("answer") String answer,
                                                     @Field("questionId") String questionId,
                                                     @Field("subQuestionId") String subQuestionId,
                                                     @Field("subScore") String subScore,
                                                     @Field("uniqueId") String uniqueId,
                                                     @Field("workExamType") int workExamType);

    /**
     * 在线作业删除文件答案
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/delFileAnswer")
    Observable<BeanExamWork> delFileAnswer(@Field("sourceType") int sourceType,
                                           @Field("userId") String userId,
                                           @Field("Id") String id,
                                           @Field("questionId") String questionId,
                                           @Field("uniqueId") String uniqueId,
                                           @Field("isWD") boolean isWD);

    /**
     * 在线作业保存草稿
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/onlineWorkExamSaveDraft")
    Observable<BeanExamWork> onlineWorkExamSaveDraft(@Field("sourceType") int sourceType,
                                                     @Field("courseOpenId") String courseOpenId,
                                                     @Field("uniqueId") String uniqueId,
                                                     @Field("useTime") long useTime,
                                                     @Field("workExamId") String workExamId,
                                                     @Field("workExamType") String workExamType,
                                                     @Field("userId") String userId);

    /**
     * 获取在线任务用的相关信息
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/detail")
    Observable<BeanHomeworkRecordBase> getWorkexamDetail(@Field("sourceType") int sourceType,
                                                         @Field("courseOpenId") String courseOpenId,
                                                         @Field("workExamId") String workExamId,
                                                         @Field("workExamType") int workExamType,
                                                         @Field("page") String page,
                                                         @Field("userId") String userId);

    /**
     * 获取保存草稿箱的答案习题用的相关信息
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/keep")
    Observable<BeanMoocQuestionList> keep(@Field("sourceType") int sourceType,
                                          @Field("courseOpenId") String courseOpenId,
                                          @Field("userId") String userId,
                                          @Field("stuHomeworkId") String stuHomeworkId,
                                          @Field("workExamType") String workExamType);

    /**
     * 添加在线作业、考试、随堂记录
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/addStudentWorkExamRecord")
    Observable<BeanExamWork> addStudentWorkExamRecord(@Field("sourceType") int sourceType,
                                                      @Field("courseOpenId") String courseOpenId,
                                                      @Field("workExamId") String workExamId,
                                                      @Field("workExamType") int workExamType,
                                                      @Field("userId") String userId);

    /**
     * 获取作业正确的答案
     */
    @Headers("url_name:mooc")
    @FormUrlEncoded
    @POST("mobile/workexam/getHomeWorkAndTestCorrect")
    Observable<BeanMoocQuestionList> getHomeWorkAndTestCorrect(@Field("sourceType") int sourceType,
                                                               @Field("courseOpenId") String courseOpenId,
                                                               @Field("workExamId") String workExamId,
                                                               @Field("studentWorkId") String studentWorkId,
                                                               @Field("workExamType") String workExamType,
                                                               @Field("userId") String userId);

}
