/*
 * Wraps each server call of the app as one method that takes a fixed endpoint constant from
 * GlobalVariablesUrl and fills a fresh loopj RequestParams. The params hold the caller's arguments
 * plus values read at call time from GlobalVariables or Constant (school id, user id, role). Both
 * are then handed to a new StringRequestHelper. Callers reach the methods through the lazily
 * created singleton from getInstance; the class keeps no other state, so requests need no
 * particular order and do not affect one another. Every request method returns void, so any result
 * can only come back through the IStringRequestCallback the caller passes in. Many arguments
 * travel under key strings that differ from their Java parameter names, and the key, not the
 * parameter name, decides what is sent.
 */
package com.rallevel.faceteach.http;

import com.loopj.android.http.RequestParams;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.rallevel.faceteach.http.asynhttp.StringRequestHelper;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

/**
 * Process-wide access point for the request methods; none of them read or write instance fields,
 * so one shared object is enough and calls from different screens cannot interfere through it.
 */
public class HttpHelper {
    /**
     * Lazily built singleton; volatile guarantees that a thread reading a non-null reference also
     * sees the fully constructed object, which the double-checked locking in getInstance depends
     * on.
     */
    private static volatile HttpHelper mHttpHelper;

    /**
     * Private so that getInstance is the only way to obtain an object, keeping a single instance
     * per class loader.
     */
    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        // Unsynchronized first check: once the instance exists, later calls return it without
        // taking the lock.
        if (mHttpHelper == null) {
            // Locking on the class object serializes the creation step, so only one thread can be
            // inside the construction block at a time.
            synchronized (HttpHelper.class) {
                // Second check under the lock: two threads can both pass the first check while the
                // field is null, and without this test the second one would build and publish
                // another instance.
                if (mHttpHelper == null) {
                    mHttpHelper = new HttpHelper();
                }
            }
        }
        // Never null here: either the field was already set, or this thread or a competing one set
        // it inside the lock.
        return mHttpHelper;
    }


    /**
     * 教学过程
     */
    public void GetTeachingProcess(BeanZjyFaceTeachBase.BeanZjyFaceTeach activity, IStringRequestCallback callback) {
        // The activity bean supplies the activity id, course open id and openClassIds, and
        // schoolId is read from the stored user info at call time; a null activity throws
        // NullPointerException at the first getter, before any request starts.
        String url = GlobalVariablesUrl.GET_TEACHING_PROCESS;
        RequestParams params = new RequestParams();
        params.put("activityId", activity.getId());
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", activity.getCourseOpenId());
        params.put("openClassIds", activity.getOpenClassIds());
        // Each call creates its own helper and attaches the caller's callback before calling
        // request, so the callback is already set when the request begins; every other method
        // below repeats this same three-step sequence.
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 添加评论
     */
    public void addComment(String comment, IStringRequestCallback callback) {
        // The caller builds the whole payload as one string under the key data; this method adds
        // nothing to it and does no checking of its content.
        String url = GlobalVariablesUrl.ADD_COMMENT;
        RequestParams params = new RequestParams();
        params.put("data", comment);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * Sends the given pkId under PKId together with a teaId taken from Constant.getUserId() to the
     * ADD_FACE_GROUP endpoint; the teacher id is read at call time, not passed by the caller.
     */
    public void addFaceGroup(String pkId, IStringRequestCallback callback) {
        String url = GlobalVariablesUrl.ADD_FACE_GROUP;
        RequestParams params = new RequestParams();
        params.put("PKId", pkId);
        params.put("teaId", Constant.getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 选择学生到组
     */
    public void addGroupMember(String pkIds, String groupIds, String appendedIds, IStringRequestCallback callback) {
        // The three id strings go out unchanged under PKId, groupId and stuData; if they carry
        // several ids, any joining must already be done by the caller.
        String url = GlobalVariablesUrl.ADD_FACE_GROUP_STU;
        RequestParams params = new RequestParams();
        params.put("PKId", pkIds);
        params.put("groupId", groupIds);
        params.put("stuData", appendedIds);
        // sourceType and userType are fixed here; userType is 0 in this method and in
        // delGroupMember, and 1 in addGroupStu and delGroupStu.
        params.put("sourceType", 2);
        params.put("userType", 0);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 添加选人PK
     */
    public void addGroupPK(String groupInfo, int allGroupCount, int isAddGroup, IStringRequestCallback callback) {
        // groupInfo is sent as PKData, allGroupCount as groupCount and isAddGroup as
        // isAddGroupStu; the two ints are whatever the caller passes, with no range check.
        String url = GlobalVariablesUrl.ADD_GROUP_PK_AND_GROUP;
        RequestParams params = new RequestParams();
        params.put("PKData", groupInfo);
        params.put("groupCount", allGroupCount);
        params.put("isAddGroupStu", isAddGroup);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 加入小组
     */
    public void addGroupStu(String pkIds, String groupIds, String stuId, int isJoinGroupStr, IStringRequestCallback callback) {
        // stuId is sent under stuData and the int flag under isJoinGroup, while userType is fixed
        // at 1 and sourceType at 2, unlike addGroupMember, which uses userType 0 against a
        // different endpoint.
        String url = GlobalVariablesUrl.ADD_GROUP_STU;
        RequestParams params = new RequestParams();
        params.put("PKId", pkIds);
        params.put("groupId", groupIds);
        params.put("stuData", stuId);
        params.put("isJoinGroup", isJoinGroupStr);
        params.put("userType", 1);
        params.put("sourceType", 2);
        params.put("isJoinGroup", isJoinGroupStr);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 开启投票
     */
    public void addQuestionnaire(String datas, IStringRequestCallback callback) {
        // The whole questionnaire payload is one caller-built string under data.
        String url = GlobalVariablesUrl.ADD_QUESTIONNAIRE;
        RequestParams params = new RequestParams();
        params.put("data", datas);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 添加问卷题目
     */
    public void addQuestionnaireQuestion(String data, IStringRequestCallback callback) {
        // Besides the caller's data string, teaId is filled from Constant.getUserId() at call
        // time.
        String url = GlobalVariablesUrl.ADD_QUESTIONNAIRE_QUESTION;
        RequestParams params = new RequestParams();
        params.put("data", data);
        params.put("teaId", Constant.getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 开始问答
     */
    public void ask(String askInfo, IStringRequestCallback callback) {
        // Sends the ask payload as a single string under data to ASK_ANSWER.
        String url = GlobalVariablesUrl.ASK_ANSWER;
        RequestParams params = new RequestParams();
        params.put("data", askInfo);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 修改选人Pk状态
     */
    public void changePKState(String pkId, IStringRequestCallback callback) {
        // Only the PK id comes from the caller, sent under the lower-case key pkId, unlike the
        // PKId used by the group methods.
        String url = GlobalVariablesUrl.CHANGE_PK_STATE;
        RequestParams params = new RequestParams();
        params.put("pkId", pkId);
        // The state is hard-coded to 3, so this method can only move a PK to that one state; there
        // is no parameter for any other value.
        params.put("state", 3);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 修改问卷状态
     */
    public void changeQuestionnaireState(String pkId, int state, IStringRequestCallback callback) {
        // The pkId argument is sent under the key Id, and the caller's state is passed through
        // unchecked, unlike changePKState, which fixes it.
        String url = GlobalVariablesUrl.CHANGE_QUESTIONNAIRE_STATE;
        RequestParams params = new RequestParams();
        params.put("Id", pkId);
        params.put("state", state);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 结束测试
     */
    public void closeTest(String classTestId, IStringRequestCallback callback) {
        // Sends only classTestId to CLOSE_TEST.
        String url = GlobalVariablesUrl.CLOSE_TEST;
        RequestParams params = new RequestParams();
        params.put("classTestId", classTestId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 创建面授课
     */
    public void createFace(String body, IStringRequestCallback callback) {
        // The body argument is sent under the key data.
        String url = GlobalVariablesUrl.CREATE_FACE;
        RequestParams params = new RequestParams();
        params.put("data", body);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 创建课堂测试
     */
    public void createTest(String datas, String questionDatas, IStringRequestCallback callback) {
        // Two caller-built strings are sent side by side, the test itself under data and its
        // questions under questionData.
        String url = GlobalVariablesUrl.CREATE_TEST;
        RequestParams params = new RequestParams();
        params.put("data", datas);
        params.put("questionData", questionDatas);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);

    }

    /**
     * 删除面授分组
     */
    public void delFaceGroup(String id, IStringRequestCallback callback) {
        // The id argument is sent under groupId.
        String url = GlobalVariablesUrl.DEL_FACE_GROUP;
        RequestParams params = new RequestParams();
        params.put("groupId", id);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 移除分组学生
     */
    public void delGroupMember(String pkIds, String id, IStringRequestCallback callback) {
        // The pkIds argument is sent as groupId and id as groupStuIds, with userType fixed at 0;
        // delGroupStu uses the same keys with userType 1 against QUIT_GROUP_STU.
        String url = GlobalVariablesUrl.DEL_FACE_GROUP_STU;
        RequestParams params = new RequestParams();
        params.put("groupId", pkIds);
        params.put("groupStuIds", id);
        params.put("userType", 0);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除选人PK
     */
    public void delGroupPKList(String id, String courseOpenId, String activityId, IStringRequestCallback callback) {
        // The PK id goes out as PKId together with the course open id and the activity id the
        // caller supplies.
        String url = GlobalVariablesUrl.DEL_GROUP_PK;
        RequestParams params = new RequestParams();
        params.put("PKId", id);
        params.put("courseOpenId", courseOpenId);
        params.put("activityId", activityId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 退出小组
     */
    public void delGroupStu(String pkId, String id, IStringRequestCallback callback) {
        // Uses the QUIT_GROUP_STU endpoint; pkId is sent as groupId and id as groupStuIds with
        // userType fixed at 1.
        String url = GlobalVariablesUrl.QUIT_GROUP_STU;
        RequestParams params = new RequestParams();
        params.put("groupId", pkId);
        params.put("groupStuIds", id);
        params.put("userType", 1);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除问卷
     */
    public void delQuestionnaire(String id, IStringRequestCallback callback) {
        // The questionnaire id is sent under the capitalized key Id.
        String url = GlobalVariablesUrl.DEL_QUESTIONNAIRE;
        RequestParams params = new RequestParams();
        params.put("Id", id);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除问卷题目
     */
    public void delQuestionnaireQuestion(String id, IStringRequestCallback callback) {
        // Same single Id key as delQuestionnaire, but sent to DEL_QUESTIONNAIRE_QUESTION.
        String url = GlobalVariablesUrl.DEL_QUESTIONNAIRE_QUESTION;
        RequestParams params = new RequestParams();
        params.put("Id", id);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除面授单元
     */
    public void deleteFaceCell(String activityId, String cellId, IStringRequestCallback callback) {
        // Identifies the cell to remove by both the activity id and the cell id.
        String url = GlobalVariablesUrl.DELETE_FACE_CELL;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("cellId", cellId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除面授考试
     */
    public void deleteFaceExam(String activityId, String examId, IStringRequestCallback callback) {
        // Same shape as deleteFaceCell, with examId in place of cellId and DELETE_FACE_EXAM as
        // target.
        String url = GlobalVariablesUrl.DELETE_FACE_EXAM;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("examId", examId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除面授作业
     */
    public void deleteFaceHomework(String activityId, String homeworkId, IStringRequestCallback callback) {
        // Same shape as deleteFaceCell, with homeworkId and DELETE_FACE_HOMEWORK.
        String url = GlobalVariablesUrl.DELETE_FACE_HOMEWORK;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("homeworkId", homeworkId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 删除投票活动
     */
    public void deleteVote(String voteId, String courseOpenId, String activityId, IStringRequestCallback callback) {
        // Sends voteId, courseOpenId and activityId to DEL_VOTE.
        String url = GlobalVariablesUrl.DEL_VOTE;
        RequestParams params = new RequestParams();
        params.put("voteId", voteId);
        params.put("courseOpenId", courseOpenId);
        params.put("activityId", activityId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取问答学生详情
     */
    public void getAskStudents(String askId, IStringRequestCallback callback) {
        // Sends only askId to GET_ASK_MEMBER.
        String url = GlobalVariablesUrl.GET_ASK_MEMBER;
        RequestParams params = new RequestParams();
        params.put("askId", askId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取单元详情
     */
    public void getCellInfoByCellId(String cellId, IStringRequestCallback callback) {
        // Sends only cellId to GET_CELL_INFO.
        String url = GlobalVariablesUrl.GET_CELL_INFO;
        RequestParams params = new RequestParams();
        params.put("cellId", cellId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取单元列表
     */
    public void getCellList(String courseOpenId, String topicId, IStringRequestCallback callback) {
        // Targets GET_CELL_LIST_NEW with the course open id and topic id.
        String url = GlobalVariablesUrl.GET_CELL_LIST_NEW;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("topicId", topicId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 课程成绩
     */
    public void getClassStuScoreList(String courseOpenId, String id, IStringRequestCallback callback) {
        // The id argument is sent under openClassId.
        String url = GlobalVariablesUrl.GET_CLASS_STU_SCORE_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", id);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 课堂成绩统计
     */
    public void getClassStuScoreStatistics(String courseOpenId, String openClassId, String stuId, IStringRequestCallback callback) {
        // Posts to GET_STU_SCORE with course, class and student ids exactly as given.
        String url = GlobalVariablesUrl.GET_STU_SCORE;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("stuId", stuId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 单个课堂测试统计信息
     */
    public void getClassTestStatis(BeanTestInfo beanTestInfo, BeanZjyFaceTeachBase.BeanZjyFaceTeach activity, IStringRequestCallback callback) {
        // The test id comes from the BeanTestInfo and the course and activity ids from the
        // activity bean, with schoolId from stored user info; getClassTestStatisDetail sends the
        // same four keys plus questionId.
        String url = GlobalVariablesUrl.GET_CLASSTEST_STATISTICS;
        RequestParams stringRequestEntity = new RequestParams();
        stringRequestEntity.put("courseOpenId", activity.getCourseOpenId());
        stringRequestEntity.put("activityId", activity.getId());
        stringRequestEntity.put("classTestId", beanTestInfo.getId());
        stringRequestEntity.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, stringRequestEntity);
    }

    /**
     * 测试题目统计信息
     */
    public void getClassTestStatisDetail(BeanTestInfo beanTestInfo, String questionId, BeanZjyFaceTeachBase.BeanZjyFaceTeach activity, IStringRequestCallback callback) {
        // Repeats the four keys of getClassTestStatis and adds questionId to narrow the statistics
        // to one question.
        String url = GlobalVariablesUrl.GET_CLASSTEST_STATISTICS_DETAIL;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", activity.getCourseOpenId());
        params.put("activityId", activity.getId());
        params.put("classTestId", beanTestInfo.getId());
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("questionId", questionId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }


    /**
     * 获取课程考试信息
     */
    public void getCourseExam(String courseOpenId, IStringRequestCallback callback) {
        // Sends only courseOpenId to GET_COURSE_EXAM.
        String url = GlobalVariablesUrl.GET_COURSE_EXAM;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取课程作业信息
     */
    public void getCourseHomework(String courseId, IStringRequestCallback callback) {
        // The courseId argument is sent under courseOpenId.
        String url = GlobalVariablesUrl.GET_COURSE_HOMEWORK;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 面授单元列表
     */
    public void getFaceCell(String activityId, String topicId, IStringRequestCallback callback) {
        // The topicId argument is sent under the key classState; getFaceExam and getFaceHomework
        // use the same mapping.
        String url = GlobalVariablesUrl.GET_FACE_CELL;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("classState", topicId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 面授考试列表
     */
    public void getFaceExam(String activityId, String topicId, IStringRequestCallback callback) {
        // As in getFaceCell, topicId goes out as classState.
        String url = GlobalVariablesUrl.GET_FACE_EXAM;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("classState", topicId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 面授分组列表
     */
    public void getFaceGroupList(String moduleId, IStringRequestCallback callback) {
        // The moduleId argument is sent under PKId.
        String url = GlobalVariablesUrl.GET_FACE_GROUP_LIST;
        RequestParams params = new RequestParams();
        params.put("PKId", moduleId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 面授分组成员
     */
    public void getFaceGroupMemberList(String pkId, String groupId, IStringRequestCallback callback) {
        // Sends PKId and groupId as given.
        String url = GlobalVariablesUrl.GET_FACE_GROUP_STU_LIST;
        RequestParams params = new RequestParams();
        params.put("PKId", pkId);
        params.put("groupId", groupId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 面授作业列表
     */
    public void getFaceHomework(String activityId, String topicId, IStringRequestCallback callback) {
        // As in getFaceCell, topicId goes out as classState.
        String url = GlobalVariablesUrl.GET_FACE_HOMEWORK;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("classState", topicId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 通过url获取文件
     */
    public void getFileByUrl(String checkUpdateUrl, IStringRequestCallback callback) {
        // The request itself always goes to the fixed GET_FILE_BY_URL endpoint; the caller's
        // checkUpdateUrl is only a parameter value under url.
        String url = GlobalVariablesUrl.GET_FILE_BY_URL;
        RequestParams params = new RequestParams();
        params.put("url", checkUpdateUrl);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取小分组列表
     */
    public void getGroupList(String moduleId, IStringRequestCallback callback) {
        // moduleId is sent as PKId, and stuId is read from the stored user info at call time
        // rather than passed in.
        String url = GlobalVariablesUrl.GET_GROUP_LIST;
        RequestParams params = new RequestParams();
        params.put("PKId", moduleId);
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取选人PK列表
     */
    public void getGroupPKList(String activityId, IStringRequestCallback callback) {
        // Sends only activityId to GET_PK_LIST_BY_ACTIVITY_ID.
        String url = GlobalVariablesUrl.GET_PK_LIST_BY_ACTIVITY_ID;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取小组成员列表
     */
    public void getGroupStuList(String pkId, String groupId, IStringRequestCallback callback) {
        // Like getFaceGroupMemberList but to GET_GROUP_STU_LIST, adding the current user's id as
        // stuId.
        String url = GlobalVariablesUrl.GET_GROUP_STU_LIST;
        RequestParams params = new RequestParams();
        params.put("PKId", pkId);
        params.put("groupId", groupId);
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取知识点列表
     */
    public void getKnowledgeList(String courseOpenId, IStringRequestCallback callback) {
        // Targets GET_KNOWLEDGE_LIST_STU; getQuesKnowledgeList sends the same single key to a
        // different endpoint.
        String url = GlobalVariablesUrl.GET_KNOWLEDGE_LIST_STU;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 根据课堂Id获取资源ModuleList
     */
    public void getModuleListByClassId(String classId, IStringRequestCallback callback) {
        // The classId argument is sent under activityId.
        String url = GlobalVariablesUrl.GET_COURSE_MODULE_LIST;
        RequestParams params = new RequestParams();
        params.put("activityId", classId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得选项学生统计
     */
    public void getOptionStuStatis(String courseOpenId, String activityId, String classTestId, String questionId, IStringRequestCallback callback) {
        // Passes the four ids through unchanged; nothing is read from stored user info here.
        String url = GlobalVariablesUrl.GET_OPTION_STU_STATIS;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("activityId", activityId);
        params.put("classTestId", classTestId);
        params.put("questionId", questionId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 老师端预览考试
     */
    public void getPreviewExam(String examId, IStringRequestCallback callback) {
        // One-argument overload: only examId, sent to GET_EXAM, not to GET_PREVIEW_EXAM used by
        // the five-argument overload.
        String url = GlobalVariablesUrl.GET_EXAM;
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 预览考试
     */
    public void getPreviewExam(String courseOpenId, String openClassId, String id, String examIds, IStringRequestCallback callback) {
        // The id argument becomes examId and examIds becomes examStuId, while stuId is always the
        // stored user's id; requestPreviewExam hits the same endpoint but takes stuId from its
        // caller.
        String url = GlobalVariablesUrl.GET_PREVIEW_EXAM;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("examId", id);
        params.put("examStuId", examIds);
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 预览作业
     */
    public void getPreviewHomework(String homeWorkId, IStringRequestCallback callback) {
        // One-argument overload sending homeworkId to GET_HOMEWORK.
        String url = GlobalVariablesUrl.GET_HOMEWORK;
        RequestParams params = new RequestParams();
        params.put("homeworkId", homeWorkId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 老师端预览作业
     */
    public void getPreviewHomework(String courseOpenId, String openClassId, String homeWorkId, String homeworkTermTimeId, String stuId, IStringRequestCallback callback) {
        // This overload targets GET_PREVIEW_HOMEWORK, spells the key homeWorkId with a capital W
        // and sends the homeworkTermTimeId argument under homeworkStuId.
        String url = GlobalVariablesUrl.GET_PREVIEW_HOMEWORK;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("homeWorkId", homeWorkId);
        params.put("homeworkStuId", homeworkTermTimeId);
        params.put("stuId", stuId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取题目知识点列表
     */
    public void getQuesKnowledgeList(String courseOpenId, IStringRequestCallback callback) {
        // Sends courseOpenId to GET_QUES_KNOWLEDGE_LIST.
        String url = GlobalVariablesUrl.GET_QUES_KNOWLEDGE_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取错题详情
     */
    public void getQuestionInfo(String questionId, IStringRequestCallback callback) {
        // Sends questionId to GET_WRONG_QUESTION_INFO.
        String url = GlobalVariablesUrl.GET_WRONG_QUESTION_INFO;
        RequestParams params = new RequestParams();
        params.put("questionId", questionId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取问卷数据
     */
    public void getQuestionnaireData(String activityId, String questionnaireId, IStringRequestCallback callback) {
        // Sends activityId and questionnaireId as given.
        String url = GlobalVariablesUrl.GET_QUESTIONNAIRE_DATA;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("questionnaireId", questionnaireId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取问卷列表
     */
    public void getQuestionnaireList(String courseOpenId, String activityId, String classState, IStringRequestCallback callback) {
        // classState is a string here, passed through unchanged.
        String url = GlobalVariablesUrl.GET_QUESTIONNAIRE_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("activityId", activityId);
        params.put("classState", classState);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得问卷学生列表
     */
    public void getQuestionnaireStuList(String courseOpenId, String activityId, String questionnaireId, IStringRequestCallback callback) {
        // Sends course, activity and questionnaire ids to GET_QUESTIONNAIRE_STU_LIST.
        String url = GlobalVariablesUrl.GET_QUESTIONNAIRE_STU_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("activityId", activityId);
        params.put("questionnaireId", questionnaireId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取申请列表
     */
    public void getRequire(String id, int reqType, IStringRequestCallback callback) {
        // The id argument is sent as activityId and reqType as state.
        String url = GlobalVariablesUrl.GET_REQUIRE;
        RequestParams params = new RequestParams();
        params.put("activityId", id);
        params.put("state", reqType);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取申请回复列表
     */
    public void getRequireReplyList(String id, int requireType, IStringRequestCallback callback) {
        // Two-argument overload: only activityId and requireType, both sent to
        // GET_REQUIRE_REPLY_LIST.
        String url = GlobalVariablesUrl.GET_REQUIRE_REPLY_LIST;
        RequestParams params = new RequestParams();
        params.put("activityId", id);
        params.put("requireType", requireType);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }


    /**
     * 学生端获取申请回复列表
     */
    public void getRequireReplyList(String activityId, int requireType, String openClassId, IStringRequestCallback callback) {
        // Shares the endpoint with the two-argument overload but adds openClassId, a stuId from
        // Constant.getUserId() and sourceType 2, so which overload is called changes the query
        // sent.
        String url = GlobalVariablesUrl.GET_REQUIRE_REPLY_LIST;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("requireType", requireType);
        params.put("openClassId", openClassId);
        params.put("stuId", Constant.getUserId());
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得学生基本信息
     */
    public void getRequireStuInfo(String activityId, String openClassId, String stuId, IStringRequestCallback callback) {
        // The stuId argument is sent under requireId, not stuId.
        String url = GlobalVariablesUrl.GET_REQUIRE_STU_INFO;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("openClassId", openClassId);
        params.put("requireId", stuId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 学生请求自评列表
     */
    public void getStuEvaluationInfo(String courseOpenId, String openClassId, String id, IStringRequestCallback callback) {
        // Both schoolId and stuId come from the stored user info, read separately at call time;
        // the id argument becomes activityId.
        String url = GlobalVariablesUrl.GET_STU_EVALUATION;
        RequestParams params = new RequestParams();
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("activityId", id);
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取学生自评列表
     */
    public void getStuEvaluationList(String moduleId, IStringRequestCallback callback) {
        // The moduleId argument is sent under activityId.
        String url = GlobalVariablesUrl.GET_STU_SELF_EVALUATION_LIST;
        RequestParams params = new RequestParams();
        params.put("activityId", moduleId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取题目的学生列表
     */
    public void getStuList(String courseOpenId, String openClassIds, String activityId, String ClassTestId, int respondTesttype, IStringRequestCallback callback) {
        // The arguments are remapped: activityId goes out as questionId, ClassTestId as
        // hkOrExamId, respondTesttype as hkOrExamType, openClassIds as openClassId; teaId is the
        // stored user's id.
        String url = GlobalVariablesUrl.GET_STU_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassIds);
        params.put("questionId", activityId);
        params.put("hkOrExamId", ClassTestId);
        params.put("hkOrExamType", respondTesttype);
        params.put("teaId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 课堂表现
     */
    public void getStuPerformanceList(BeanZjyFaceTeachBase.BeanZjyFaceTeach activity, IStringRequestCallback callback) {
        // Activity id and course open id both come from the bean.
        String url = GlobalVariablesUrl.GET_STUPERFORMANCE;
        RequestParams params = new RequestParams();
        params.put("activityId", activity.getId());
        params.put("courseOpenId", activity.getCourseOpenId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }


    /**
     * 学生课程详情(本课程)
     */
    public void getStuScoreDetailStatistics(String courseOpenId, String openClassId, String stuId, int scoreType, IStringRequestCallback callback) {
        // The scoreType argument is sent under state.
        String url = GlobalVariablesUrl.GET_STU_SCORE_DETAIL;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("stuId", stuId);
        params.put("state", scoreType);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得学生自评
     */
    public void getStuSelfSummary(BeanStuClassActivityBase.BeanStuClassActivity activityEntity, IStringRequestCallback callback) {
        // Student-side overload taking activity, course and class ids from the student activity
        // bean, with userId and schoolId from stored user info.
        String url = GlobalVariablesUrl.GET_STU_SUMMARY;
        RequestParams params = new RequestParams();
        params.put("activityId", activityEntity.getActivityId());
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", activityEntity.getCourseOpenId());
        params.put("openClassId", activityEntity.getOpenClassId());
        params.put("userId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得学生自评
     */
    public void getStuSelfSummary(BeanZjyFaceTeachBase.BeanZjyFaceTeach activityFaceTeach, String userId, IStringRequestCallback callback) {
        // Same endpoint as the other overload, but userId comes from the caller and no openClassId
        // is sent, and the activity id is read from getId of the face-teach bean.
        String url = GlobalVariablesUrl.GET_STU_SUMMARY;
        RequestParams params = new RequestParams();
        params.put("activityId", activityFaceTeach.getId());
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", activityFaceTeach.getCourseOpenId());
        params.put("userId", userId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得学生自评
     */
    public void getStuSummary(BeanStuClassActivityBase.BeanStuClassActivity moduleEntity, IStringRequestCallback callback) {
        // Unlike getStuSelfSummary, this targets GET_STUSUMMARY and takes stuId from
        // GlobalVariables.getUserId() rather than from the stored user info object.
        String url = GlobalVariablesUrl.GET_STUSUMMARY;
        RequestParams params = new RequestParams();
        params.put("activityId", moduleEntity.getActivityId());
        params.put("courseOpenId", moduleEntity.getCourseOpenId());
        params.put("openClassId", moduleEntity.getOpenClassId());
        params.put("stuId", GlobalVariables.getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得题目列表
     */
    public void getSubjectList(String courseOpenId, int moduleId, int isCore, String coureOpenId, IStringRequestCallback callback) {
        // Parameters are remapped: moduleId goes as questionType, isCore as defficultyLevel and
        // coureOpenId as knowledgeIds; key strings are sent exactly as spelled here.
        String url = GlobalVariablesUrl.GET_SUBJECT_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("questionType", moduleId);
        params.put("defficultyLevel", isCore);
        params.put("knowledgeIds", coureOpenId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * Fetches class test data: schoolId from stored user info, the test id argument as classTestId
     * and testStateType as classState, along with course and activity ids.
     */
    public void getTest(String courseOpenId, String activityId, String activityBeanTestInfoId, int testStateType, IStringRequestCallback callback) {
        String url = GlobalVariablesUrl.GET_TEST_DATA;
        RequestParams params = new RequestParams();
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", courseOpenId);
        params.put("activityId", activityId);
        params.put("classTestId", activityBeanTestInfoId);
        params.put("classState", testStateType);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * Sends the activityId argument under classTestId and id under stuId, with schoolId read from
     * stored user info.
     */
    public void getTestDetails(String courseOpenId, String activityId, String id, IStringRequestCallback callback) {
        String url = GlobalVariablesUrl.GET_TEST_DETAILS;
        RequestParams params = new RequestParams();
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", courseOpenId);
        params.put("classTestId", activityId);
        params.put("stuId", id);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 课件列表
     */
    public void getTopicListByModuleId(String courseOpenId, String moduleId, IStringRequestCallback callback) {
        // Sends courseOpenId and moduleId to GET_TOPIC_LIST.
        String url = GlobalVariablesUrl.GET_TOPIC_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("moduleId", moduleId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /***
     * 获取未交作业的人
     */
    public void getUnpaidStudentList(String courseOpenId, String openClassId, String activityId, String homeworkTermTimeId, IStringRequestCallback iAsyncCallBack) {
        // The activityId argument is sent as homeWorkId, alongside the course, class and
        // homeworkTermTimeId values as given.
        String url = GlobalVariablesUrl.GET_UNPAID_STUDENT_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("homeWorkId", activityId);
        params.put("homeworkTermTimeId", homeworkTermTimeId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(iAsyncCallBack);
        helper.request(url, params);
    }

    /**
     * 获取投票列表
     */
    public void getVoteInfoList(BeanZjyFaceTeachBase.BeanZjyFaceTeach activity, IStringRequestCallback callback) {
        String url = GlobalVariablesUrl.GET_VOTELIST;
        // schoolId is read once into a local before building params, so it comes from the user
        // info at call time.
        String schoolId = GlobalVariables.getLocalUserInfo().getSchoolId();
        RequestParams params = new RequestParams();
        params.put("schoolId", schoolId);
        params.put("courseOpenId", activity.getCourseOpenId());
        params.put("activityId", activity.getId());
        params.put("openClassIds", activity.getOpenClassIds());
        // Unlike the other list calls, classState is taken from the activity bean itself rather
        // than from an argument.
        params.put("classState", activity.getClassState());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得错题历史
     */
    public void getWrongQuesHistory(String courseOpenId, String openClassId, String hkOrExamId, String stuId, String activityId, int hKorExamType, IStringRequestCallback callback) {
        // The hkOrExamId argument goes out as questionId and the activityId argument as
        // hkOrExamId, so callers must pass the question id second-to-last among the strings.
        String url = GlobalVariablesUrl.GET_WRONG_QUES_HISTORY;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("questionId", hkOrExamId);
        params.put("stuId", stuId);
        params.put("hkOrExamId", activityId);
        params.put("hkOrExamType", hKorExamType);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获得错题列表
     */
    public void getWrongQuesList(String courseOpenId, String openClassId, String activityId, int typeId, int id, String exId, String wrongQuestionId, int wrongCount, int wrongType, IStringRequestCallback callback) {
        // Remaps most arguments: activityId to hkIdOrExamId, typeId to hKorExamType, id to
        // questionType, exId to knowledgeIds, wrongQuestionId to orderColumn, wrongCount to isAsc
        // and wrongType to page.
        String url = GlobalVariablesUrl.GET_WRONG_QUES_LIST;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("hkIdOrExamId", activityId);
        params.put("hKorExamType", typeId);
        params.put("userId", GlobalVariables.getLocalUserInfo().getUserId());
        // Derived from the role at call time: getRole() returning 0 sends userType 2, while 1 or
        // any other value sends userType 1.
        params.put("userType", Constant.getRole() == 0 ? 2 : 1);
        params.put("questionType", id);
        params.put("knowledgeIds", exId);
        params.put("orderColumn", wrongQuestionId);
        params.put("isAsc", wrongCount);
        params.put("page", wrongType);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取头脑风暴答案
     */
    public void headerStormGetTitleContent(String stormId, IStringRequestCallback callback) {
        // The stormId comes from the caller and userId from the stored user info.
        String url = GlobalVariablesUrl.HEADER_STORM_GET_TITLE_CONTENT_STU;
        RequestParams params = new RequestParams();
        params.put("stormId", stormId);
        params.put("userId", GlobalVariables.getLocalUserInfo().getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 投票详情
     */
    public void questionnaireQuestionStatis(String activityId, String questionnaireId, String questionId, IStringRequestCallback callback) {
        // Sends activity, questionnaire and question ids to QUESTIONNAIRE_QUESTION_STATIS.
        String url = GlobalVariablesUrl.QUESTIONNAIRE_QUESTION_STATIS;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("questionnaireId", questionnaireId);
        params.put("questionId", questionId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取投票统计
     */
    public void questionnaireStatis(String activityId, String questionnaireId, IStringRequestCallback callback) {
        // Same as questionnaireQuestionStatis without questionId, targeting QUESTIONNAIRE_STATIS.
        String url = GlobalVariablesUrl.QUESTIONNAIRE_STATIS;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("questionnaireId", questionnaireId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 随机分组学生
     */
    public void randomGroupStu(String pkId, IStringRequestCallback callback) {
        // Uses the lower-case key pkId with sourceType fixed at 2.
        String url = GlobalVariablesUrl.RANDOM_ADD_GROUP_STU;
        RequestParams params = new RequestParams();
        params.put("pkId", pkId);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 打回重做
     */
    public void rejectExam(String examStuId, IStringRequestCallback callback) {
        // Sends only examStuId to REJECT_EXAM.
        String url = GlobalVariablesUrl.REJECT_EXAM;
        RequestParams params = new RequestParams();
        params.put("examStuId", examStuId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 重做作业
     */
    public void rejectHomework(String homeworkStuId, IStringRequestCallback callback) {
        // Besides homeworkStuId, teaId comes from Constant.getUserId() at call time.
        String url = GlobalVariablesUrl.REJECT_HOMEWORK;
        RequestParams params = new RequestParams();
        params.put("homeworkStuId", homeworkStuId);
        params.put("teaId", Constant.getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);

        helper.request(url, params);
    }

    /**
     * 老师回复
     */
    public void replyRequire(String data, IStringRequestCallback callback) {
        // The reply payload is one caller-built string under data.
        String url = GlobalVariablesUrl.ADD_REQUIRE_REPLY;
        RequestParams params = new RequestParams();
        params.put("data", data);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 我的课程下的班级列表
     */
    public void requestClassListSimple(String courseOpenId, IStringRequestCallback asyncCallBack) {
        // Uses RequestParams.add instead of put; in loopj, add is the form meant for keys that may
        // carry more than one value, and each key is added once here.
        String url = GlobalVariablesUrl.GET_CLASS_LIST_SIMPLE;
        RequestParams params = new RequestParams();
        params.add("userId", Constant.getUserId());
        params.add("courseOpenId", courseOpenId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(asyncCallBack);
        helper.request(url, params);
    }

    /**
     * 我的课程列表
     */
    public void requestCourseListSimple(IStringRequestCallback asyncCallBack) {
        // Only the user id from Constant is sent.
        String url = GlobalVariablesUrl.GET_COURSE_LIST_SIMPLE;
        RequestParams param = new RequestParams();
        param.put("userId", Constant.getUserId());
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(asyncCallBack);
        helper.request(url, param);
    }

    /**
     * 考试评分
     */
    public void requestExamScore(String courseOpenId, String openClassId, String examId, String examTermTimeId, String examStuId, String stuId, float score, IStringRequestCallback callback) {
        // teaId here comes from the stored user info object, whereas requestScore takes it from
        // Constant.getUserId().
        String url = GlobalVariablesUrl.MARK_STU_EXAM_SCORE;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("examId", examId);
        params.put("examTermTimeId", examTermTimeId);
        params.put("examStuId", examStuId);
        params.put("stuId", stuId);
        params.put("teaId", GlobalVariables.getLocalUserInfo().getUserId());
        params.put("sourceType", 2);
        // The score is a float passed through as given, with sourceType fixed at 2.
        params.put("getScore", score);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 考试预览
     */
    public void requestPreviewExam(String courseOpenId, String openClassId, String examId, String examStuId, String stuId, IStringRequestCallback callback) {
        // Same endpoint as the five-argument getPreviewExam, but stuId is the caller's value, so a
        // teacher can preview another student's attempt.
        String url = GlobalVariablesUrl.GET_PREVIEW_EXAM;
        RequestParams params = new RequestParams();
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("examId", examId);
        params.put("examStuId", examStuId);
        params.put("stuId", stuId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);

    }

    /**
     * 获取文件信息
     */
    public void requestQuestion(String selectedFileId, IStringRequestCallback callback) {
        // Sends the selected file id under Id to GET_FILE_INFO.
        String url = GlobalVariablesUrl.GET_FILE_INFO;
        RequestParams params = new RequestParams();
        params.put("Id", selectedFileId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 作业·评分
     */
    public void requestScore(String selectedCourseId, String classId, String homeworkId, String homeworkTermTimeId, String homeworkStuId, String stuId, float score, IStringRequestCallback callback) {
        // Homework counterpart of requestExamScore: same sourceType and getScore keys, with
        // homework ids in place of exam ids and teaId from Constant.
        String url = GlobalVariablesUrl.MARK_SCORE;
        RequestParams params = new RequestParams();
        params.put("teaId", Constant.getUserId());
        params.put("courseOpenId", selectedCourseId);
        params.put("openClassId", classId);
        params.put("homeworkId", homeworkId);
        params.put("homeworkTermTimeId", homeworkTermTimeId);
        params.put("homeworkStuId", homeworkStuId);
        params.put("stuId", stuId);
        params.put("sourceType", 2);
        params.put("getScore", score);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 重置小组分数
     */
    public void resetGroupScore(String pkId, IStringRequestCallback callback) {
        // Sends only the lower-case pkId.
        String url = GlobalVariablesUrl.RESET_GROUP_SCORE;
        RequestParams params = new RequestParams();
        params.put("pkId", pkId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取学生是否已参与问答
     */
    public void responsedIsJoin(String askId, IStringRequestCallback callback) {
        // The stored user's id is sent as stuId and the askId argument as quizId.
        String url = GlobalVariablesUrl.RESPONSED_IS_JOIN;
        RequestParams params = new RequestParams();
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        params.put("quizId", askId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存单元
     */
    public void saveCell(String activityId, String data, String classState, IStringRequestCallback callback) {
        // The data argument is sent under cellIds, with teaId from Constant and sourceType fixed
        // at 2.
        String url = GlobalVariablesUrl.SAVE_CELL;
        RequestParams param = new RequestParams();
        param.put("teaId", Constant.getUserId());
        param.put("activityId", activityId);
        param.put("cellIds", data);
        param.put("sourceType", 2);
        param.put("classState", classState);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, param);
    }

    /**
     * 保存学生评价分数
     */
    public void saveEvaluationStuScore(String activityId, String data, int scoreType, int commentScoreType, IStringRequestCallback callback) {
        // scoreType is sent as score and commentScoreType as dataType, alongside the caller-built
        // evaluationStuData string.
        String url = GlobalVariablesUrl.SAVE_EVALUATION_STU_SCORE;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("evaluationStuData", data);
        params.put("score", scoreType);
        params.put("dataType", commentScoreType);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存考试
     */
    public void saveExam(String courseId, String classId, String data, String classState, IStringRequestCallback callback) {
        // The classId argument is sent as activityId and data as examIds.
        String url = GlobalVariablesUrl.SAVE_EXAM;
        RequestParams param = new RequestParams();
        param.put("courseOpenId", courseId);
        param.put("activityId", classId);
        param.put("examIds", data);
        param.put("sourceType", 2);
        param.put("classState", classState);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, param);
    }

    /**
     * 提交小组分数
     */
    public void saveGroupScore(String pkId, String stuData, int score, IStringRequestCallback callback) {
        // The stuData argument is sent under groupId, and the int score under getScore.
        String url = GlobalVariablesUrl.SAVE_GROUP_SCORE;
        RequestParams params = new RequestParams();
        params.put("PKId", pkId);
        params.put("groupId", stuData);
        params.put("getScore", score);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存作业
     */
    public void saveHomework(String courseId, String classId, String data, String classState, IStringRequestCallback callback) {
        // Mirrors saveExam with homeworkIds in place of examIds.
        String url = GlobalVariablesUrl.SAVE_HOMEWORK;
        RequestParams param = new RequestParams();
        param.put("courseOpenId", courseId);
        param.put("activityId", classId);
        param.put("homeworkIds", data);
        param.put("sourceType", 2);
        param.put("classState", classState);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, param);
    }

    /**
     * 保存申请学生分数
     */
    public void saveRequireStuScore(String selectedId, String stuId, int score, IStringRequestCallback callback) {
        // selectedId is sent as requireId and stuId as requireStuIds, with sourceType fixed at 2.
        String url = GlobalVariablesUrl.SAVE_REQUIRE_STU_SCORE;
        RequestParams params = new RequestParams();
        params.put("requireId", selectedId);
        params.put("requireStuIds", stuId);
        params.put("score", score);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存头脑风暴
     * * @param activityId     课堂Id
     * * @param courseOpenId     公开课Id
     * * @param openClassId     班级Id
     * * @param content     内容
     * * @param brainStormingId     头脑风暴Id
     * * @param DocJson     答案
     */
    public void saveStorm(String activityId, String courseOpenId, String openClassId, String content, String brainStormingId, String DocJson, IStringRequestCallback callback) {
        // stuId is always the stored user's id, so this saves an answer for the logged-in user
        // only; DocJson is sent under a key of the same capitalized name.
        String url = GlobalVariablesUrl.SAVE_STORM;
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("courseOpenId", courseOpenId);
        params.put("openClassId", openClassId);
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        params.put("content", content);
        params.put("DocJson", DocJson);
        params.put("brainStormingId", brainStormingId);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存考试简答题评分
     */
    public void saveStuExamScore(String submitJson, float score, String commentary, String commentaryFileData, IStringRequestCallback callback) {
        // The submitJson argument is sent under paperStuQuestionId; saveStuHomeworkScore sends the
        // same five keys to a different endpoint.
        String url = GlobalVariablesUrl.SAVE_STU_EXAM_SCORE;
        RequestParams params = new RequestParams();
        params.put("paperStuQuestionId", submitJson);
        params.put("getScore", score);
        params.put("commentary", commentary);
        params.put("commentaryFileData", commentaryFileData);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存作业简答题评分
     */
    public void saveStuHomeworkScore(String submitJson, float score, String commentary, String commentaryFileData, IStringRequestCallback callback) {
        // Same keys as saveStuExamScore, sent to SAVE_STU_HOMEWORK_SCORE.
        String url = GlobalVariablesUrl.SAVE_STU_HOMEWORK_SCORE;
        RequestParams params = new RequestParams();
        params.put("paperStuQuestionId", submitJson);
        params.put("getScore", score);
        params.put("commentary", commentary);
        params.put("commentaryFileData", commentaryFileData);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 学生保存问答
     */
    public void saveStuQuestionAnswer(String responseJson, IStringRequestCallback callback) {
        // Sends the caller-built answer under data.
        String url = GlobalVariablesUrl.SAVE_STU_QUESTION_ANSWER;
        RequestParams params = new RequestParams();
        params.put("data", responseJson);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 提交问卷
     */
    public void saveStuQuestionnaire(String response, IStringRequestCallback callback) {
        // Sends the caller-built questionnaire answers under data.
        String url = GlobalVariablesUrl.SAVE_STU_QUESTIONNAIRE;
        RequestParams params = new RequestParams();
        params.put("data", response);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 保存学生表现分数
     */
    public void saveStuScore(String openClassId, String activityId, String stuId, String score, IStringRequestCallback callback) {
        // The score is sent as a string here, unlike the int or float scores of the other save
        // methods.
        String url = GlobalVariablesUrl.SAVE_FACE_TEACH_STU_SCORE;
        RequestParams params = new RequestParams();
        params.put("openClassId", openClassId);
        params.put("activityId", activityId);
        params.put("stuId", stuId);
        params.put("score", score);
        params.put("sourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 学生提交自评
     */
    public void saveStuSelfSummary(String data, IStringRequestCallback callback) {
        // Posts the self-summary string under data to SUBMIT_STU_SUMMARY.
        String url = GlobalVariablesUrl.SUBMIT_STU_SUMMARY;
        RequestParams params = new RequestParams();
        params.put("data", data);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }


    /**
     * 手势签到
     */
    public void sign(String schoolId, String courseOpenId, String openClassId, String activityId, IStringRequestCallback callback) {
        // The request carries only openClassId, the stored user's id as stuId, the activityId
        // argument as SignId and SourceType 2; the capitalized keys SignId and SourceType are sent
        // as written.
        String url = GlobalVariablesUrl.GESTURE_SIGN;
        RequestParams params = new RequestParams();
        params.put("openClassId", openClassId);
        params.put("stuId", GlobalVariables.getLocalUserInfo().getUserId());
        params.put("SignId", activityId);
        params.put("SourceType", 2);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }

    /**
     * 获取测试结果
     */
    public void testResult(String courseId, String openClassId, String schoolId, String activityId, IStringRequestCallback callback) {
        // schoolId is always filled from stored user info, the schoolId argument travels as
        // activityId and the activityId argument as classTestId, so callers must order their
        // arguments to match this mapping.
        String url = GlobalVariablesUrl.GET_TEST_MEMBER;
        RequestParams params = new RequestParams();
        params.put("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        params.put("courseOpenId", courseId);
        params.put("openClassIds", openClassId);
        params.put("activityId", schoolId);
        params.put("classTestId", activityId);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(callback);
        helper.request(url, params);
    }
}
