/*
 * Sends the app's requests for cell comments, notes, error reports, replies, discussion lists and
 * course study data through the async-http client. Every public method follows the same steps:
 * take an endpoint constant from GlobalVariablesUrl, put the caller's values into a RequestParams
 * form, create a new StringRequestHelper, attach the caller's callback to it, then start the
 * request. One shared instance comes from getInstance, and it holds no per-request state, so the
 * methods can be called in any order. Results reach the caller only through the
 * IStringRequestCallback it passes in.
 */
package com.rallevel.app_zjy.http;

import com.loopj.android.http.RequestParams;
import com.rallevel.app_zjy.http.asynhttp.IStringRequestCallback;
import com.rallevel.app_zjy.http.asynhttp.StringRequestHelper;
import com.seltavex.compentservice.constant.Constant;

public class HttpHelper {

    /**
     * The singleton is created lazily. The field is volatile so that double-checked locking in
     * getInstance gives other threads a fully built object.
     */
    private static volatile HttpHelper mHttpHelper;

    /**
     * The constructor is private, so instances can only come from getInstance.
     */
    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (mHttpHelper == null) {
            synchronized (HttpHelper.class) {
                if (mHttpHelper == null) {
                    mHttpHelper = new HttpHelper();
                }
            }
        }
        return mHttpHelper;
    }

    /**
     * 同意 / 不同意 纠错
     */
    public void acceptError(String id, int isAccept, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.ACCEPT_ERROR;
        RequestParams requestParams = new RequestParams();
        // Keys are sent exactly as written. This lower-case id sits next to IsAccept with a
        // capital I, and the other methods use Id.
        requestParams.put("id", id);
        requestParams.put("IsAccept", isAccept);
        // A new helper is made for each call, and the callback is set on it before request starts.
        // Every method below repeats this create, attach, request order.
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void addCellAskAnswer(String data, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.ADD_CELL_ASK_ANSWER;
        RequestParams requestParams = new RequestParams();
        // The whole payload goes in the single data field as a string the caller has already
        // built. This method neither checks nor reshapes it.
        requestParams.put("data", data);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void addCellComment(String data, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.ADD_CELL_COMMENT;
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", data);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void addCellError(String data, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.ADD_CELL_ERROR;
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", data);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void addCellNote(String data, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.ADD_CELL_NOTE;
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", data);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void addCellReply(String replyData, int cellReplyType, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.ADD_CELL_REPLY;
        RequestParams requestParams = new RequestParams();
        requestParams.put("replyData", replyData);
        // cellReplyType is sent as an int field beside the replyData string.
        requestParams.put("cellReplyType", cellReplyType);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void deleteComment(String id, int activeType, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.DELETE_COMMENT;
        RequestParams requestParams = new RequestParams();
        // This key uses a capital I. acceptError sends a lower-case id.
        requestParams.put("Id", id);
        requestParams.put("activeType", activeType);
        // userId is read from Constant.getUserId when the call runs, not taken from the caller.
        // The request therefore carries whichever user Constant holds at that moment.
        requestParams.put("userId", Constant.getUserId());
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void getCellBBSList(String cellId, String openClassId, String courseOpenId, int activeType, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.GET_CELL_BBS_LIST;
        RequestParams requestParams = new RequestParams();
        requestParams.put("cellId", cellId);
        requestParams.put("openClassId", openClassId);
        requestParams.put("courseOpenId", courseOpenId);
        requestParams.put("activeType", activeType);
        // As in deleteComment, the user id comes from Constant rather than from a parameter.
        requestParams.put("userId", Constant.getUserId());

        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void getCellBBSReplyList(String id, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.GET_CELL_BBS_REPLY_LIST;
        RequestParams requestParams = new RequestParams();
        // Sent under the capitalised key Id, the same key deleteComment uses.
        requestParams.put("Id", id);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    public void requestGetCourseData(String openClassId, String cellId, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.GET_COURSE_DATA;
        RequestParams requestParams = new RequestParams();
        requestParams.put("openClassId", openClassId);
        requestParams.put("cellId", cellId);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

    /**
     * 获取未学习学生列表
     */
    public void requestGetUnStudyStuList(String openClassId, String cellId, IStringRequestCallback iCallBack) {
        String url = GlobalVariablesUrl.GET_UN_STUDY_STULIST;
        RequestParams requestParams = new RequestParams();
        // It builds the same two fields as requestGetCourseData, but sends them to the
        // unstudied-student list endpoint.
        requestParams.put("openClassId", openClassId);
        requestParams.put("cellId", cellId);
        StringRequestHelper requestHelper = new StringRequestHelper();
        requestHelper.setIAsyncCallBack(iCallBack);
        requestHelper.request(url, requestParams);
    }

}
