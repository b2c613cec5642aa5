/*
 * Runs the vote list and delete requests for the vote screen. Both methods build a
 * FaceTeachService call through the shared Retrofit client. They apply the scheduler, lifecycle
 * and exception transformers in that order and subscribe with a BaseObserver that wraps the
 * current view. A response code of 1 counts as success. Any other code sends the server's message
 * to showMessage.
 */
package com.rallevel.faceteach.app.teacher.vote;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteListPresenter extends BasePresenterImpl<VoteListContract.IView> implements VoteListContract.IPresenter {
    @Override
    public void getVoteList(String openClassId, String courseId, String openClassIds, int classState) {
        // The service takes its arguments as open class id, course id, school id, class state and
        // open class ids, a different order from this method's parameters. The school id comes
        // from Constant rather than from the caller.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getFaceTeachVoteList(openClassId, courseId, Constant.getSchoolId(), classState, openClassIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<JsonObject>() {
                    @Override
                    public void onNext(JsonObject object) {
                        if (object.get("code").getAsInt() == 1) {
                            // "dataList" is read as a JSON array and parsed by Gson into a
                            // VoteInfo list through a TypeToken, which keeps the element type that
                            // a plain class literal would lose.
                            List<BeanVoteInfo.VoteInfo> mAiModelInfo = new Gson().fromJson(object.get("dataList").getAsJsonArray(),
                                    new TypeToken<ArrayList<BeanVoteInfo.VoteInfo>>() {
                                    }.getType());
                            getView().getVoteListSuccess(mAiModelInfo);
                        } else {
                            // A non-success response carries its text in "msg", which is shown as
                            // a toast. The list is left as it was.
                            String msg = object.get("msg").getAsString();
                            getView().showMessage(msg);
                        }
                    }
                }));
    }

    @Override
    public void deleteVote(String openClassId, String courseId, String voteId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .deleteVote(openClassId, courseId, voteId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // The view reloads the list after this, so the deleted vote disappears
                            // only once the server's list no longer contains it.
                            getView().deleteVoteSuccess();
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
