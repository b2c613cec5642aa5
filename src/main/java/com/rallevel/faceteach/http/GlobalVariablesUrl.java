/*
 * Holds the HTTP endpoint addresses the app requests, as public static final strings with no
 * methods or mutable state. Nearly every address joins the private BASE_URL, File.separator and a
 * Controller/action path, so moving the whole API needs only BASE_URL changed; DOWNLOAD_APP_URL
 * and BASE_MOOC_UPLOAD_URL are the full literals that stand apart. File.separator is not a
 * compile-time constant, so the joined fields are set when the class initializes and read from
 * here at run time, while the two literals are copied into callers when those compile. Several
 * fields carry the same path under different names, and editing one leaves its twin unchanged.
 */
package com.rallevel.faceteach.http;

import java.io.File;

/**
 * 接口地址常量
 */
public class GlobalVariablesUrl {

    /**
     * A complete literal, not built from BASE_URL, so changing BASE_URL does not move it; as a
     * compile-time constant its text is inlined into each class that reads it, and those classes
     * must be recompiled to see a new value.
     */
    public static final String DOWNLOAD_APP_URL ="http://www.example/portal/mobile.html";

    /**
     * Root of every joined address below; it has no trailing slash because each field inserts
     * File.separator itself. On Android File.separator is "/", so GET_COURSE_LIST_STU comes out as
     * this root followed by /Student/getCourseList. Being private, only the finished addresses are
     * visible outside.
     */
    private static final String BASE_URL = "https://app.example/newmobileapi";//基本网址
    /**
     * Upload target on its own host, written out in full rather than joined to BASE_URL, so it
     * stays put when BASE_URL changes; like DOWNLOAD_APP_URL it is a compile-time constant inlined
     * into callers.
     */
    public static final String BASE_MOOC_UPLOAD_URL =
            "https://mooc.example/mobile/workexam/uploadFile";

    /**
     * ------------------------------------班级相关----------------------------------------------
     */
    public static final String GET_COURSE_LIST_STU = BASE_URL + File.separator + "Student/getCourseList";//学生获取班级列表（条件）

    /**
     * Uses the Student controller's getAnnouncementList, a different path from
     * GET_COURSE_NOTICE_LIST and GET_CLASS_NOTICE_LIST, which both go through the Announcement
     * controller.
     */
    public static final String GET_NOTICE_LIST = BASE_URL + File.separator + "Student/getAnnouncementList";//公告列表

    /**
     * ---------------------------微助教------学生端------------------------------------------------
     */
    public static final String GET_FACE_LIST_STU = BASE_URL + File.separator + "FaceTeach/getFaceListByOpenClassId";
    /**
     * Points at FaceTeach/getStuFaceActivityList, which is a separate action from the
     * getFaceActivityList path held by GET_FACE_LIST and GET_FACE_ACTIVITY_LIST.
     */
    public static final String GET_ACTIVITY_LIST = BASE_URL + File.separator + "FaceTeach/getStuFaceActivityList";//头脑风暴--个人
    /**
     * Holds the same DesignTeacher/getCourseList path as GET_COURSE_LIST; the two fields are
     * independent strings, so a change to one must be repeated on the other if both should move.
     */
    public static final String GET_COURSEWARE_LIST = BASE_URL + File.separator + "DesignTeacher/getCourseList";//导学列表
    public static final String CHECK_IS_JOIN = BASE_URL + File.separator + "FaceTeach/isStuSign";//判断手势签到是否可加入

    //头脑风暴----b-----学生
    public static final String GESTURE_SIGN = BASE_URL + File.separator + "FaceTeach/saveStuSign";//手势签到
    /**
     * Action spelled getBrainStormStuInfo; ACTIVITY_HEADSTORMING_INFO holds getBrainStromStuInfo,
     * a different string, so the two fields cannot be swapped for each other.
     */
    public static final String HEADER_STORM_GET_TITLE_CONTENT_STU = BASE_URL + File.separator + "FaceTeach/getBrainStormStuInfo";
    public static final String SAVE_STORM = BASE_URL + File.separator + "FaceTeach/saveStuBrainStorm";//提交头脑风暴
    /**
     * Same FaceTeach/getStuAskedList path as REQUEST_GET_STULIST: two names for one address.
     */
    public static final String GET_ASK_MEMBER = BASE_URL + File.separator + "FaceTeach/getStuAskedList";
    public static final String ASK_ANSWER = BASE_URL + File.separator + "FaceTeach/stuResponsed";//抢答
    public static final String RESPONSED_IS_JOIN = BASE_URL + File.separator + "FaceTeach/isResponsed";//抢答是否可参与
    public static final String SAVE_PLAY_LOG = BASE_URL + File.separator + "Student/savePlayLog";//播放记录
    public static final String ADD_COMMENT = BASE_URL + File.separator + "FaceTeach/addFaceTeachEvaluationStu";
    /**
     * Action names in this block mix a leading capital (SaveStudentVoteData, GetVoteData,
     * GetClassTestData) with lowercase ones; each string is sent exactly as written here.
     */
    public static final String SAVE_VOTEDATA = BASE_URL + File.separator + "FaceTeach/SaveStudentVoteData";

    public static final String GET_STU_EVALUATION = BASE_URL + File.separator + "FaceTeach/getstuEvaluationInfo";

    //投票--学生
    public static final String GET_VOTE_DATA = BASE_URL + File.separator + "FaceTeach/GetVoteData";

    //随堂测试----随堂测验
    public static final String GET_CLASS_TEST_DATA = BASE_URL + File.separator + "FaceTeach/GetClassTestData";
    /**
     * The action path is getAndSaveStuAnswerRecord, so despite the GET_ prefix this one address is
     * named for both reading and saving the answer record.
     */
    public static final String GET_CLASS_QUIZ_DATA = BASE_URL + File.separator + "FaceTeach/getAndSaveStuAnswerRecord";

    //问卷调查
    public static final String GET_OPTION_STU_STATIS = BASE_URL + File.separator + "FaceTeach/getOptionStuStatis";
    public static final String SAVE_TEST_ANSWER = BASE_URL + File.separator + "FaceTeach/SaveClassTestStuQuestionAnswer";
    public static final String SAVE_QUIZ_ANSWER = BASE_URL + File.separator + "FaceTeach/updateTestStuQues";
    public static final String SAVE_CLASS_TEST = BASE_URL + File.separator + "FaceTeach/saveStuClassTestAnswer";//测试保存
    /**
     * Shares FaceTeach/submitClassTestStu with SAVE_STU_CLASS_QUIZ, so both names reach the same
     * action.
     */
    public static final String SAVE_CLASS_QUIZ = BASE_URL + File.separator + "FaceTeach/submitClassTestStu";//测验保存

    /**
     * Differs from GET_TEST_DETAILS (getStuAnswerList) only in the case of the action's first
     * letter; the strings are unequal, and which action each reaches depends on how the server
     * matches case.
     */
    public static final String GET_STUANSWER_LIST = BASE_URL + File.separator + "FaceTeach/GetStuAnswerList";
    //作业 相关
    public static final String GET_DO_HOMEWORK = BASE_URL + File.separator + "Homework/getHomeworkPreview";
    public static final String SUBMIT_ONE_QUESTION = BASE_URL + File.separator + "Homework/stuSaveHomeworkQuestion";
    public static final String SUBMIT_ALL_QUESTION = BASE_URL + File.separator + "Homework/stuSubmitHomework";
    /**
     * Save path for FaceTeach/saveFaceTeachSelfEvaluation; GET_STU_SUMMARY holds the matching
     * getFaceTeachSelfEvaluation path.
     */
    public static final String SUBMIT_STU_SUMMARY = BASE_URL + File.separator + "FaceTeach/saveFaceTeachSelfEvaluation";

    //考试
    public static final String GET_DO_EXAM = BASE_URL + File.separator + "OnlineExam/getExamPreview";
    public static final String SUBMIT_ONE_EXAM_QUESTION = BASE_URL + File.separator + "OnlineExam/stuSaveExamQuestion";
    public static final String SUBMIT_ALL_EXAM_QUESTION = BASE_URL + File.separator + "OnlineExam/stuSubmitExam";
    /**
     * Student-side join by scan under the Student controller; JOIN_CLASS_BY_SCAN is a separate
     * path under the Teacher controller (teaJoinOpenClassByScan).
     */
    public static final String JOIN_CLASS_BY_CLASS = BASE_URL + File.separator + "Student/stuJoinOpenClassByScan";
    public static final String GET_OPEN_CELL_PERMISSION = BASE_URL + File.separator + "AssistTeacher/canOpenCell";

    //提交附件作业
    public static final String SUBMIT_ANNEX_HOMEWORK = BASE_URL + File.separator + "Homework/stuSubmitFileHomework";

    /**
     * Action getUnDoQuestionCount under Homework; GET_UN_DO_EXAM uses the same action name under
     * OnlineExam, so the controller segment alone tells the two apart.
     */
    public static final String GET_UN_DO_QUESTION = BASE_URL + File.separator + "Homework/getUnDoQuestionCount";
    //获取班级Id
    public static final String GET_OPENCLASSID = BASE_URL + File.separator + "FaceTeach/getStuClassId";
    //小组任务
    public static final String GET_GROUP_TASK = BASE_URL + File.separator + "GroupTask/getStuGroupTaskList";
    public static final String GET_GROUP_TASK_RECORD = BASE_URL + File.separator + "GroupTask/getGroupTaskRecord";
    public static final String GET_GROUP_TASK_DO = BASE_URL + File.separator + "GroupTask/getGroupTaskPreview";
    public static final String GET_TASK_QUESTION_INFO = BASE_URL + File.separator + "GroupTask/getGroupTaskUrlById";
    public static final String SUBMIT_TASK = BASE_URL + File.separator + "GroupTask/saveGroupTask";

    //获取学生小组任务预览
    public static final String GET_GROUP_TASK_PREVIEW = BASE_URL + File.separator + "GroupTask/getStuGroupTaskPreview";

    /**
     * Same action name as GET_UN_DO_QUESTION, but the OnlineExam controller makes it a different
     * address.
     */
    public static final String GET_UN_DO_EXAM = BASE_URL + File.separator + "OnlineExam/getUnDoQuestionCount";

    /**
     * This and the next three fields repeat the paths of GET_FACE_GROUP_LIST,
     * GET_FACE_GROUP_STU_LIST, ADD_FACE_GROUP_STU and DEL_FACE_GROUP_STU respectively.
     */
    public static final String GET_GROUP_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupList";
    public static final String GET_GROUP_STU_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupStuList";
    public static final String ADD_GROUP_STU = BASE_URL + File.separator + "FaceTeach/addFaceGroupStu";
    public static final String QUIT_GROUP_STU = BASE_URL + File.separator + "FaceTeach/delFaceGroupStu";

    /**
     * Identical to GET_QUES_KNOWLEDGE_LIST (WrongQuestion/getKnowledgeList); GET_KNOWLEDGE_LIST is
     * a different path, FaceTeach/getCoursKnowledgeList.
     */
    public static final String GET_KNOWLEDGE_LIST_STU = BASE_URL + File.separator + "WrongQuestion/getKnowledgeList";
    public static final String SAVE_STU_QUESTION_ANSWER = BASE_URL + File.separator + "FaceTeach/saveStuQuestionAnswer";
    public static final String SAVE_STU_QUESTIONNAIRE = BASE_URL + File.separator + "FaceTeach/saveStuQuestionnaire";
    public static final String SAVE_TEST_STU_ANSWER = BASE_URL + File.separator + "FaceTeach/saveClassTestStuQuestionAnswer";
    @Deprecated
    public static final String SAVE_STU_CLASS_TEST = BASE_URL + File.separator + "FaceTeach/saveStuClassTest";
    /**
     * Same submitClassTestStu path as SAVE_CLASS_QUIZ.
     */
    public static final String SAVE_STU_CLASS_QUIZ = BASE_URL + File.separator + "FaceTeach/submitClassTestStu";

    /**
     * ---------------------------教师端登录相关------------------------------------------------
     */
    public static final String GET_SCHOOL_URL = BASE_URL + File.separator + "mobilelogin/getSchoolList";//获取高校的appId
    public static final String GET_USER_INFO = BASE_URL + File.separator + "mobilelogin/getUserInfo"; //获得用户的登录信息
    public static final String LOGIN_URL = BASE_URL + File.separator + "mobilelogin/login";   //用户登录信息

    /**
     * A second login action alongside LOGIN_URL, both under the lowercase mobilelogin controller.
     */
    public static final String ZHZJ_LOGIN_URL = BASE_URL + File.separator + "mobilelogin/zhzjLogin";
    public static final String DEL_FACE_TEACH = BASE_URL + File.separator + "FaceTeach/delFaceTeach";
    //课程管理
    public static final String GET_GRADE_LIST = BASE_URL + File.separator + "AssistTeacher/myAssistClassList";//获取已开班的课程信息
    public static final String GET_GRADE_LIST_BY_COURSE_ID = BASE_URL + File.separator + "DesignTeacher/getOpenClassList";
    public static final String GET_OPEN_CLASS_INFO = BASE_URL + File.separator + "DesignTeacher/getOpenClassInfo";
    public static final String DELETE_OPEN_CLASS = BASE_URL + File.separator + "DesignTeacher/deleteOpenClass";
    public static final String GET_TERM_LIST = BASE_URL + File.separator + "DesignTeacher/getTermList";
    public static final String ADD_OPEN_CLASS = BASE_URL + File.separator + "DesignTeacher/saveOpenClassInfo";
    public static final String GET_COURSE_LIST = BASE_URL + File.separator + "DesignTeacher/getCourseList";
    /**
     * This field and the next use a lowercase faceteach controller segment, unlike the FaceTeach
     * segment elsewhere; the strings are sent as written.
     */
    public static final String GET_CLASS_LIST_BY_STU_ID = BASE_URL + File.separator + "faceteach/getClassList";
    public static final String GET_COURSE_LIST_BY_STU_ID = BASE_URL + File.separator + "faceteach/getCourseList";
    public static final String GET_SCHOOL_TEACHER_LIST = BASE_URL + File.separator + "DesignTeacher/getSchoolTeacherList";

    public static final String GET_MEMBER_LIST = BASE_URL + File.separator + "AssistTeacher/getClassMemberList";//获得班级成员列表(带条件)
    public static final String RESET_STU_PASSWORD = BASE_URL + File.separator + "AssistTeacher/resetStuPassword";//重置学生密码
    public static final String GET_FACE_ACTIVITY_INFO = BASE_URL + File.separator + "FaceTeach/getFaceActivityInfo";//获取个别ActivityInfo信息
    /**
     * Both this field and GET_FACE_ACTIVITY_LIST hold FaceTeach/getFaceActivityList.
     */
    public static final String GET_FACE_LIST = BASE_URL + File.separator + "FaceTeach/getFaceActivityList";//获取知友会列表
    public static final String GET_FACE_ACTIVITY_LIST = BASE_URL + File.separator + "FaceTeach/getFaceActivityList";//知友会列表
    public static final String GET_STU_FACE_TEACH_LIST = BASE_URL + File.separator + "FaceTeach/getStuFaceTeachList";//获取个人的签到列表
    /**
     * Same path as GET_FACE_LIST_STU (getFaceListByOpenClassId), under a different name.
     */
    public static final String GET_FACE_ACTIVITY_LIST_BY_CLASSID = BASE_URL + File.separator + "FaceTeach/getFaceListByOpenClassId";//获取个别课程数据
    public static final String GET_FACE_ACTIVITY_LIST_BY_COURSEID = BASE_URL + File.separator + "FaceTeach/getFaceActivityByCourseList";//获取个别课程数据

    public static final String GET_DISCUSS_LIST = BASE_URL + File.separator + "FaceTeach/getDiscussList";//获取讨论列表
    public static final String GET_DISCUSS_REPLY = BASE_URL + File.separator + "FaceTeach/getDiscussReply";//获取该问题下的回复列表
    public static final String DEL_DISCUSS_REPLY = BASE_URL + File.separator + "FaceTeach/delDiscussReply";//删除该问题下的回复内容

    public static final String GET_UN_JOIN_DISCUSS_STU_LIST = BASE_URL + File.separator + "FaceTeach/getUnJoinDiscussStuList";//创建讨论获取没有参与的班级人员列表
    public static final String GET_ASK_LIST = BASE_URL + File.separator + "FaceTeach/getAskList";  //问题列表

    public static final String GET_COURSE_NOTICE_LIST = BASE_URL + File.separator + "Announcement/getCourseAnnouncementList";
    public static final String GET_CLASS_NOTICE_LIST = BASE_URL + File.separator + "Announcement/getClassAnnouncementList";
    public static final String DELETE_CLASS_NOTICE = BASE_URL + File.separator + "Announcement/delClassAnnouncement";

    public static final String HEADER_STORM_GET_TITLE_CONTENT = BASE_URL + File.separator + "FaceTeach/getBrainStormList";
    public static final String HEADER_STORM_SAVE_CONETNT = BASE_URL + File.separator + "FaceTeach/addBrainStorm";
    public static final String STORM_DELETE = BASE_URL + File.separator + "FaceTeach/delBrainstorm";
    public static final String ACTIVITY_HEADERSTORM_NO_JOIN_PERSON_NUM = BASE_URL + File.separator + "FaceTeach/getUnJoinStuList";
    public static final String ACTIVITY_HEADSTORMING_OVER = BASE_URL + File.separator + "FaceTeach/closeBrainStorm";
    /**
     * Action spelled getBrainStromStuInfo, which is not the getBrainStormStuInfo string in
     * HEADER_STORM_GET_TITLE_CONTENT_STU.
     */
    public static final String ACTIVITY_HEADSTORMING_INFO = BASE_URL + File.separator + "FaceTeach/getBrainStromStuInfo";
    public static final String SAVE_STORM_SCORE = BASE_URL + File.separator + "FaceTeach/saveStuStormScore";//保存学生头脑风暴分数

    public static final String BRAINSTORM_UPLOAD_URL = BASE_URL + File.separator + "FaceTeach/upload";

    public static final String EXIT_LOGIN = BASE_URL + File.separator + "mobilelogin/loginOut";
    /**
     * Controller written MobileLogin with a capital, while the login, logout and password fields
     * use mobilelogin; GET_FILE_BY_URL uses the capitalised form too.
     */
    public static final String UPLOAD_AVATOR_URL = BASE_URL + File.separator + "MobileLogin/updateAvator";

    /**
     * Goes through AssistTeacher/uploadUrl, separate from UPLOAD_AVATOR_URL's
     * MobileLogin/updateAvator path.
     */
    public static final String GET_UPLOAD_AVATOR_URL = BASE_URL + File.separator + "AssistTeacher/uploadUrl";

    public static final String REQUEST_GET_STULIST_CREATE_QUESTION = BASE_URL + File.separator + "FaceTeach/getAskStuList";    //创建问题时需要的学生名单
    /**
     * Duplicates GET_ASK_MEMBER's FaceTeach/getStuAskedList.
     */
    public static final String REQUEST_GET_STULIST = BASE_URL + File.separator + "FaceTeach/getStuAskedList";    //抽中学生名单
    public static final String REQUEST_CREATE_QUESTION = BASE_URL + File.separator + "FaceTeach/addAsk";                //创建问题
    /**
     * Same FaceTeach/getAllAskStuList path as GET_CLASS_STU.
     */
    public static final String REQUEST_GET_SELECTION_MANUAL_STUDENTS = BASE_URL + File.separator + "FaceTeach/getAllAskStuList";      //手动选择学生名单(提问)
    public static final String REQUEST_CREATE_ANWSERING_QUESTION = BASE_URL + File.separator + "FaceTeach/addAnswerAsk";      //回答提问
    public static final String REQUEST_NEW_QUESTION_MARKING_SCORE = BASE_URL + File.separator + "FaceTeach/saveStuAskScore";    //给分
    /**
     * Deletes through delQuiz, the name that pairs with ADD_ASK's addQuiz, not with
     * REQUEST_CREATE_QUESTION's addAsk.
     */
    public static final String ASK_DELETE = BASE_URL + File.separator + "FaceTeach/delQuiz";                                                    //删除提问

    public static final String GET_SIGN_LIST = BASE_URL + File.separator + "FaceTeach/getCheckList";
    public static final String CREATE_SIGN = BASE_URL + File.separator + "FaceTeach/addSign";
    /**
     * This field and the next use a lowercase gt controller segment, separate from the FaceTeach
     * actions around them.
     */
    public static final String CREATE_GT_MSG = BASE_URL + File.separator + "gt/sendGTMsg";
    public static final String SEND_GT_MSG_TO_USER = BASE_URL + File.separator + "gt/sendGTMsgToUser";
    public static final String GET_COURSE_DATA = BASE_URL + File.separator + "AssistTeacher/getCourseData";

    public static final String GET_UN_STUDY_STULIST = BASE_URL + File.separator + "AssistTeacher/getUnStudyStuList";

    public static final String GET_SIGN_RESULT = BASE_URL + File.separator + "FaceTeach/getCheckStuInfo";

    public static final String SIGN_DELETE = BASE_URL + File.separator + "FaceTeach/delSign";
    /**
     * Despite the name, the path is FaceTeach/closeSign; SIGN_DELETE is the field holding delSign.
     */
    public static final String FINISH_DELETE = BASE_URL + File.separator + "FaceTeach/closeSign";
    public static final String CREATE_DISCUSS = BASE_URL + File.separator + "FaceTeach/addDiscuss";
    public static final String DELETE_DISCUSS = BASE_URL + File.separator + "FaceTeach/delDiscuss";
    public static final String CREATE_CLASS_NOTICE = BASE_URL + File.separator + "Announcement/addClassAnnouncement";
    public static final String GET_TEST_LIST = BASE_URL + File.separator + "FaceTeach/getClassTestList";
    public static final String DEL_TEST = BASE_URL + File.separator + "FaceTeach/delClassTest";

    public static final String CHANGE_SIGN_TYPE = BASE_URL + File.separator + "FaceTeach/changeSignType";//切换签到类型

    //协作学习--提问评论
    public static final String GET_CELL_BBS_LIST = BASE_URL + File.separator + "BBS/getCellBBSList";
    public static final String ADD_CELL_REPLY = BASE_URL + File.separator + "BBS/addCellReply";

    public static final String GET_CELL_BBS_REPLY_LIST = BASE_URL + File.separator + "BBS/getCellBBSReplyList";
    public static final String ADD_CELL_COMMENT = BASE_URL + File.separator + "BBS/addCellComment";
    public static final String ADD_CELL_ASK_ANSWER = BASE_URL + File.separator + "BBS/addCellAskAnswer";
    public static final String ADD_CELL_NOTE = BASE_URL + File.separator + "BBS/addCellNote";
    public static final String ADD_CELL_ERROR = BASE_URL + File.separator + "BBS/addCellError";
    public static final String ACCEPT_ERROR = BASE_URL + File.separator + "BBS/acceptError";
    public static final String DELETE_COMMENT = BASE_URL + File.separator + "BBS/deleteComment";

    //微助教创建
    public static final String CREATE_FACE = BASE_URL + File.separator + "FaceTeach/addFaceTeach";
    public static final String GET_COURSE_LIST_SIMPLE = BASE_URL + File.separator + "FaceTeach/getFaceCourseList";
    /**
     * Paired with GET_COURSE_LIST_SIMPLE: both are FaceTeach list actions, getFaceCourseList and
     * getFaceCourseClassList.
     */
    public static final String GET_CLASS_LIST_SIMPLE = BASE_URL + File.separator + "FaceTeach/getFaceCourseClassList";

    //结束讨论
    public static final String FINISH_DISCUSS = BASE_URL + File.separator + "FaceTeach/overDiscuss";

    // 添加问题回复
    public static final String ADD_DISCUSS_REPLY = BASE_URL + File.separator + "FaceTeach/addDiscussReply";
    //显示问题回复
    public static final String DISCUSS_REPLY_STU = BASE_URL + File.separator + "FaceTeach/getDiscussReplyList";
    // 获取问题回复列表
    public static final String GET_DISCUSS_REPLY_LIST = BASE_URL + File.separator + "FaceTeach/getDiscussReplyList";
    // 保存讨论分数
    public static final String SAVE_DISCUSS_SCORE = BASE_URL + File.separator + "FaceTeach/saveStuDiscussScore";
    // 结束提问
    public static final String OVER_ASK = BASE_URL + File.separator + "FaceTeach/overAsk";
    // 获取评论统计列表
    public static final String GET_COMMENT_LIST = BASE_URL + File.separator + "FaceTeach/getEvaluationStatistics";
    // 创建投票
    public static final String CREATE_VOTE = BASE_URL + File.separator + "FaceTeach/AddFaceTeachVote";
    //结束投票
    public static final String CLOSE_VOTE = BASE_URL + File.separator + "FaceTeach/closeVote";
    //获取投票结果
    public static final String GET_VOTERESULT = BASE_URL + File.separator + "FaceTeach/GetFaceTeachVoteResult";
    /**
     * Action written with a leading capital, GetFaceTeachVoteList, like the other vote actions in
     * this block.
     */
    public static final String GET_VOTELIST = BASE_URL + File.separator + "FaceTeach/GetFaceTeachVoteList";
    // 删除投票
    public static final String DEL_VOTE = BASE_URL + File.separator + "FaceTeach/deleteVote";

    //学情分析
    public static final String GET_TEACHING_PROCESS = BASE_URL + File.separator + "FaceTeach/getTeachingProcess";//微助教过程图
    public static final String GET_STUPERFORMANCE = BASE_URL + File.separator + "FaceTeach/getStuPerformance";//微助教学生表现
    /**
     * GET_STUSUMMARY reads getStuSummary; GET_STU_SUMMARY, named almost the same, reads
     * getFaceTeachSelfEvaluation, so the two are not interchangeable.
     */
    public static final String GET_STUSUMMARY = BASE_URL + File.separator + "FaceTeach/getStuSummary";//微助教学生总结

    public static final String GET_SUBJECT_LIST = BASE_URL + File.separator + "FaceTeach/getCourseFixedQuestionList";//获取题目列表
    // 创建随堂测试
    public static final String CREATE_TEST = BASE_URL + File.separator + "FaceTeach/addClassTest";
    public static final String GET_TEST_MEMBER = BASE_URL + File.separator + "FaceTeach/getClassTestStuList";
    /**
     * getClassTestData here, GetClassTestData in GET_CLASS_TEST_DATA: the strings differ only in
     * letter case.
     */
    public static final String GET_TEST_DATA = BASE_URL + File.separator + "FaceTeach/getClassTestData";
    /**
     * getStuAnswerList here versus GetStuAnswerList in GET_STUANSWER_LIST; the two differ only in
     * letter case.
     */
    public static final String GET_TEST_DETAILS = BASE_URL + File.separator + "FaceTeach/getStuAnswerList";
    public static final String SWITCH_FACE_TEACH = BASE_URL + File.separator + "FaceTeach/changeFaceTeachState";

    public static final String CHECK_APP_VERSION = BASE_URL + File.separator + "AppVersion/getAppVersion";//检测app的最新版本
    /**
     * Both version checks use the AppVersion controller; this one calls getRepireVersionInfo.
     */
    public static final String CHECK_PATCH_VERSION = BASE_URL + File.separator + "AppVersion/getRepireVersionInfo";//检测补丁版本
    public static final String CLOSE_TEST = BASE_URL + File.separator + "FaceTeach/closeClassTest";//结束随堂测试

    //签到统计
    public static final String GET_SIGN_STATIS = BASE_URL + File.separator + "FaceTeach/signStatis";

    //线下作业
    public static final String GET_HOMEWORK_LIST = BASE_URL + File.separator + "Homework/getHomeworkList";
    public static final String GET_HOMEWORK_RECORD = BASE_URL + File.separator + "Homework/getHomeworkStuRecord";
    /**
     * Homework/getReadStuList; GET_EXAM_STUDENT_LIST uses the same action name under OnlineExam.
     */
    public static final String GET_STUDENT_LIST = BASE_URL + File.separator + "Homework/getReadStuList";
    /**
     * Action getUnSubmitStuList under Homework; GET_UNTAKE_STUDENT_LIST uses the same action under
     * OnlineExam.
     */
    public static final String GET_UNPAID_STUDENT_LIST = BASE_URL + File.separator + "Homework/getUnSubmitStuList";
    public static final String GET_CLASSTEST_STATISTICS = BASE_URL + File.separator + "FaceTeach/classTestStatis";
    public static final String GET_CLASSTEST_STATISTICS_DETAIL = BASE_URL + File.separator + "FaceTeach/classTestQuestionStatis";
    public static final String GET_PREVIEW_HOMEWORK = BASE_URL + File.separator + "Homework/getStuHomeworkPreview";
    public static final String EDIT_PASSWORD = BASE_URL + File.separator + "mobilelogin/editPassword";
    public static final String MARK_SCORE = BASE_URL + File.separator + "Homework/markingStuHomework";
    public static final String REJECT_HOMEWORK = BASE_URL + File.separator + "Homework/rejectHomework";
    public static final String SAVE_STU_HOMEWORK_SCORE = BASE_URL + File.separator + "Homework/saveStuHomeworkQuestionScore";

    //微考试首页考试列表
    public static final String GET_EXAM_LIST = BASE_URL + File.separator + "OnlineExam/getExamList";

    //已阅学生列表
    public static final String GET_EXAM_STUDENT_LIST = BASE_URL + File.separator + "OnlineExam/getReadStuList";
    //未考学生列表
    public static final String GET_UNTAKE_STUDENT_LIST = BASE_URL + File.separator + "OnlineExam/getUnSubmitStuList";
    //考试预览
    public static final String GET_PREVIEW_EXAM = BASE_URL + File.separator + "OnlineExam/getStuExamPreview";
    //驳回考试
    public static final String REJECT_EXAM = BASE_URL + File.separator + "OnlineExam/rejectExam";
    //保存学生考试分数
    public static final String SAVE_STU_EXAM_SCORE = BASE_URL + File.separator + "OnlineExam/saveStuExamQuestionScore";
    //阅卷
    public static final String MARK_STU_EXAM_SCORE = BASE_URL + File.separator + "OnlineExam/markingStuExam";

    /**
     * Reads getFaceTeachSelfEvaluation, the get counterpart of SUBMIT_STU_SUMMARY's save path; not
     * the same address as GET_STUSUMMARY (getStuSummary).
     */
    public static final String GET_STU_SUMMARY = BASE_URL + File.separator + "FaceTeach/getFaceTeachSelfEvaluation";
    public static final String INVITE_REGISTER = BASE_URL + File.separator + "mobilelogin/inviteRegister";//老师注册
    public static final String GET_MODULE_LIST = BASE_URL + File.separator + "AssistTeacher/getModuleListByClassId";//获取模块列表
    /**
     * Course-level module list under FaceTeach, distinct from GET_MODULE_LIST, which queries
     * AssistTeacher/getModuleListByClassId.
     */
    public static final String GET_COURSE_MODULE_LIST = BASE_URL + File.separator + "FaceTeach/getCourseModuleList";

    //-----------------------------------------协作学习--------start------------------------------------------
    public static final String GET_TOPIC_LIST = BASE_URL + File.separator + "AssistTeacher/getTopicListByModuleId";
    public static final String GET_CELL_LIST_NEW = BASE_URL + File.separator + "AssistTeacher/getCellListByTopicId";
    /**
     * With GET_TOPIC_LIST and GET_CELL_LIST_NEW these form a module, topic, cell chain of
     * AssistTeacher actions, each keyed in its action name by the level above.
     */
    public static final String GET_CELL_INFO = BASE_URL + File.separator + "AssistTeacher/getCellInfoByCellId";
    //-----------------------------------------协作学习--------end------------------------------------------
    public static final String START_SIGN = BASE_URL + File.separator + "FaceTeach/startSign";//开始点名
    /**
     * Counterpart of START_SIGN; both are FaceTeach start actions.
     */
    public static final String START_ASK = BASE_URL + File.separator + "FaceTeach/startAsk";//开始提问

    //------------------------------------反馈接口------------------------------------------
    public static final String GET_FEEDBACK_SELECTION = BASE_URL + File.separator + "FaceTeach/getFeedbackBaseData";
    public static final String GET_FEEDBACK_DATA = BASE_URL + File.separator + "FaceTeach/getFeedbackData";
    /**
     * Same FaceTeach feedback family as GET_FEEDBACK_SELECTION and GET_FEEDBACK_DATA: base data,
     * current data, save.
     */
    public static final String SAVE_FEEDBACK = BASE_URL + File.separator + "FaceTeach/saveFeedbackData";

    //------------------------------------互评审批------------------------------------------
    public static final String GET_REVIEW_LIST = BASE_URL + File.separator + "Teacher/getStuOrTeaColleagueList";
    /**
     * Both review fields go through the Teacher controller rather than FaceTeach.
     */
    public static final String APPROVAL_REVIEW = BASE_URL + File.separator + "Teacher/approvalStuOrColleague";

    //------------------------------------附件作业预览------------------------------------------
    public static final String GET_ANNEX_HOMEWORK = BASE_URL + File.separator + "Homework/getStuFileHomeworkPreview";

    public static final String GET_FILE_INFO = BASE_URL + File.separator + "Homework/getFileHomeworkUrlById";

    /**
     * readFileHomework here and readStusFileHomework in READ_STU_FILE_HOMEWORK are two separate
     * Homework actions.
     */
    public static final String GET_APPROVAL_ANNEX = BASE_URL + File.separator + "Homework/readFileHomework";

    public static final String READ_STU_FILE_HOMEWORK = BASE_URL + File.separator + "Homework/readStusFileHomework";
    //讨论测试文件地址
    public static final String GET_IMGTEXT_URL = BASE_URL + File.separator + "AssistTeacher/getImgTextUrl";
    public static final String ADD_ASK = BASE_URL + File.separator + "FaceTeach/addQuiz";

    /**
     * Despite the GET_ prefix, the path is FaceTeach/saveQuizStu.
     */
    public static final String GET_MARK_SCORE = BASE_URL + File.separator + "FaceTeach/saveQuizStu";
    /**
     * Duplicates REQUEST_GET_SELECTION_MANUAL_STUDENTS.
     */
    public static final String GET_CLASS_STU = BASE_URL + File.separator + "FaceTeach/getAllAskStuList";
    //知识库接口
    public static final String GET_KNOWLEDGE_LIST = BASE_URL + File.separator + "FaceTeach/getCoursKnowledgeList";
    /**
     * Uses AssistTeacher/getCourseNavigation.
     */
    public static final String COURSE_GUIDANCE = BASE_URL + File.separator + "AssistTeacher/getCourseNavigation";

    public static final String UPDATE_EVALUATION = BASE_URL + File.separator + "FaceTeach/updateFaceEvaluation";
    //--------------------------------------------------任务组 -- start -- 分隔线 -- start --------------------------------------------------------
    public static final String GET_GROUP_TASK_LIST = BASE_URL + File.separator + "GroupTask/getGroupTaskList";
    public static final String GET_GROUP_TASK_READ_LIST = BASE_URL + File.separator + "GroupTask/getReadGroupList";
    public static final String GET_GROUP_TASK_UNSUBMIT_LIST = BASE_URL + File.separator + "GroupTask/getUnSubmitGroupList";
    /**
     * Holds the same GroupTask/getStuGroupTaskPreview path as GET_GROUP_TASK_PREVIEW.
     */
    public static final String GET_ANNEX_GROUP_TASK = BASE_URL + File.separator + "GroupTask/getStuGroupTaskPreview";
    public static final String MARKING_STU_GROUP_TASK = BASE_URL + File.separator + "GroupTask/markingStuGroupTask";
    public static final String REJECT_GROUP_TASK = BASE_URL + File.separator + "GroupTask/rejectGroupTask";
//------------------------------------------------------------任务组 -- end -- 分隔线 -- end------------------------------------------------------

    public static final String ADD_REQUIRE = BASE_URL + File.separator + "FaceTeach/addFaceTeachRequire";
    public static final String GET_REQUIRE = BASE_URL + File.separator + "FaceTeach/getFaceTeachRequire";
    /**
     * One of the three require fields, all under FaceTeach: addFaceTeachRequire,
     * getFaceTeachRequire, getRequireStuInfo.
     */
    public static final String GET_REQUIRE_STU_INFO = BASE_URL + File.separator + "FaceTeach/getRequireStuInfo";//获取任务学生情况

    public static final String GET_HOMEWORK_TIME_INFO = BASE_URL + File.separator + "Homework/getHomeworkTimeInfo";
    /**
     * Homework time get and save pair; GET_EXAM_TIME_INFO and SAVE_EXAM_TIME mirror them under
     * OnlineExam.
     */
    public static final String SAVE_HOMEWORK_TIME = BASE_URL + File.separator + "Homework/saveHomeworkTimeInfo";
    //线上考试开始结束时间
    public static final String GET_EXAM_TIME_INFO = BASE_URL + File.separator + "OnlineExam/getExamTimeInfo";
    public static final String SAVE_EXAM_TIME = BASE_URL + File.separator + "OnlineExam/saveExamTimeInfo";
    public static final String GET_CLASS_STU_SCORE_LIST = BASE_URL + File.separator + "AssistTeacher/getClassStuScoreList";
    public static final String GET_STU_SCORE = BASE_URL + File.separator + "AssistTeacher/getStuScore";
    public static final String GET_STU_SCORE_DETAIL = BASE_URL + File.separator + "AssistTeacher/getStuScoreDetail";
    /**
     * Self-evaluation list from FaceTeach, while the score fields just above use AssistTeacher.
     */
    public static final String GET_STU_SELF_EVALUATION_LIST = BASE_URL + File.separator + "FaceTeach/getStuSelfEvaluationList";

    public static final String EDIT_PERSONAL_INFO = BASE_URL + File.separator + "mobilelogin/editUserInfo";
    public static final String VALIDATE_USER_INFO = BASE_URL + File.separator + "mobilelogin/validateUserInfo";
    /**
     * Lowercase mobilelogin controller, matching EDIT_PASSWORD and EDIT_PERSONAL_INFO.
     */
    public static final String RESET_PASSWORD = BASE_URL + File.separator + "mobilelogin/resetPassword";

    //根据省查找学校
    public static final String GET_OTHER_SCHOOL_URL = BASE_URL + File.separator + "DesignTeacher/getSchoolList";

    //新增扫码加班
    public static final String JOIN_CLASS_BY_SCAN = BASE_URL + File.separator + "Teacher/teaJoinOpenClassByScan";


    //获取任务回复列表
    public static final String GET_REQUIRE_REPLY_LIST = BASE_URL + File.separator + "FaceTeach/getRequireReplyList";
    public static final String ADD_REQUIRE_REPLY = BASE_URL + File.separator + "FaceTeach/addRequireReply";
    public static final String GET_PK_LIST_BY_ACTIVITY_ID = BASE_URL + File.separator + "FaceTeach/getPKListByActivityId";
    public static final String DEL_GROUP_PK = BASE_URL + File.separator + "FaceTeach/delGroupPK";
    //添加分组PK的分组信息
    public static final String ADD_GROUP_PK_AND_GROUP = BASE_URL + File.separator + "FaceTeach/addGroupPKAndGroup";
    /**
     * This field and the next three repeat the paths of GET_GROUP_LIST, GET_GROUP_STU_LIST,
     * ADD_GROUP_STU and QUIT_GROUP_STU.
     */
    public static final String GET_FACE_GROUP_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupList";
    public static final String GET_FACE_GROUP_STU_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupStuList";
    public static final String ADD_FACE_GROUP = BASE_URL + File.separator + "FaceTeach/addFaceGroup";
    public static final String DEL_FACE_GROUP = BASE_URL + File.separator + "FaceTeach/delFaceGroup";
    public static final String SAVE_GROUP_SCORE = BASE_URL + File.separator + "FaceTeach/saveGroupScore";
    public static final String ADD_FACE_GROUP_STU = BASE_URL + File.separator + "FaceTeach/addFaceGroupStu";
    public static final String DEL_FACE_GROUP_STU = BASE_URL + File.separator + "FaceTeach/delFaceGroupStu";
    public static final String RESET_GROUP_SCORE = BASE_URL + File.separator + "FaceTeach/resetGroupScore";
    public static final String RANDOM_ADD_GROUP_STU = BASE_URL + File.separator + "FaceTeach/randomAddGroupStu";
    /**
     * Group PK fields span getPKListByActivityId, delGroupPK, addGroupPKAndGroup and
     * changePKState, all under FaceTeach.
     */
    public static final String CHANGE_PK_STATE = BASE_URL + File.separator + "FaceTeach/changePKState";
    //APP端保存操作日志
    public static final String SAVE_USER_LOG = BASE_URL + File.separator + "mobilelogin/saveUserLog";
    /**
     * Action newGetWrongQuestionList under WrongQuestion, next to the knowledge list that
     * duplicates GET_KNOWLEDGE_LIST_STU.
     */
    public static final String GET_WRONG_QUES_LIST = BASE_URL + File.separator + "WrongQuestion/newGetWrongQuestionList";
    public static final String GET_QUES_KNOWLEDGE_LIST = BASE_URL + File.separator + "WrongQuestion/getKnowledgeList";
    public static final String SAVE_EVALUATION_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveEvaluationStuScore";
    public static final String SAVE_REQUIRE_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveRequireStuScore";
    /**
     * Score-saving fields for evaluation, require and sign all sit under FaceTeach with a
     * save...StuScore action name.
     */
    public static final String SAVE_SIGN_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveSignStuScore";

    //获取错题信息
    public static final String GET_WRONG_QUESTION_INFO = BASE_URL + File.separator + "WrongQuestion/getQuestionInfo";
    //获取哪些学生完成了错题训练
    public static final String GET_STU_LIST = BASE_URL + File.separator + "WrongQuestion/getWrongStuListByHkOrExamId";
    //获取错题库的历史记录
    public static final String GET_WRONG_QUES_HISTORY = BASE_URL + File.separator + "WrongQuestion/getStuWrongQuestionListByHkOrExamId";

    //--------------------------------------问卷调查--start ---------------- 分隔线 ------------   start-------------------------
    public static final String GET_QUESTIONNAIRE_LIST = BASE_URL + File.separator + "FaceTeach/getQuestionnaireList";//问卷列表
    public static final String ADD_QUESTIONNAIRE = BASE_URL + File.separator + "FaceTeach/addQuestionnaire";
    public static final String ADD_QUESTIONNAIRE_QUESTION = BASE_URL + File.separator + "FaceTeach/addQuestionnaireQuestion";
    public static final String DEL_QUESTIONNAIRE_QUESTION = BASE_URL + File.separator + "FaceTeach/delQuestionnaireQuestion";
    public static final String DEL_QUESTIONNAIRE = BASE_URL + File.separator + "FaceTeach/delQuestionnaire";
    public static final String GET_QUESTIONNAIRE_DATA = BASE_URL + File.separator + "FaceTeach/getQuestionnaireData";
    public static final String QUESTIONNAIRE_STATIS = BASE_URL + File.separator + "FaceTeach/questionnaireStatis";
    public static final String GET_QUESTIONNAIRE_STU_LIST = BASE_URL + File.separator + "FaceTeach/getQuestionnaireStuList";
    public static final String CHANGE_QUESTIONNAIRE_STATE = BASE_URL + File.separator + "FaceTeach/changeQuestionnaireState";
    /**
     * Per-question statistics, alongside QUESTIONNAIRE_STATIS's questionnaireStatis for the whole
     * questionnaire.
     */
    public static final String QUESTIONNAIRE_QUESTION_STATIS = BASE_URL + File.separator + "FaceTeach/questionnaireQuestionStatis";
    //--------------------------------------问卷调查--start ---------------- 分隔线 ------------   end-------------------------

    public static final String GET_HOMEWORK = BASE_URL + File.separator + "Homework/previewHomework";

    //微考试老师 预览考试
    public static final String GET_EXAM = BASE_URL + File.separator + "OnlineExam/previewOnlineExam";

    /**
     * 保存微助教的学生分数
     */
    public static final String SAVE_FACE_TEACH_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveFaceTeachStuScore";

    /**
     * Capitalised MobileLogin controller, like UPLOAD_AVATOR_URL.
     */
    public static final String GET_FILE_BY_URL = BASE_URL + File.separator + "MobileLogin/getFileInfoByUrl";

    public static final String SAVE_MY_DOC = BASE_URL + File.separator + "Teacher/saveMyDoc";//保存我的课程到我的头像目录下

    /**
     * Fetches FaceTeach/getFaceTeachDate.
     */
    public static final String GET_FACETEACH_ACTIVITY_DATE = BASE_URL + File.separator + "FaceTeach/getFaceTeachDate";//获取微助教活动日期

    //--------------------------------------作业、考试、课件 -- start ---------------- 分隔线 ------------ -- start ----------------------
    public static final String GET_FACE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/getFaceTeachHomeworkList";//知友会作业列表
    /**
     * FaceTeach/getHomeworkList is a different path from GET_HOMEWORK_LIST, which uses
     * Homework/getHomeworkList.
     */
    public static final String GET_COURSE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/getHomeworkList";//课程作业列表
    public static final String SAVE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/saveFaceTeachHomework";//添加作业
    public static final String DELETE_FACE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/deleteFaceHomework";//删除作业
    public static final String GET_FACE_EXAM = BASE_URL + File.separator + "FaceTeach/getFaceTeachExamList";//知友会考试列表
    /**
     * FaceTeach/getOnlineExamList, separate from GET_EXAM_LIST's OnlineExam/getExamList.
     */
    public static final String GET_COURSE_EXAM = BASE_URL + File.separator + "FaceTeach/getOnlineExamList";//课程考试列表
    public static final String SAVE_EXAM = BASE_URL + File.separator + "FaceTeach/saveFaceTeachExam";//添加考试
    public static final String DELETE_FACE_EXAM = BASE_URL + File.separator + "FaceTeach/deleteFaceTeachExam";//删除考试
    public static final String GET_FACE_CELL = BASE_URL + File.separator + "FaceTeach/getFaceTeachCellList";//知友会课件列表
    public static final String SAVE_CELL = BASE_URL + File.separator + "FaceTeach/saveFaceTeachCell";//添加协作学习课题
    /**
     * Completes the homework, exam and cell sets: each has a FaceTeach list, save and delete
     * action.
     */
    public static final String DELETE_FACE_CELL = BASE_URL + File.separator + "FaceTeach/deleteFaceTeachCell";//删除协作学习课题
    //--------------------------------------作业、考试、课件 -- end ---------------- 分隔线 ------------ -- end ----------------------
}
