/*
 * Holds the endpoint addresses that the app's HTTP layer sends requests to, as static string
 * constants. Two public fields are standalone literals on other hosts. Every other public field
 * joins the private base address, the platform's file separator and a "Controller/action" path.
 * Those joined values are computed once, when the class is initialized, and callers then only read
 * them. There are no methods, so reading a field never depends on call order.
 */
package com.rallevel.app_zjy.http;

import java.io.File;

/**
 * Acts only as a namespace: there is no instance state, and nothing needs an instance.
 * File.separator is a static field set at runtime, not a literal. So every field built from it is
 * not a compile-time constant. Javac does not copy those values into callers; callers read them
 * from this class after its static initializer has run top to bottom.
 */
public class GlobalVariablesUrl {
    private static final String BASE_URL = "https://api.example/newmobileapi";
    /**
     * Full upload address on another host, written as a literal and not built from BASE_URL, so
     * editing BASE_URL leaves it as is. It is a compile-time constant string, so javac copies it
     * into each class that reads it. A change here reaches those callers only after they are
     * recompiled.
     */
    final public static String BASE_MOOC_UPLOAD_URL = "https://upload.example/mobile/workexam/uploadFile";
    /**
     * Also a standalone literal, with its own scheme and host, independent of BASE_URL. Like the
     * upload address, it is a constant expression that javac copies into the classes that use it.
     */
    final public static String DOWNLOAD_APP_URL = "http://portal.example/portal/mobile.html";
    /**
     * Each field from here on follows one pattern: BASE_URL, then File.separator, then a
     * controller/action path. Endpoints of one controller differ only in the last segment. A new
     * endpoint is added by copying a line and changing that path. The separator must stay between
     * base and path because BASE_URL ends without one.
     */
    public static final String GET_COURSE_LIST_STU = BASE_URL + File.separator + "Student/getCourseList";//获取学生课程列表
    public static final String GET_NOTICE_LIST = BASE_URL + File.separator + "Student/getAnnouncementList";//课程公告列表
    /**
     * Same path string as GET_FACE_ACTIVITY_LIST_BY_CLASSID further down, so both fields yield
     * equal URLs. Editing one without the other would split callers that now reach the same
     * action.
     */
    public static final String GET_FACE_LIST_STU = BASE_URL + File.separator + "FaceTeach/getFaceListByOpenClassId";//获取facetech列表
    public static final String GET_ACTIVITY_LIST = BASE_URL + File.separator + "FaceTeach/getStuFaceActivityList";//获取课堂教学列表
    /**
     * Identical path to GET_COURSE_LIST (DesignTeacher/getCourseList): two names for one URL, and
     * String.equals on them returns true.
     */
    public static final String GET_COURSEWARE_LIST = BASE_URL + File.separator + "DesignTeacher/getCourseList";//获取我的课程列表
    public static final String CHECK_IS_JOIN = BASE_URL + File.separator + "FaceTeach/isStuSign";//查询是否已经加过签到
    public static final String GESTURE_SIGN = BASE_URL + File.separator + "FaceTeach/saveStuSign";//手势签到
    public static final String HEADER_STORM_GET_TITLE_CONTENT_STU = BASE_URL + File.separator + "FaceTeach/getBrainStormStuInfo";//获取问题
    public static final String SAVE_STORM = BASE_URL + File.separator + "FaceTeach/saveStuBrainStorm";//提交头脑风暴内容
    /**
     * The path FaceTeach/getStuAskedList also appears in REQUEST_GET_STULIST, so both constants
     * resolve to the same address.
     */
    public static final String GET_ASK_MEMBER = BASE_URL + File.separator + "FaceTeach/getStuAskedList";//获取被提问的人
    public static final String ASK_ANSWER = BASE_URL + File.separator + "FaceTeach/stuResponsed";//学生作答
    public static final String RESPONSED_IS_JOIN = BASE_URL + File.separator + "FaceTeach/isResponsed";//查询是否已经加过作答
    public static final String SAVE_PLAY_LOG = BASE_URL + File.separator + "Student/savePlayLog";//		保存播放记录
    public static final String ADD_COMMENT = BASE_URL + File.separator + "FaceTeach/addFaceTeachEvaluationStu";//		添加课堂点评
    /**
     * Action names under FaceTeach mix leading capitals (SaveStudentVoteData, GetVoteData) with
     * lower-case ones. The strings are sent exactly as written, so keep their case when editing,
     * searching or comparing them.
     */
    public static final String SAVE_VOTEDATA = BASE_URL + File.separator + "FaceTeach/SaveStudentVoteData";//		保存投票结果
    public static final String GET_STU_EVALUATION = BASE_URL + File.separator + "FaceTeach/getstuEvaluationInfo";  // 获取学生课堂点评信息
    public static final String GET_VOTE_DATA = BASE_URL + File.separator + "FaceTeach/GetVoteData";  // 获取投票数据
    /**
     * Differs from GET_TEST_DATA (FaceTeach/getClassTestData) only in the capital G. Java string
     * comparison treats them as different values, and this class has no say in whether the server
     * maps both to one action.
     */
    public static final String GET_CLASS_TEST_DATA = BASE_URL + File.separator + "FaceTeach/GetClassTestData";  // 获取随堂测验数据
    public static final String GET_CLASS_QUIZ_DATA = BASE_URL + File.separator + "FaceTeach/getAndSaveStuAnswerRecord";  // 获取课堂问答数据
    public static final String GET_OPTION_STU_STATIS = BASE_URL + File.separator + "FaceTeach/getOptionStuStatis";  // 获取问卷调查（投票）的参与人数和答案人数
    /**
     * Paired with SAVE_TEST_STU_ANSWER, whose path is the same except for a lower-case s at the
     * start of the action. Bear that in mind before merging or deduplicating the two fields.
     */
    public static final String SAVE_TEST_ANSWER = BASE_URL + File.separator + "FaceTeach/SaveClassTestStuQuestionAnswer";  // 保存随堂测试答案
    public static final String SAVE_QUIZ_ANSWER = BASE_URL + File.separator + "FaceTeach/updateTestStuQues";  // 保存课堂问答答案
    public static final String SAVE_CLASS_TEST = BASE_URL + File.separator + "FaceTeach/saveStuClassTestAnswer";
    /**
     * The path FaceTeach/submitClassTestStu is repeated verbatim in SAVE_STU_CLASS_QUIZ, so both
     * names give one URL.
     */
    public static final String SAVE_CLASS_QUIZ = BASE_URL + File.separator + "FaceTeach/submitClassTestStu";
    /**
     * Capitalised action GetStuAnswerList. GET_TEST_DETAILS uses getStuAnswerList, which differs
     * only in letter case, so the two fields hold unequal strings.
     */
    public static final String GET_STUANSWER_LIST = BASE_URL + File.separator + "FaceTeach/GetStuAnswerList";//获取学生答案列表
    /**
     * These Homework fields and the OnlineExam fields from GET_DO_EXAM onward have the same shape:
     * preview, save one question, submit all. The two groups can be used in parallel, with the
     * controller and action words swapped.
     */
    public static final String GET_DO_HOMEWORK = BASE_URL + File.separator + "Homework/getHomeworkPreview";
    public static final String SUBMIT_ONE_QUESTION = BASE_URL + File.separator + "Homework/stuSaveHomeworkQuestion";//提交单个问题
    public static final String SUBMIT_ALL_QUESTION = BASE_URL + File.separator + "Homework/stuSubmitHomework";//提交所有问题
    public static final String SUBMIT_STU_SUMMARY = BASE_URL + File.separator + "FaceTeach/saveFaceTeachSelfEvaluation";//	提交学生学习总结
    public static final String GET_DO_EXAM = BASE_URL + File.separator + "OnlineExam/getExamPreview";
    public static final String SUBMIT_ONE_EXAM_QUESTION = BASE_URL + File.separator + "OnlineExam/stuSaveExamQuestion";
    public static final String SUBMIT_ALL_EXAM_QUESTION = BASE_URL + File.separator + "OnlineExam/stuSubmitExam";
    public static final String JOIN_CLASS_BY_CLASS = BASE_URL + File.separator + "Student/stuJoinOpenClassByScan";
    public static final String GET_OPEN_CELL_PERMISSION = BASE_URL + File.separator + "AssistTeacher/canOpenCell";
    public static final String SUBMIT_ANNEX_HOMEWORK = BASE_URL + File.separator + "Homework/stuSubmitFileHomework";
    /**
     * The action getUnDoQuestionCount exists under both Homework and OnlineExam (see
     * GET_UN_DO_EXAM). The controller segment is the only part that tells the two URLs apart.
     */
    public static final String GET_UN_DO_QUESTION = BASE_URL + File.separator + "Homework/getUnDoQuestionCount";
    public static final String GET_OPENCLASSID = BASE_URL + File.separator + "FaceTeach/getStuClassId";
    public static final String GET_GROUP_TASK = BASE_URL + File.separator + "GroupTask/getStuGroupTaskList";
    public static final String GET_GROUP_TASK_RECORD = BASE_URL + File.separator + "GroupTask/getGroupTaskRecord";
    public static final String GET_GROUP_TASK_DO = BASE_URL + File.separator + "GroupTask/getGroupTaskPreview";
    public static final String GET_TASK_QUESTION_INFO = BASE_URL + File.separator + "GroupTask/getGroupTaskUrlById";
    public static final String SUBMIT_TASK = BASE_URL + File.separator + "GroupTask/saveGroupTask";
    /**
     * Same path as GET_ANNEX_GROUP_TASK further down (GroupTask/getStuGroupTaskPreview), so both
     * fields produce one URL.
     */
    public static final String GET_GROUP_TASK_PREVIEW = BASE_URL + File.separator + "GroupTask/getStuGroupTaskPreview";
    public static final String GET_UN_DO_EXAM = BASE_URL + File.separator + "OnlineExam/getUnDoQuestionCount";
    /**
     * This field and the next three repeat the paths of GET_FACE_GROUP_LIST,
     * GET_FACE_GROUP_STU_LIST, ADD_FACE_GROUP_STU and DEL_FACE_GROUP_STU below. Each pair yields
     * identical URLs, so changing a path in only one member of a pair sends its callers somewhere
     * the others do not go.
     */
    public static final String GET_GROUP_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupList";
    public static final String GET_GROUP_STU_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupStuList";
    public static final String ADD_GROUP_STU = BASE_URL + File.separator + "FaceTeach/addFaceGroupStu";
    public static final String QUIT_GROUP_STU = BASE_URL + File.separator + "FaceTeach/delFaceGroupStu";
    /**
     * Same path as GET_QUES_KNOWLEDGE_LIST (WrongQuestion/getKnowledgeList). It is not the same as
     * GET_KNOWLEDGE_LIST, which targets FaceTeach/getCoursKnowledgeList.
     */
    public static final String GET_KNOWLEDGE_LIST_STU = BASE_URL + File.separator + "WrongQuestion/getKnowledgeList";
    public static final String SAVE_STU_QUESTION_ANSWER = BASE_URL + File.separator + "FaceTeach/saveStuQuestionAnswer";  // 保存随堂测试答案
    public static final String SAVE_STU_QUESTIONNAIRE = BASE_URL + File.separator + "FaceTeach/saveStuQuestionnaire";
    public static final String SAVE_TEST_STU_ANSWER = BASE_URL + File.separator + "FaceTeach/saveClassTestStuQuestionAnswer";  // 保存随堂测试答案
    @Deprecated
    public static final String SAVE_STU_CLASS_TEST = BASE_URL + File.separator + "FaceTeach/saveStuClassTest";
    public static final String SAVE_STU_CLASS_QUIZ = BASE_URL + File.separator + "FaceTeach/submitClassTestStu";


    /*  登录解析  */
    public static final String GET_SCHOOL_URL = BASE_URL + File.separator + "mobilelogin/getSchoolList";//得到所有学校的地址
    /**
     * Login paths use the lower-case controller segment mobilelogin. UPLOAD_AVATOR_URL and
     * GET_FILE_BY_URL use MobileLogin instead. The strings differ in case and are passed on
     * unchanged.
     */
    public static final String GET_USER_INFO = BASE_URL + File.separator + "mobilelogin/getUserInfo";/*    获取登录跳转  */
    public static final String LOGIN_URL = BASE_URL + File.separator + "mobilelogin/login";/*   登录  */
    public static final String ZHZJ_LOGIN_URL = BASE_URL + File.separator + "mobilelogin/zhzjLogin";  //登录接口
    public static final String DEL_FACE_TEACH = BASE_URL + File.separator + "FaceTeach/delFaceTeach";//删除课堂教学
    public static final String GET_GRADE_LIST = BASE_URL + File.separator + "AssistTeacher/myAssistClassList";//获取助管班级列表,老师、学生都可用
    public static final String GET_GRADE_LIST_BY_COURSE_ID = BASE_URL + File.separator + "DesignTeacher/getOpenClassList";//获取班级列表,老师、学生都可用
    public static final String GET_OPEN_CLASS_INFO = BASE_URL + File.separator + "DesignTeacher/getOpenClassInfo";//获取一次课详情
    public static final String DELETE_OPEN_CLASS = BASE_URL + File.separator + "DesignTeacher/deleteOpenClass";//删除一次课班级
    public static final String GET_TERM_LIST = BASE_URL + File.separator + "DesignTeacher/getTermList";//获取开课学期
    public static final String ADD_OPEN_CLASS = BASE_URL + File.separator + "DesignTeacher/saveOpenClassInfo";//设置上课时间等信息提交
    public static final String GET_COURSE_LIST = BASE_URL + File.separator + "DesignTeacher/getCourseList";/*   获取课程列表 */
    /**
     * The controller segment here and on the next line is lower-case faceteach, unlike the
     * FaceTeach used elsewhere. The two forms are different strings to Java.
     */
    public static final String GET_CLASS_LIST_BY_STU_ID = BASE_URL + File.separator + "faceteach/getClassList";/*   获取班级列表 */
    public static final String GET_COURSE_LIST_BY_STU_ID = BASE_URL + File.separator + "faceteach/getCourseList";/*   获取课程列表 */
    public static final String GET_SCHOOL_TEACHER_LIST = BASE_URL + File.separator + "DesignTeacher/getSchoolTeacherList";//获取协同老师
    public static final String GET_MEMBER_LIST = BASE_URL + File.separator + "AssistTeacher/getClassMemberList";//获取班级成员列表
    public static final String RESET_STU_PASSWORD = BASE_URL + File.separator + "AssistTeacher/resetStuPassword";//重置学生密码
    public static final String GET_FACE_ACTIVITY_INFO = BASE_URL + File.separator + "FaceTeach/getFaceActivityInfo";//获取facetech活动详情
    /**
     * GET_FACE_LIST and GET_FACE_ACTIVITY_LIST on the next line share the path
     * FaceTeach/getFaceActivityList, and so the same URL.
     */
    public static final String GET_FACE_LIST = BASE_URL + File.separator + "FaceTeach/getFaceActivityList";//获取Facteteach列表数据
    public static final String GET_FACE_ACTIVITY_LIST = BASE_URL + File.separator + "FaceTeach/getFaceActivityList";//新建代表列表
    public static final String GET_STU_FACE_TEACH_LIST = BASE_URL + File.separator + "FaceTeach/getStuFaceTeachList";//学生获取课堂教学列表
    public static final String GET_FACE_ACTIVITY_LIST_BY_CLASSID = BASE_URL + File.separator + "FaceTeach/getFaceListByOpenClassId";//获取id前根据班级ID获取课堂教学列表
    public static final String GET_FACE_ACTIVITY_LIST_BY_COURSEID = BASE_URL + File.separator + "FaceTeach/getFaceActivityByCourseList";//获取课堂教学列表
    public static final String GET_DISCUSS_LIST = BASE_URL + File.separator + "FaceTeach/getDiscussList";//获取讨论列表
    public static final String GET_DISCUSS_REPLY = BASE_URL + File.separator + "FaceTeach/getDiscussReply";//获取讨论回复列表
    public static final String DEL_DISCUSS_REPLY = BASE_URL + File.separator + "FaceTeach/delDiscussReply";//删除讨论回复
    public static final String GET_UN_JOIN_DISCUSS_STU_LIST = BASE_URL + File.separator + "FaceTeach/getUnJoinDiscussStuList";//获取未回复的同学
    public static final String GET_ASK_LIST = BASE_URL + File.separator + "FaceTeach/getAskList";//提问问题列表查询
    public static final String GET_COURSE_NOTICE_LIST = BASE_URL + File.separator + "Announcement/getCourseAnnouncementList";//课程公告列表
    public static final String GET_CLASS_NOTICE_LIST = BASE_URL + File.separator + "Announcement/getClassAnnouncementList";//班级公告列表
    public static final String DELETE_CLASS_NOTICE = BASE_URL + File.separator + "Announcement/delClassAnnouncement";//删除班级公告



    /*    Brainstorm   start    */
    public static final String HEADER_STORM_GET_TITLE_CONTENT = BASE_URL + File.separator + "FaceTeach/getBrainStormList";//头脑风暴获取信息
    /**
     * Teacher-side brainstorm actions. The student-side fetch, HEADER_STORM_GET_TITLE_CONTENT_STU
     * near the top, uses getBrainStormStuInfo. ACTIVITY_HEADSTORMING_INFO below uses
     * getBrainStromStuInfo, spelled differently, so the two are distinct paths and must not be
     * swapped.
     */
    public static final String HEADER_STORM_SAVE_CONETNT = BASE_URL + File.separator + "FaceTeach/addBrainStorm";//保存头脑风暴信息
    public static final String STORM_DELETE = BASE_URL + File.separator + "FaceTeach/delBrainstorm";//删除头脑风暴
    public static final String ACTIVITY_HEADERSTORM_NO_JOIN_PERSON_NUM = BASE_URL + File.separator + "FaceTeach/getUnJoinStuList";//未参与头脑风暴的人数和列表
    public static final String ACTIVITY_HEADSTORMING_OVER = BASE_URL + File.separator + "FaceTeach/closeBrainStorm";//头脑风暴结束讨论
    public static final String ACTIVITY_HEADSTORMING_INFO = BASE_URL + File.separator + "FaceTeach/getBrainStromStuInfo";//头脑风暴详情阶段查看答案列表
    public static final String SAVE_STORM_SCORE = BASE_URL + File.separator + "FaceTeach/saveStuStormScore";//保存头脑风暴评分
    /**
     * Unlike BASE_MOOC_UPLOAD_URL, this upload address is derived from BASE_URL. It follows the
     * API host if the base changes, while the other upload address stays put.
     */
    public static final String BRAINSTORM_UPLOAD_URL = BASE_URL + File.separator + "FaceTeach/upload";//视频上传方式
    /*   Brainstorm   end    */

    public static final String EXIT_LOGIN = BASE_URL + File.separator + "mobilelogin/loginOut";//退出登录
    /**
     * Avatar upload sits under MobileLogin, while the upload-address lookup on the next line sits
     * under AssistTeacher, so these two related steps reach different controllers.
     */
    public static final String UPLOAD_AVATOR_URL = BASE_URL + File.separator + "MobileLogin/updateAvator";//上传头像
    public static final String GET_UPLOAD_AVATOR_URL = BASE_URL + File.separator + "AssistTeacher/uploadUrl";//获取上传头像图片的地址


    /****提问***/
    public final static String REQUEST_GET_STULIST_CREATE_QUESTION = BASE_URL + File.separator + "FaceTeach/getAskStuList";//进入提问界面,获取学生列表
    public final static String REQUEST_GET_STULIST = BASE_URL + File.separator + "FaceTeach/getStuAskedList";//创建一次课成功跳转过来的,获取学生列表
    public final static String REQUEST_CREATE_QUESTION = BASE_URL + File.separator + "FaceTeach/addAsk";//正常创建问题
    /**
     * The path FaceTeach/getAllAskStuList is reused by GET_CLASS_STU below, so both names produce
     * one URL.
     */
    public final static String REQUEST_GET_SELECTION_MANUAL_STUDENTS = BASE_URL + File.separator + "FaceTeach/getAllAskStuList";//获得手动选择学生列表
    public final static String REQUEST_CREATE_ANWSERING_QUESTION = BASE_URL + File.separator + "FaceTeach/addAnswerAsk";//创建抢答问题
    public final static String REQUEST_NEW_QUESTION_MARKING_SCORE = BASE_URL + File.separator + "FaceTeach/saveStuAskScore";//学生保存提问的评分
    /**
     * Deletion goes through delQuiz, matching ADD_ASK (addQuiz) and GET_MARK_SCORE (saveQuizStu)
     * further down. REQUEST_CREATE_QUESTION above uses addAsk, so questioning spans two action
     * families on FaceTeach.
     */
    public static final String ASK_DELETE = BASE_URL + File.separator + "FaceTeach/delQuiz";//删除问题


    public static final String GET_SIGN_LIST = BASE_URL + File.separator + "FaceTeach/getCheckList";//获取签到列表
    public static final String CREATE_SIGN = BASE_URL + File.separator + "FaceTeach/addSign";//创建签到
    /**
     * The gt controller segment is used only by this field and the next one in this class. Both
     * are still joined to BASE_URL.
     */
    public static final String CREATE_GT_MSG = BASE_URL + File.separator + "gt/sendGTMsg";//创建签到怎么后台发消息
    public static final String SEND_GT_MSG_TO_USER = BASE_URL + File.separator + "gt/sendGTMsgToUser";//创建提问是后发消息
    public static final String GET_COURSE_DATA = BASE_URL + File.separator + "AssistTeacher/getCourseData";//获取首页数据
    public static final String GET_UN_STUDY_STULIST = BASE_URL + File.separator + "AssistTeacher/getUnStudyStuList";//获取未学习列表
    public static final String GET_SIGN_RESULT = BASE_URL + File.separator + "FaceTeach/getCheckStuInfo";//得到签到结果列表
    public static final String SIGN_DELETE = BASE_URL + File.separator + "FaceTeach/delSign";//签到结果删除
    public static final String FINISH_DELETE = BASE_URL + File.separator + "FaceTeach/closeSign";//签到结果点击完成
    public static final String CREATE_DISCUSS = BASE_URL + File.separator + "FaceTeach/addDiscuss";//添加讨论
    public static final String DELETE_DISCUSS = BASE_URL + File.separator + "FaceTeach/delDiscuss";//删除讨论
    public static final String CREATE_CLASS_NOTICE = BASE_URL + File.separator + "Announcement/addClassAnnouncement";//添加班级公告
    public static final String GET_TEST_LIST = BASE_URL + File.separator + "FaceTeach/getClassTestList";//获取随堂测验列表数据
    public static final String DEL_TEST = BASE_URL + File.separator + "FaceTeach/delClassTest";//删除随堂测验
    public static final String CHANGE_SIGN_TYPE = BASE_URL + File.separator + "FaceTeach/changeSignType";//切换学生端手势滑动或者普通签到
    /**
     * The BBS fields cover unit-level discussion, replies, comments, notes and feedback. They sit
     * under a controller separate from the classroom discussion paths such as GET_DISCUSS_LIST, so
     * the two sets are not interchangeable.
     */
    public static final String GET_CELL_BBS_LIST = BASE_URL + File.separator + "BBS/getCellBBSList";//获取单元cell的讨论列表
    public static final String ADD_CELL_REPLY = BASE_URL + File.separator + "BBS/addCellReply";//添加单元回复
    public static final String GET_CELL_BBS_REPLY_LIST = BASE_URL + File.separator + "BBS/getCellBBSReplyList";//获取讨论回复列表
    public static final String ADD_CELL_COMMENT = BASE_URL + File.separator + "BBS/addCellComment";//添加回复评论
    public static final String ADD_CELL_ASK_ANSWER = BASE_URL + File.separator + "BBS/addCellAskAnswer";//添加提问提交答案
    public static final String ADD_CELL_NOTE = BASE_URL + File.separator + "BBS/addCellNote";//添加学习笔记
    public static final String ADD_CELL_ERROR = BASE_URL + File.separator + "BBS/addCellError";//添加问题反馈
    public static final String ACCEPT_ERROR = BASE_URL + File.separator + "BBS/acceptError";//接受问题反馈
    public static final String DELETE_COMMENT = BASE_URL + File.separator + "BBS/deleteComment";//删除回复评论

    public static final String CREATE_FACE = BASE_URL + File.separator + "FaceTeach/addFaceTeach";   //创建一次课
    public static final String GET_COURSE_LIST_SIMPLE = BASE_URL + File.separator + "FaceTeach/getFaceCourseList";    //获取课程列表属性
    public static final String GET_CLASS_LIST_SIMPLE = BASE_URL + File.separator + "FaceTeach/getFaceCourseClassList";  //获取班级信息
    public static final String FINISH_DISCUSS = BASE_URL + File.separator + "FaceTeach/overDiscuss";    //结束讨论
    public static final String ADD_DISCUSS_REPLY = BASE_URL + File.separator + "FaceTeach/addDiscussReply";   //回复问题
    /**
     * DISCUSS_REPLY_STU and GET_DISCUSS_REPLY_LIST on the next line share
     * FaceTeach/getDiscussReplyList. GET_DISCUSS_REPLY earlier uses getDiscussReply, a different,
     * shorter action.
     */
    public static final String DISCUSS_REPLY_STU = BASE_URL + File.separator + "FaceTeach/getDiscussReplyList";   //获取学生信息
    public static final String GET_DISCUSS_REPLY_LIST = BASE_URL + File.separator + "FaceTeach/getDiscussReplyList"; //获取回复列表
    public static final String SAVE_DISCUSS_SCORE = BASE_URL + File.separator + "FaceTeach/saveStuDiscussScore";    //保存讨论分数
    public static final String OVER_ASK = BASE_URL + File.separator + "FaceTeach/overAsk";  //回答结束
    public static final String GET_COMMENT_LIST = BASE_URL + File.separator + "FaceTeach/getEvaluationStatistics"; //获取课堂点评的数据
    /**
     * Vote actions mix case again: AddFaceTeachVote, GetFaceTeachVoteResult and
     * GetFaceTeachVoteList start with capitals, while closeVote and deleteVote do not. Copy them
     * exactly when adding related endpoints.
     */
    public static final String CREATE_VOTE = BASE_URL + File.separator + "FaceTeach/AddFaceTeachVote"; //创建投票
    public static final String CLOSE_VOTE = BASE_URL + File.separator + "FaceTeach/closeVote";//关闭投票
    public static final String GET_VOTERESULT = BASE_URL + File.separator + "FaceTeach/GetFaceTeachVoteResult"; //获取课堂投票结果
    public static final String GET_VOTELIST = BASE_URL + File.separator + "FaceTeach/GetFaceTeachVoteList"; //获取课堂投票列表
    public static final String DEL_VOTE = BASE_URL + File.separator + "FaceTeach/deleteVote";  // 删除投票
    public static final String GET_TEACHING_PROCESS = BASE_URL + File.separator + "FaceTeach/getTeachingProcess";  // 获取教学过程
    public static final String GET_STUPERFORMANCE = BASE_URL + File.separator + "FaceTeach/getStuPerformance";  // 获取学生表现
    public static final String GET_STUSUMMARY = BASE_URL + File.separator + "FaceTeach/getStuSummary";  // 获取学生总结
    public static final String GET_SUBJECT_LIST = BASE_URL + File.separator + "FaceTeach/getCourseFixedQuestionList"; //获取课程题库列表

    public static final String CREATE_TEST = BASE_URL + File.separator + "FaceTeach/addClassTest"; //添加随堂测验
    public static final String GET_TEST_MEMBER = BASE_URL + File.separator + "FaceTeach/getClassTestStuList";  //获取随堂测验作答情况列表
    public static final String GET_TEST_DATA = BASE_URL + File.separator + "FaceTeach/getClassTestData";  // 教师端获得随堂测试数据（教师电脑端）
    public static final String GET_TEST_DETAILS = BASE_URL + File.separator + "FaceTeach/getStuAnswerList";  // 教师端获得随堂测试详情（教师电脑端）
    public static final String SWITCH_FACE_TEACH = BASE_URL + File.separator + "FaceTeach/changeFaceTeachState"; //切换FaceTeach上下课状态
    /**
     * The app-version and patch-version checks are the only endpoints under AppVersion. Both are
     * built from BASE_URL, so they reach the same API host as every derived request.
     */
    public static final String CHECK_APP_VERSION = BASE_URL + File.separator + "AppVersion/getAppVersion";  //版本检查
    public static final String CHECK_PATCH_VERSION = BASE_URL + File.separator + "AppVersion/getRepireVersionInfo"; //热修复版本检查
    public static final String CLOSE_TEST = BASE_URL + File.separator + "FaceTeach/closeClassTest";  //关闭随堂测验
    public static final String GET_SIGN_STATIS = BASE_URL + File.separator + "FaceTeach/signStatis"; // 获取课堂签到统计
    public static final String GET_HOMEWORK_LIST = BASE_URL + File.separator + "Homework/getHomeworkList";   //获取作业列表
    public static final String GET_HOMEWORK_RECORD = BASE_URL + File.separator + "Homework/getHomeworkStuRecord";   //获取作业回馈分析(已提交)
    /**
     * getReadStuList also exists under OnlineExam (GET_EXAM_STUDENT_LIST). Only the controller
     * segment differs between the two URLs.
     */
    public static final String GET_STUDENT_LIST = BASE_URL + File.separator + "Homework/getReadStuList";   //获取已阅的学生列表
    public static final String GET_UNPAID_STUDENT_LIST = BASE_URL + File.separator + "Homework/getUnSubmitStuList";   //获取未提交作业的学生列表
    public static final String GET_CLASSTEST_STATISTICS = BASE_URL + File.separator + "FaceTeach/classTestStatis";  //随堂测试统计
    public static final String GET_CLASSTEST_STATISTICS_DETAIL = BASE_URL + File.separator + "FaceTeach/classTestQuestionStatis";  //随堂测试统计详情
    public static final String GET_PREVIEW_HOMEWORK = BASE_URL + File.separator + "Homework/getStuHomeworkPreview"; // 获取教师  已阅班级作业同学  的试题预览
    public static final String EDIT_PASSWORD = BASE_URL + File.separator + "mobilelogin/editPassword"; //修改密码
    public static final String MARK_SCORE = BASE_URL + File.separator + "Homework/markingStuHomework";  //学生作业评分
    public static final String REJECT_HOMEWORK = BASE_URL + File.separator + "Homework/rejectHomework"; //驳回作业
    public static final String SAVE_STU_HOMEWORK_SCORE = BASE_URL + File.separator + "Homework/saveStuHomeworkQuestionScore";  //学生作业单题保存分数
    /**
     * Exam review fields from here to MARK_STU_EXAM_SCORE mirror the homework review fields above:
     * list, read students, unsubmitted students, preview, reject, per-question score and marking.
     * They differ only in controller and action words, so a change to one group usually has a
     * counterpart in the other.
     */
    public static final String GET_EXAM_LIST = BASE_URL + File.separator + "OnlineExam/getExamList";   //获取考试列表
    public static final String GET_EXAM_STUDENT_LIST = BASE_URL + File.separator + "OnlineExam/getReadStuList";   //获取已阅的学生列表
    public static final String GET_UNTAKE_STUDENT_LIST = BASE_URL + File.separator + "OnlineExam/getUnSubmitStuList";   //获取未提交考试的学生列表
    public static final String GET_PREVIEW_EXAM = BASE_URL + File.separator + "OnlineExam/getStuExamPreview"; // 获取教师  已阅班级考试同学  的试题预览
    public static final String REJECT_EXAM = BASE_URL + File.separator + "OnlineExam/rejectExam"; //驳回考试
    public static final String SAVE_STU_EXAM_SCORE = BASE_URL + File.separator + "OnlineExam/saveStuExamQuestionScore";  //学生考试单题保存分数
    public static final String MARK_STU_EXAM_SCORE = BASE_URL + File.separator + "OnlineExam/markingStuExam";  //学生考试评分
    public static final String GET_STU_SUMMARY = BASE_URL + File.separator + "FaceTeach/getFaceTeachSelfEvaluation";   //获取学生学习总结
    public static final String INVITE_REGISTER = BASE_URL + File.separator + "mobilelogin/inviteRegister";  //邀请注册
    public static final String GET_MODULE_LIST = BASE_URL + File.separator + "AssistTeacher/getModuleListByClassId";  //获取模块列表
    public static final String GET_COURSE_MODULE_LIST = BASE_URL + File.separator + "FaceTeach/getCourseModuleList"; //获得课程的大纲
    public static final String GET_TOPIC_LIST = BASE_URL + File.separator + "AssistTeacher/getTopicListByModuleId";  //获取满足条件的topic
    public static final String GET_CELL_LIST_NEW = BASE_URL + File.separator + "AssistTeacher/getCellListByTopicId"; //获取满足条件的cell
    public static final String GET_CELL_INFO = BASE_URL + File.separator + "AssistTeacher/getCellInfoByCellId"; // 获取cell内容
    public static final String START_SIGN = BASE_URL + File.separator + "FaceTeach/startSign"; //即时签到开始
    public static final String START_ASK = BASE_URL + File.separator + "FaceTeach/startAsk";  // 即时提问开始
    public static final String GET_FEEDBACK_SELECTION = BASE_URL + File.separator + "FaceTeach/getFeedbackBaseData";//获取调查反馈选择数据
    public static final String GET_FEEDBACK_DATA = BASE_URL + File.separator + "FaceTeach/getFeedbackData";//获取调查反馈数据
    public static final String SAVE_FEEDBACK = BASE_URL + File.separator + "FaceTeach/saveFeedbackData";//提交调查反馈
    /**
     * Review listing and approval are the Teacher controller's entries here. JOIN_CLASS_BY_SCAN
     * and SAVE_MY_DOC below also target Teacher, while the other teacher-facing fields use
     * DesignTeacher or AssistTeacher.
     */
    public static final String GET_REVIEW_LIST = BASE_URL + File.separator + "Teacher/getStuOrTeaColleagueList";//获取评审列表信息
    public static final String APPROVAL_REVIEW = BASE_URL + File.separator + "Teacher/approvalStuOrColleague";//得到评审列表信息
    public static final String GET_ANNEX_HOMEWORK = BASE_URL + File.separator + "Homework/getStuFileHomeworkPreview";//得到附件作业
    public static final String GET_FILE_INFO = BASE_URL + File.separator + "Homework/getFileHomeworkUrlById";//得到查看附件作业的地址
    public static final String GET_APPROVAL_ANNEX = BASE_URL + File.separator + "Homework/readFileHomework";//得到查看附件作业的地址
    public static final String READ_STU_FILE_HOMEWORK = BASE_URL + File.separator + "Homework/readStusFileHomework";
    public static final String GET_IMGTEXT_URL = BASE_URL + File.separator + "AssistTeacher/getImgTextUrl";//在线编辑方式
    public static final String ADD_ASK = BASE_URL + File.separator + "FaceTeach/addQuiz";//添加提问
    public static final String GET_MARK_SCORE = BASE_URL + File.separator + "FaceTeach/saveQuizStu";//获取删除提问评分
    /**
     * Same path as REQUEST_GET_SELECTION_MANUAL_STUDENTS (FaceTeach/getAllAskStuList).
     */
    public static final String GET_CLASS_STU = BASE_URL + File.separator + "FaceTeach/getAllAskStuList";//获取班级同学
    public static final String GET_KNOWLEDGE_LIST = BASE_URL + File.separator + "FaceTeach/getCoursKnowledgeList";//获取课程知识点列表
    public static final String COURSE_GUIDANCE = BASE_URL + File.separator + "AssistTeacher/getCourseNavigation";//课程导航
    public static final String UPDATE_EVALUATION = BASE_URL + File.separator + "FaceTeach/updateFaceEvaluation";  //是否允许课堂点评修改
    public static final String GET_GROUP_TASK_LIST = BASE_URL + File.separator + "GroupTask/getGroupTaskList";//组任务
    public static final String GET_GROUP_TASK_READ_LIST = BASE_URL + File.separator + "GroupTask/getReadGroupList";//获取已读学生列表
    public static final String GET_GROUP_TASK_UNSUBMIT_LIST = BASE_URL + File.separator + "GroupTask/getUnSubmitGroupList";//获取未提交学生列表
    public static final String GET_ANNEX_GROUP_TASK = BASE_URL + File.separator + "GroupTask/getStuGroupTaskPreview";//查看组附件
    public static final String MARKING_STU_GROUP_TASK = BASE_URL + File.separator + "GroupTask/markingStuGroupTask";//批改小组任务
    public static final String REJECT_GROUP_TASK = BASE_URL + File.separator + "GroupTask/rejectGroupTask";  //驳回小组任务
    public static final String ADD_REQUIRE = BASE_URL + File.separator + "FaceTeach/addFaceTeachRequire";  //添加课堂要求
    public static final String GET_REQUIRE = BASE_URL + File.separator + "FaceTeach/getFaceTeachRequire";   //获取课堂要求列表
    public static final String GET_REQUIRE_STU_INFO = BASE_URL + File.separator + "FaceTeach/getRequireStuInfo";    // 获取课堂要求详情
    /**
     * Two get/save pairs follow, one under Homework and one under OnlineExam. Their action names
     * match apart from the Homework/Exam word.
     */
    public static final String GET_HOMEWORK_TIME_INFO = BASE_URL + File.separator + "Homework/getHomeworkTimeInfo";
    public static final String SAVE_HOMEWORK_TIME = BASE_URL + File.separator + "Homework/saveHomeworkTimeInfo"; // 教师保存学生的做题时间
    public static final String GET_EXAM_TIME_INFO = BASE_URL + File.separator + "OnlineExam/getExamTimeInfo";  // 获取老师查看的考试信息
    public static final String SAVE_EXAM_TIME = BASE_URL + File.separator + "OnlineExam/saveExamTimeInfo";  // 老师保存的试卷做题时间
    public static final String GET_CLASS_STU_SCORE_LIST = BASE_URL + File.separator + "AssistTeacher/getClassStuScoreList"; // 获取班级同学分列表
    public static final String GET_STU_SCORE = BASE_URL + File.separator + "AssistTeacher/getStuScore"; // 获取学生各项成绩列表
    public static final String GET_STU_SCORE_DETAIL = BASE_URL + File.separator + "AssistTeacher/getStuScoreDetail";    //获取单个项目的明细
    public static final String GET_STU_SELF_EVALUATION_LIST = BASE_URL + File.separator + "FaceTeach/getStuSelfEvaluationList"; // 获取学生学习总结列表
    public static final String EDIT_PERSONAL_INFO = BASE_URL + File.separator + "mobilelogin/editUserInfo"; //修改用户信息
    public static final String VALIDATE_USER_INFO = BASE_URL + File.separator + "mobilelogin/validateUserInfo"; //验证用户信息
    public static final String RESET_PASSWORD = BASE_URL + File.separator + "mobilelogin/resetPassword"; // 重置密码
    public static final String GET_OTHER_SCHOOL_URL = BASE_URL + File.separator + "DesignTeacher/getSchoolList"; //获取其他学校的地址
    /**
     * Uses the Teacher controller. The student-side JOIN_CLASS_BY_CLASS uses
     * Student/stuJoinOpenClassByScan, so the two scan joins reach different controllers.
     */
    public static final String JOIN_CLASS_BY_SCAN = BASE_URL + File.separator + "Teacher/teaJoinOpenClassByScan";  //加入二维码
    public static final String GET_REQUIRE_REPLY_LIST = BASE_URL + File.separator + "FaceTeach/getRequireReplyList"; //获取课堂要求回复信息
    public static final String ADD_REQUIRE_REPLY = BASE_URL + File.separator + "FaceTeach/addRequireReply"; //要求回复
    public static final String GET_PK_LIST_BY_ACTIVITY_ID = BASE_URL + File.separator + "FaceTeach/getPKListByActivityId"; //组间pk
    public static final String DEL_GROUP_PK = BASE_URL + File.separator + "FaceTeach/delGroupPK";  //删除组间pk
    public static final String ADD_GROUP_PK_AND_GROUP = BASE_URL + File.separator + "FaceTeach/addGroupPKAndGroup";   //创建pk
    public static final String GET_FACE_GROUP_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupList"; //获取活动下面小组列表
    public static final String GET_FACE_GROUP_STU_LIST = BASE_URL + File.separator + "FaceTeach/getFaceGroupStuList";   //获取组内同学列表
    public static final String ADD_FACE_GROUP = BASE_URL + File.separator + "FaceTeach/addFaceGroup";   //创建小组
    public static final String DEL_FACE_GROUP = BASE_URL + File.separator + "FaceTeach/delFaceGroup";   //删除小组
    public static final String SAVE_GROUP_SCORE = BASE_URL + File.separator + "FaceTeach/saveGroupScore";   //保存小组分数
    public static final String ADD_FACE_GROUP_STU = BASE_URL + File.separator + "FaceTeach/addFaceGroupStu";   //添加小组同学
    public static final String DEL_FACE_GROUP_STU = BASE_URL + File.separator + "FaceTeach/delFaceGroupStu";   //删除小组同学
    public static final String RESET_GROUP_SCORE = BASE_URL + File.separator + "FaceTeach/resetGroupScore";   //重置小组分数
    public static final String RANDOM_ADD_GROUP_STU = BASE_URL + File.separator + "FaceTeach/randomAddGroupStu";   //随机分配同学
    public static final String CHANGE_PK_STATE = BASE_URL + File.separator + "FaceTeach/changePKState"; //改变pk状态
    public static final String SAVE_USER_LOG = BASE_URL + File.separator + "mobilelogin/saveUserLog"; //保存登录日志
    /**
     * Wrong-question endpoints all use the WrongQuestion controller. The action here is
     * newGetWrongQuestionList, so callers must keep that exact name.
     */
    public static final String GET_WRONG_QUES_LIST = BASE_URL + File.separator + "WrongQuestion/newGetWrongQuestionList";//获取错题列表
    public static final String GET_QUES_KNOWLEDGE_LIST = BASE_URL + File.separator + "WrongQuestion/getKnowledgeList"; //获取错题知识点列表
    public static final String SAVE_EVALUATION_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveEvaluationStuScore";  //保存点评评分
    public static final String SAVE_REQUIRE_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveRequireStuScore";    //保存课堂要求评分
    public static final String SAVE_SIGN_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveSignStuScore";  //保存签到评分
    public static final String GET_WRONG_QUESTION_INFO = BASE_URL + File.separator + "WrongQuestion/getQuestionInfo";//获取错题详情
    public static final String GET_STU_LIST = BASE_URL + File.separator + "WrongQuestion/getWrongStuListByHkOrExamId";//获得推送错题学生列表
    public static final String GET_WRONG_QUES_HISTORY = BASE_URL + File.separator + "WrongQuestion/getStuWrongQuestionListByHkOrExamId";//获取某学生某次作业或考试推送错题列表
    /**
     * Teacher-side questionnaire actions. The student-side save is SAVE_STU_QUESTIONNAIRE near the
     * top, on the same FaceTeach controller.
     */
    public static final String GET_QUESTIONNAIRE_LIST = BASE_URL + File.separator + "FaceTeach/getQuestionnaireList";//获取问卷调查列表
    public static final String ADD_QUESTIONNAIRE = BASE_URL + File.separator + "FaceTeach/addQuestionnaire";//添加问卷调查标题
    public static final String ADD_QUESTIONNAIRE_QUESTION = BASE_URL + File.separator + "FaceTeach/addQuestionnaireQuestion";//添加问题
    public static final String DEL_QUESTIONNAIRE_QUESTION = BASE_URL + File.separator + "FaceTeach/delQuestionnaireQuestion";//删除题目
    public static final String DEL_QUESTIONNAIRE = BASE_URL + File.separator + "FaceTeach/delQuestionnaire";//删除一个问卷调查标题
    public static final String GET_QUESTIONNAIRE_DATA = BASE_URL + File.separator + "FaceTeach/getQuestionnaireData";//获取问卷调查数据（教师）
    public static final String QUESTIONNAIRE_STATIS = BASE_URL + File.separator + "FaceTeach/questionnaireStatis";//问卷调查统计
    public static final String GET_QUESTIONNAIRE_STU_LIST = BASE_URL + File.separator + "FaceTeach/getQuestionnaireStuList";//获取问卷调查作答学生信息列表
    public static final String CHANGE_QUESTIONNAIRE_STATE = BASE_URL + File.separator + "FaceTeach/changeQuestionnaireState";//切换问卷调查状态（老师）
    public static final String QUESTIONNAIRE_QUESTION_STATIS = BASE_URL + File.separator + "FaceTeach/questionnaireQuestionStatis";//问卷调查题目统计
    /**
     * previewHomework and previewOnlineExam are distinct from the student previews GET_DO_HOMEWORK
     * (getHomeworkPreview) and GET_DO_EXAM (getExamPreview). The paired names are similar but the
     * URLs differ.
     */
    public static final String GET_HOMEWORK = BASE_URL + File.separator + "Homework/previewHomework";//获取某次作业列表
    public static final String GET_EXAM = BASE_URL + File.separator + "OnlineExam/previewOnlineExam";//获取某次考试列表
    public static final String SAVE_FACE_TEACH_STU_SCORE = BASE_URL + File.separator + "FaceTeach/saveFaceTeachStuScore";//保存课堂平时成绩评分
    public static final String GET_FILE_BY_URL = BASE_URL + File.separator + "MobileLogin/getFileInfoByUrl";//根据url获取文件信息
    public static final String SAVE_MY_DOC = BASE_URL + File.separator + "Teacher/saveMyDoc";//上传文档保存到我的资料
    public static final String GET_FACETEACH_ACTIVITY_DATE = BASE_URL + File.separator + "FaceTeach/getFaceTeachDate";   //获取课程已有活动的日期
    /**
     * From here to the end, homework, exams and units each have a classroom list, a save and a
     * delete action under FaceTeach. Homework and exams also have a course-level list.
     * getHomeworkList appears both here under FaceTeach and under Homework as GET_HOMEWORK_LIST,
     * which gives two different URLs.
     */
    public static final String GET_FACE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/getFaceTeachHomeworkList";     //获取课堂的作业列表
    public static final String GET_COURSE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/getHomeworkList";     //获取课程的作业列表
    public static final String SAVE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/saveFaceTeachHomework";      //保存课堂里面的作业
    public static final String DELETE_FACE_HOMEWORK = BASE_URL + File.separator + "FaceTeach/deleteFaceHomework";      //删除课堂里面的作业
    public static final String GET_FACE_EXAM = BASE_URL + File.separator + "FaceTeach/getFaceTeachExamList";     //获取课堂的考试列表
    public static final String GET_COURSE_EXAM = BASE_URL + File.separator + "FaceTeach/getOnlineExamList";     //获取课程的考试列表
    public static final String SAVE_EXAM = BASE_URL + File.separator + "FaceTeach/saveFaceTeachExam";      //保存课堂里面的考试
    public static final String DELETE_FACE_EXAM = BASE_URL + File.separator + "FaceTeach/deleteFaceTeachExam";      //删除课堂里面的考试
    public static final String GET_FACE_CELL = BASE_URL + File.separator + "FaceTeach/getFaceTeachCellList";      //获取课堂里面的单元
    public static final String SAVE_CELL = BASE_URL + File.separator + "FaceTeach/saveFaceTeachCell";      //添加单元到课堂里面
    /**
     * A new field that uses BASE_URL must be declared after it, because a static field initializer
     * may not refer to a later field by its simple name. No derived field reads another derived
     * field, so their relative order does not matter.
     */
    public static final String DELETE_FACE_CELL = BASE_URL + File.separator + "FaceTeach/deleteFaceTeachCell";      //删除单元从课堂里面
}
