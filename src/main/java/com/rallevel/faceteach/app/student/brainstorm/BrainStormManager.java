/*
 * Fetches a brainstorm activity's data over HTTP and turns the JSON reply into a
 * HeaderStormBean_Stu for the view. getTitleAndContent sends the request through the shared
 * HttpHelper. On success it checks the code, then runs three private parsers: one for every
 * student's reply list, one for the activity info, and one for the student's own entry. It then
 * passes the filled bean to the IHeaderStorm callback. A request failure, an empty body, a code
 * other than 1 and a JSONException all end without any call to the view.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BrainStormManager {

    /**
     * Receives the parsed result; this class only calls getTitleContentSuccess on it.
     */
    private IHeaderStorm mView;
    private HttpHelper mHelper;

    public BrainStormManager(IHeaderStorm view) {
        mHelper = HttpHelper.getInstance();
        mView = view;
    }

    /**
     * 获取头脑风暴标题和内容
     */
    public void getTitleAndContent(String activityId) {
        // The result arrives through the callback. onFailure does nothing, so on a failed request
        // the view gets no call at all.
        mHelper.headerStormGetTitleContent(activityId, new IStringRequestCallback() {
            @Override
            public void onFailure(int requestCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int requestCode, String response) {

                // An empty body returns before any parsing.
                if (StringUtils.isEmpty(response))
                    return;
                JsonObject json = null;
                try {
                    json = new JsonObject(response);
                    int code = json.optInt("code");
                    // Only code 1 counts as success. A missing code is read by optInt as 0, so it
                    // is dropped like any other value.
                    if (1 != code) {
                        return;
                    }
                    // The bean's constructor pre-fills an empty info object, an empty entry and an
                    // empty list. A section missing from the JSON therefore keeps its empty
                    // default.
                    HeaderStormBean_Stu headerStormBean = new HeaderStormBean_Stu();
                    // isNull is true for both a missing key and a JSON null, so in either case the
                    // empty list stays.
                    if (!json.isNull("brainStormStuList")) {
                        headerStormBean.setBrainStormStuList(praseStuList(json.optJSONArray("brainStormStuList")));
                    }
                    // The check keeps a null object out of the parser.
                    if(json.optJsonObject("stormInfo") != null){
                        headerStormBean.setStromInfo(praseStromInfo(json.optJsonObject("stormInfo")));
                    }
                    if(json.optJsonObject("brainStormStu") != null) {
                        headerStormBean.setBrainStormStu(praseBrainInfo(json.optJsonObject("brainStormStu")));
                    }else {
                        // Unlike the other two sections, a missing own entry is stored as null, so
                        // callers of getBrainStormStu must handle null.
                        headerStormBean.setBrainStormStu(null);
                    }
                    // A JSONException thrown in any parser skips this call.
                    mView.getTitleContentSuccess(headerStormBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析StormInfo
     *
     * @param json
     * @throws JSONException
     */
    private StromInfoBean praseStromInfo(JsonObject json) throws JSONException {

        // Copies each field by its capitalized key. optString and optInt return defaults for
        // absent keys instead of throwing.
        StromInfoBean stromInfoBean = new StromInfoBean();
        stromInfoBean.setId(json.optString("Id"));
        stromInfoBean.setCourseOpenId(json.optString("CourseOpenId"));
        stromInfoBean.setOpenClassId(json.optString("OpenClassId"));
        stromInfoBean.setActivityId(json.optString("ActivityId"));
        stromInfoBean.setTitle(json.optString("Title"));
        stromInfoBean.setContent(json.optString("Content"));
        stromInfoBean.setCreatorId(json.optString("CreatorId"));
        stromInfoBean.setCreatorName(json.optString("CreatorName"));
        stromInfoBean.setRemark(json.optString("Remark"));
        stromInfoBean.setDateCreated(json.optString("DateCreated"));
        stromInfoBean.setSourceType(json.optInt("SourceType"));
        stromInfoBean.setTableName(json.optString("TableName"));
        // Images are parsed only when DocJson is a non-empty array; otherwise docList stays null.
        // Example: "DocJson":[] leaves docList null, so the result screen's image loop throws
        // inside its try.
        if (json.optJSONArray("DocJson") != null && !json.optJSONArray("DocJson").toString().equals("[]")) {
            stromInfoBean.setDocList(new Gson().fromJson(json.optString("DocJson"), new TypeToken<ArrayList<FaceTeachImage>>() {
            }.getType()));
        }
        return stromInfoBean;
    }

    /**
     * 解析BrainStormStu
     *
     * @param json
     * @throws JSONException
     */
    private StormBean_Stu praseBrainInfo(JsonObject json) throws JSONException {
        // Uses the same key mapping as praseStromInfo, but hands DocJson to Gson without the
        // non-empty check.
        StormBean_Stu stormBean_stu = new StormBean_Stu();
        stormBean_stu.setId(json.optString("Id"));
        stormBean_stu.setCourseOpenId(json.optString("CourseOpenId"));
        stormBean_stu.setOpenClassId(json.optString("OpenClassId"));
        stormBean_stu.setActivityId(json.optString("ActivityId"));
        stormBean_stu.setTitle(json.optString("Title"));
        stormBean_stu.setContent(json.optString("Content"));
        stormBean_stu.setCreatorId(json.optString("CreatorId"));
        stormBean_stu.setCreatorName(json.optString("CreatorName"));
        stormBean_stu.setRemark(json.optString("Remark"));
        stormBean_stu.setDateCreated(json.optString("DateCreated"));
        stormBean_stu.setSourceType(json.optInt("SourceType"));
        stormBean_stu.setTableName(json.optString("TableName"));
        stormBean_stu.setDocList(new Gson().fromJson(json.optString("DocJson"), new TypeToken<ArrayList<FaceTeachImage>>() {
        }.getType()));
        return stormBean_stu;
    }

    /**
     * 解析学生头脑风暴列表
     *
     * @param array
     * @throws JSONException
     */
    private List<BrainStormStuList> praseStuList(JSONArray array) throws JSONException {
        // Builds one reply per element, in array order. getJSONObject throws for an element that
        // is not an object, and that aborts parsing of the whole response.
        List<BrainStormStuList> brainStormStuLists = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JsonObject json = new JsonObject(array.getJSONObject(i));
            BrainStormStuList stuListStu = new BrainStormStuList();
            stuListStu.setId(json.optString("Id"));
            stuListStu.setDateCreated(json.optString("DateCreated"));
            stuListStu.setActivityId(json.optString("ActivityId"));
            stuListStu.setOpenClassId(json.optString("OpenClassId"));
            stuListStu.setCourseOpenId(json.optString("CourseOpenId"));
            stuListStu.setBrainStormingId(json.optString("BrainStormingId"));
            // The StuId and StuName keys go into the creator fields, which the card and the detail
            // screen show as the reply's author.
            stuListStu.setCreatorId(json.optString("StuId"));
            stuListStu.setCreatorName(json.optString("StuName"));
            stuListStu.setContent(json.optString("Content"));
            stuListStu.setPraiseCount(json.optInt("PraiseCount"));
            stuListStu.setPerformanceScore(json.optInt("PerformanceScore"));
            stuListStu.setComment(json.optString("Comment"));
            // The key HomeDataSource, not DataSource, feeds this field.
            stuListStu.setDataSource(json.optInt("HomeDataSource"));
            stuListStu.setTableName(json.optString("TableName"));
            stuListStu.setIsScore(json.optInt("IsScore"));
            stuListStu.setAvatorUrl(json.optString("AvatorUrl"));
            // Each element's DocJson is passed to Gson as it is, with no emptiness check.
            stuListStu.setDocList(new Gson().fromJson(json.optString("DocJson"), new TypeToken<ArrayList<FaceTeachImage>>() {
            }.getType()));
            brainStormStuLists.add(stuListStu);
        }
        return brainStormStuLists;
    }

    /**
     * Contract between this manager and its screen. err is declared here, but this class never
     * calls it.
     */
    public interface IHeaderStorm {
        void getTitleContentSuccess(HeaderStormBean_Stu headerStormBean);
        void err(String errorMsg);
    }
}
