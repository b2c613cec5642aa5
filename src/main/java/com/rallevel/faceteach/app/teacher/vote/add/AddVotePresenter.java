/*
 * Sends a teacher's new or edited vote to the server and loads an existing vote back for display.
 * addFaceTeachVote builds a JSON request from the VoteInfo, the school id and the logged-in user's
 * id and name, and posts it through FaceTeachService. getVoteInfo fetches one vote by its ids.
 * Both requests go through the shared lifecycle, scheduler and exception transformers, and both
 * report results back through getView().
 */
package com.rallevel.faceteach.app.teacher.vote.add;

import com.google.gson.Gson;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.http.FaceTeachService;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import org.json.JSONException;

public class AddVotePresenter extends BasePresenterImpl<AddVoteContract.IView> implements AddVoteContract.IPresenter {

    @Override
    public void addFaceTeachVote(BeanVoteInfo.VoteInfo voteInfo, int iClassState) {
        // A JSONException thrown by any put is only printed. The request is still sent, carrying
        // the keys put before the failure.
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.put("Id", voteInfo.getId());
            jsonObject.put("CourseOpenId", voteInfo.getCourseOpenId());
            jsonObject.put("SchoolId", Constant.getSchoolId());
            jsonObject.put("ActivityId", voteInfo.getActivityId());
            jsonObject.put("CreatorId", GlobalVariables.getLocalUserInfo().getUserId());
            jsonObject.put("CreatorName", GlobalVariables.getLocalUserInfo().getUserName());
            jsonObject.put("Title", voteInfo.getTitle());
            jsonObject.put("ClassState", iClassState);
            jsonObject.put("VoteContent", voteInfo.getVoteContent());
            // The image list is turned into a JSON string by Gson, so the server receives it as a
            // string value inside the outer JSON object.
            jsonObject.put("DocJson", new Gson().toJson(voteInfo.getDocJson()));
            jsonObject.put("State", voteInfo.getState());
            // Local vote types 3 and 4 are both sent as server VoteType 3, with SelectType 1 or 2
            // telling them apart. For example, a local type 4 becomes VoteType 3 with SelectType
            // 2. Every other type is passed through unchanged with SelectType 0.
            switch (voteInfo.getVoteType()){
                case 3:
                    jsonObject.put("VoteType", 3);
                    jsonObject.put("SelectType", 1);
                    break;
                case 4:
                    jsonObject.put("VoteType", 3);
                    jsonObject.put("SelectType", 2);
                    break;
                default:
                    jsonObject.put("VoteType",voteInfo.getVoteType());
                    jsonObject.put("SelectType", 0);
                    break;
            }
            // Every request built here carries SourceType 2.
            jsonObject.put("SourceType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body and the vote's DataJson string are passed as separate arguments. The
        // ProgressObserver receives both the lifecycle and the view.
        RetrofitClient.getInstance().create(FaceTeachService.class).addFaceTeachVote(jsonObject.toString(), voteInfo.getDataJson())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), result -> {
                    // Code 1 marks success. The new vote's id and state are then read from the
                    // nested voteInfo object, and the view is told whether the state equals 2.
                    if (result.get("code").getAsInt() == 1) {
                        String voteId = result.getAsJsonObject("voteInfo").get("voteId").getAsString();
                        int state = result.getAsJsonObject("voteInfo").get("state").getAsInt();
                        getView().addVoteSuccess(voteId, state == 2);
                    }

                    // The server message is shown on both success and failure. On success it is
                    // shown after addVoteSuccess.
                    getView().showMessage(result.get("msg").getAsString());
                }));
    }

    @Override
    public void getVoteInfo(String voteId, String courseOpenId, String activityId, String operateUserId) {
        // Here the lifecycle binding is applied last, after the scheduler and exception
        // transformers. In addFaceTeachVote it is applied first.
        RetrofitClient.getInstance().create(FaceTeachService.class).getVoteData(voteId, courseOpenId, activityId,operateUserId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanVoteInfo>() {
                    @Override
                    public void onNext(BeanVoteInfo beanVoteInfo) {
                        // On code 1 only the VoteInfo reaches the view. Any other code shows only
                        // the server message.
                        if(beanVoteInfo.getCode()==1){
                            getView().getVoteInfoSuccess(beanVoteInfo.getVoteInfo());
                        }else{
                            getView().showMessage(beanVoteInfo.getMsg());
                        }
                    }
                }));
    }


}
