/*
 * Wraps HttpHelper questionnaire requests and turns their JSON replies into beans sent through
 * listener interfaces. Each request passes HttpHelper a callback; a non-empty reply is read for
 * code and msg. Code 1 goes to the matching success method, and any other code sends msg to
 * requestFail from IBase. Listeners are stored in fields by their setters and used without null
 * checks, so a request's setter must run before the request. addQuestionnaire, getQuestionnaire
 * and delQuestion share mAddOperation; getQuesStatistics and closeQuestionnaire share
 * mStatisticsOperation.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaire;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireStatistics;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanSelection;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireManager
{

    private HttpHelper mHttpHelper;
    private Context mContext;

    /**
     * Takes HttpHelper from its getInstance method rather than creating one per manager.
     */
    public QuestionnaireManager(Context context) {
        mContext=context;
        mHttpHelper = HttpHelper.getInstance();
    }

    /**
     * Callbacks for the questionnaire list screen. requestFail from IBase covers errors from both
     * the list and the delete requests.
     */
    public interface IQuestionnaireListOperation extends IBase
    {
        void getListSuccess(List<BeanQuestionnaire> list);

        void deleteSuccess(String msg);
    }

    /**
     * Set by setQuestionnaireListListener; getQuestionnaireList and deleteQuestionnaire both
     * report here.
     */
    private IQuestionnaireListOperation mListOperation;

    /**
     * 获取问卷列表
     * @param courseOpenId
     * @param courseId
     * @param classState
     */
    public void getQuestionnaireList(String courseOpenId, String courseId, String classState) {
        // Network failures go to requestFail. An empty body is dropped and a JSONException is
        // only printed. Only code 1 counts as success; any other code sends msg to requestFail.
        mHttpHelper.getQuestionnaireList(courseOpenId, courseId, classState, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {
                mListOperation.requestFail(msg);
            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        if (code != 1) {
                            mListOperation.requestFail(msg);
                            return;
                        }
                        mListOperation.getListSuccess(
                                parseQuestionnaireList(object.optJSONArray("questionnaireList"))
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The array is turned back into text, and Gson maps each element onto BeanQuestionnaire by
     * field name. The anonymous TypeToken subclass keeps the List element type, which erasure
     * would otherwise drop.
     */
    private List<BeanQuestionnaire> parseQuestionnaireList(JSONArray array) {
        List<BeanQuestionnaire> list = new Gson().fromJson(array.toString(),
                new TypeToken<List<BeanQuestionnaire>>() {
                }.getType());
        return list;
    }

    /**
     * 删除问卷
     * @param id
     */
    public void deleteQuestionnaire(String id) {
        // On success the reply's msg goes to deleteSuccess, which the list screen shows before
        // reloading. A transport failure produces no callback here.
        mHttpHelper.delQuestionnaire(id, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        String msg = object.optString("msg");
                        // Same rule as the list request: only code 1 counts as a completed delete,
                        // and any other code sends msg to requestFail.
                        if (object.optInt("code") != 1) {
                            mListOperation.requestFail(msg);
                            return;
                        }
                        mListOperation.deleteSuccess(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setQuestionnaireListListener(IQuestionnaireListOperation operation) {
        mListOperation = operation;
    }


    public interface IAddQuestionnaireOperation extends IBase
    {
        void addQuestionnaireSuccess(String msg);

        void getQuestionnaireSuccess(ArrayList<BeanQuestionnaireSubject> list);

        void delQuestionSuccess(String msg);
    }

    /**
     * The three requests share this field, so their failures all arrive at one requestFail, with
     * only msg to tell them apart.
     */
    private IAddQuestionnaireOperation mAddOperation;

    public void setAddQuestionnaireListener(IAddQuestionnaireOperation operation) {
        mAddOperation = operation;
    }

    /**
     * 新建空白问卷
     * @param json
     */
    public void addQuestionnaire(String json) {
        // The json string is sent as the caller built it. Success returns only the server msg, not
        // an id for the new questionnaire.
        mHttpHelper.addQuestionnaire(json, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        if (code != 1) {
                            mAddOperation.requestFail(msg);
                            return;
                        }
                        mAddOperation.addQuestionnaireSuccess(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the questions of one questionnaire. The questionList value is read as a string and
     * parsed by Gson as a JSON array of BeanQuestionnaireSubject.
     */
    public void getQuestionnaire(String courseOpenId, String questionnaireId) {
        mHttpHelper.getQuestionnaireData(courseOpenId, questionnaireId, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        if (code != 1) {
                            mAddOperation.requestFail(msg);
                            return;
                        }
                        mAddOperation.getQuestionnaireSuccess(
                                parseQuestionnaireData(object.optString("questionList")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Gson builds an ArrayList for a List type, so the result can be assigned to
            // ArrayList. The TypeToken keeps the element type at run time.
            private ArrayList<BeanQuestionnaireSubject> parseQuestionnaireData(String data) {
                ArrayList<BeanQuestionnaireSubject> list = new Gson().fromJson(data,
                        new TypeToken<List<BeanQuestionnaireSubject>>() {
                        }.getType());
                return list;
            }
        });
    }

    /**
     * 删除问卷中的题
     * @param id
     */
    public void delQuestion(String id) {
        // Removes one question by its id. On success the server msg goes to delQuestionSuccess on
        // the shared add listener.
        mHttpHelper.delQuestionnaireQuestion(id, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        if (code != 1) {
                            mAddOperation.requestFail(msg);
                            return;
                        }
                        mAddOperation.delQuestionSuccess(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Result of saving one question: the id of the questionnaire it belongs to and the question's
     * own id.
     */
    public interface IAddQuestionOperation extends IBase
    {
        void addQuestionSuccess(String QuestionnaireId,String id);
    }

    private IAddQuestionOperation mAddQuestionOperation;

    public void setAddQuestionListener(IAddQuestionOperation operation) {
        mAddQuestionOperation = operation;
    }

    public void addQuestion(String json) {
        mHttpHelper.addQuestionnaireQuestion(json, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        if (code != 1) {
                            mAddQuestionOperation.requestFail(msg);
                            return;
                        }
                        // QuestionnaireId and Id are read from the top level of the reply. Their
                        // keys are capitalized, unlike the lower-case code and msg.
                        Log.e("onSuccess: ",object.optString("QuestionnaireId")+","+object.optString
                                ("Id"));
                        mAddQuestionOperation.addQuestionSuccess(object.optString("QuestionnaireId"),object.optString
                                ("Id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Per-question statistics: student counts, the question's title and type, and the count for
     * each option.
     */
    public interface IQuestionStatisOperation extends IBase
    {
        void getQuestionStatisSuccess(BeanQuestionnaireStatistics bean);
    }

    private IQuestionStatisOperation mQuestionStatisOperation;

    public void setQuestionStatisListener(IQuestionStatisOperation operation) {
        mQuestionStatisOperation = operation;
    }

    /**
     * Unlike getQuesStatistics, which maps data with Gson, this builds the bean by hand from named
     * keys under data, with the option counts taken from dataJson.
     */
    public void questionnaireQuestionStatis(String questionId, String questionnaireId, String classId) {
        mHttpHelper.questionnaireQuestionStatis(questionId, questionnaireId, classId,
                new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        String msg = object.optString("msg");
                        if (object.optInt("code") != 1) {
                            mQuestionStatisOperation.requestFail(msg);
                            return;
                        }
                        JSONObject js = object.optJSONObject("data");
                        BeanQuestionnaireStatistics bean = new BeanQuestionnaireStatistics();
                        // Each key is read with the exact spelling given, such as stuAnwerCount.
                        // optInt gives 0 for a missing numeric key.
                        bean.setOpenClassStuCount(js.optInt("openClassStuCount"));
                        bean.setStuAnwerCount(js.optInt("stuAnwerCount"));
                        bean.setUnSubmitStuCount(js.optInt("unSubmitStuCount"));
                        bean.setTitle(js.optString("title"));
                        bean.setQuestionType(js.optInt("questionType"));
                        bean.setSelectionList(parseSelection(js.optJSONArray("dataJson")));
                        mQuestionStatisOperation.getQuestionStatisSuccess(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Returns null when dataJson is absent and an empty list when it is an empty array, so
            // the bean's selection list differs between the two cases. Example: two option objects
            // become two BeanSelection entries in array order, each holding its Content, SortOrder
            // and StuChoiceCount.
            private ArrayList<BeanSelection> parseSelection(JSONArray array) throws JSONException {
                if (array == null) {
                    return null;
                }
                ArrayList<BeanSelection> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JsonObject object = new JsonObject(array.optJSONObject(i));
                    BeanSelection bean = new BeanSelection();
                    bean.setContent(object.optString("Content"));
                    bean.setSortOrder(object.optInt("SortOrder"));
                    bean.setStuChoiceCount(object.optInt("StuChoiceCount"));
                    list.add(bean);
                }
                return list;
            }
        });
    }

    /**
     * Callbacks for the questionnaire statistics screen, which loads the totals and can also
     * change the questionnaire's state.
     */
    public interface IQuesStatisticsOperation extends IBase
    {
        void getStatisticSuccess(BeanQuestionnaireStatistics bean);

        void closeQuesSuccess(String msg);
    }

    private IQuesStatisticsOperation mStatisticsOperation;

    public void setQuesStatisticsListener(IQuesStatisticsOperation operation) {
        mStatisticsOperation = operation;
    }

    /**
     * 获取问卷统计
     * @param QuestionnaireId
     * @param classId
     */
    public void getQuesStatistics(String QuestionnaireId, String classId) {
        // Here transport failures reach requestFail just as non-1 codes do.
        mHttpHelper.questionnaireStatis(QuestionnaireId, classId, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {
                mStatisticsOperation.requestFail(msg);
            }

            // The int parameter is HttpHelper's value; the server's result code is read separately
            // from the body.
            @Override
            public void onSuccess(int code, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        String msg = object.optString("msg");
                        if (object.optInt("code") != 1) {
                            mStatisticsOperation.requestFail(msg);
                            return;
                        }
                        // The whole data object is mapped by Gson onto BeanQuestionnaireStatistics
                        // by field name.
                        BeanQuestionnaireStatistics bean = new Gson().fromJson(
                                object.optString("data"), BeanQuestionnaireStatistics.class);
                        mStatisticsOperation.getStatisticSuccess(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 修改问卷状态-人工关闭
     * @param id
     * @param state
     */
    public void closeQuestionnaire(String id, int state) {
        // The state argument is sent to the server unchanged, so the caller chooses the new state.
        // On success the server msg goes to closeQuesSuccess on the statistics listener.
        mHttpHelper.changeQuestionnaireState(id, state, new IStringRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int flag, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        String msg = object.optString("msg");
                        if (object.optInt("code") != 1) {
                            mStatisticsOperation.requestFail(msg);
                            return;
                        }
                        mStatisticsOperation.closeQuesSuccess(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Delivers both student lists in one call, the unanswered list first and the answered list
     * second.
     */
    public interface IQuesStuListOperation extends IBase
    {
        void getQuesStuListSuccess(List<BeanMemberInfo> unList, List<BeanMemberInfo> submitList);
    }

    private IQuesStuListOperation mStuListOperation;

    public void setQuesStuListListener(IQuesStuListOperation operation) {
        mStuListOperation = operation;
    }

    /**
     * 获取已答、未答学生列表
     * @param questionnaireId
     * @param classId
     * @param classState
     */
    public void getQuestionnaireStuList(String questionnaireId, String classId, String
            classState) {
        mHttpHelper.getQuestionnaireStuList(questionnaireId, classId, classState, new
                IStringRequestCallback() {
            @Override
            public void onFailure(int state, String msg) {
                mStuListOperation.requestFail(msg);
            }

            @Override
            public void onSuccess(int state, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JsonObject object = new JsonObject(data);
                        String msg = object.optString("msg");
                        if (object.optInt("code") != 1) {
                            mStuListOperation.requestFail(msg);
                            return;
                        }
                        // Argument order matters: unQuestionnaireStuList fills the first parameter
                        // (unList) and questionnaireStuList fills the second (submitList).
                        mStuListOperation.getQuesStuListSuccess(
                                parseMemberList(object.optJSONArray("unQuestionnaireStuList")),
                                parseMemberList(object.optJSONArray("questionnaireStuList"))
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Maps stuName, stuNo, avatorUrl and stuId onto a new BeanMemberInfo for each entry,
            // in array order. An empty array gives an empty list.
            private List<BeanMemberInfo> parseMemberList(JSONArray array) throws JSONException {
                List<BeanMemberInfo> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JsonObject js = new JsonObject(array.optJSONObject(i));
                    BeanMemberInfo bean = new BeanMemberInfo();
                    bean.setName(js.optString("stuName"));
                    bean.setStuNo(js.optString("stuNo"));
                    bean.setAvator(js.optString("avatorUrl"));
                    bean.setId(js.optString("stuId"));
                    list.add(bean);
                }
                return list;
            }
        });
    }
}
