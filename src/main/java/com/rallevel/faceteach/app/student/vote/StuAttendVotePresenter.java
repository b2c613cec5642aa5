/*
 * Loads a vote through the Retrofit FaceTeachService but saves the student's picks with a separate
 * string-request helper. getVoteData runs the usual lifecycle, exception and scheduler chain and
 * hands code-1 replies to the view. saveStudentVoteData form-posts the vote id, the user id and
 * the stored selection to SAVE_VOTEDATA, then parses the reply text with Gson itself. mSelected is
 * the only state, and setSelected fills it before each save.
 */
package com.rallevel.faceteach.app.student.vote;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.rallevel.faceteach.bean.BeanStuVoteData;
import com.rallevel.faceteach.http.FaceTeachService;
import com.rallevel.faceteach.http.GlobalVariablesUrl;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.rallevel.faceteach.http.asynhttp.StringRequestHelper;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 * Loads a vote for the student and sends the options the student picked.
 */
public class StuAttendVotePresenter extends BasePresenterImpl<StuAttendVoteContract.IView>
        implements StuAttendVoteContract.IPresenter {
    /**
     * Empty until setSelected runs; a save before that sends an empty answer.
     */
    private String mSelected = "";

    @Override
    public void getVoteData(String voteId) {
        // Code 1 goes to getVoteDataSuccess; any other code shows the server's msg.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getVoteData(voteId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanStuVoteData>() {
                    @Override
                    public void onNext(BeanStuVoteData data) {
                        if (data.getCode() == 1) {
                            getView().getVoteDataSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * The picked options (their sort orders joined with ",") that saveStudentVoteData sends.
     */
    public void setSelected(String selected) {
        mSelected = selected;
    }

    @Override
    public void saveStudentVoteData(String voteId) {
        // The answer parameter holds the comma-joined sort orders, for example "1,3".
        RequestParams params = new RequestParams();
        params.put("voteId", voteId);
        params.put("stuId", GlobalVariables.getUserId());
        params.put("answer", mSelected);
        StringRequestHelper helper = new StringRequestHelper();
        helper.setIAsyncCallBack(new IStringRequestCallback() {
            @Override
            public void onSuccess(int statusCode, String msg) {
                // The reply text is parsed before the view check; a null result falls through to
                // the fixed "投票失败" message.
                BeanBase base = new Gson().fromJson(msg, BeanBase.class);
                // This callback does not pass through the lifecycle binding that getVoteData uses,
                // so the view may already be gone; in that case the reply is dropped.
                if (getView() == null) {
                    return;
                }
                if (base != null && base.getCode() == 1) {
                    getView().saveStudentVoteDataSuccess(base);
                } else {
                    getView().showMessage(base == null ? "投票失败" : base.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // Every transport failure shows the same fixed network-error text; statusCode and
                // msg are not shown.
                if (getView() != null) {
                    getView().showMessage("网络错误");
                }
            }
        });
        helper.request(GlobalVariablesUrl.SAVE_VOTEDATA, params);
    }
}
