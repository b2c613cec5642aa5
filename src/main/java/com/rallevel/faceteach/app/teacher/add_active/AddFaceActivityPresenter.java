/*
 * Builds JSON request bodies from a BeanZjyFaceTeach and posts them through FaceTeachService, then
 * reports the reply to the attached view. addFaceTeachRequire sends a requirement whose
 * RequireType follows the class state. saveActivity sends a discussion or brainstorm activity with
 * the caller's State and picks the endpoint from the activity type. Both methods reduce copies of
 * the attachments before serializing them into a DocJson string. Both treat only result code 1 as
 * success and call saveSuccess; any other code shows the server's message.
 */
package com.rallevel.faceteach.app.teacher.add_active;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AddFaceActivityPresenter extends BasePresenterImpl<AddFaceActivityContract.View>
        implements AddFaceActivityContract.Presenter {



    @Override
    public void addFaceTeachRequire(BeanZjyFaceTeach faceTeach) {
        // Nothing is built or sent unless a view is attached.
        if (mView != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Id", faceTeach.getFlexibleId());
            jsonObject.addProperty("ActivityId", faceTeach.getId());
            jsonObject.addProperty("SourceType", 2);
            jsonObject.addProperty("Content", faceTeach.getFlexibleContent());
            // Class state 1 maps to RequireType 1; every other state, such as 0 or 2, maps to
            // RequireType 2.
            if (faceTeach.getClassState() == 1) {
                jsonObject.addProperty("RequireType", 1);
            } else {
                jsonObject.addProperty("RequireType", 2);
            }
            jsonObject.addProperty("CreatorId", Constant.getUserId());
            // getDocList() must not be null; an empty list leaves DocJson out of the body entirely
            // instead of sending an empty array.
            if (faceTeach.getDocList().size() > 0) {
                List<BeanDocBase> list = copyDocList(faceTeach.getDocList());
                for (BeanDocBase bean : list) {
                    // Gson omits null fields by default, so md5, preview URL and doc type drop out
                    // of DocJson and each entry carries a size of 0.
                    bean.setMd5(null);
                    bean.setPreviewUrl(null);
                    bean.setDocSize(0L);
                    bean.setDocType(null);
                }
                jsonObject.addProperty("DocJson", new Gson().toJson(list));
            }
            RetrofitClient.getInstance().create(FaceTeachService.class).addFaceTeachRequire(jsonObject.toString())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .subscribe(new ProgressObserver<>(getLifeCycle(),getView(), result -> {
                        if (result.getCode() == 1)
                            getView().saveSuccess(result);
                        else getView().showMessage(result.getMsg());
                    }));
        }
    }
    @Override
    public void saveActivity(BeanZjyFaceTeach faceTeach,int State) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id",faceTeach.getFlexibleId());
        jsonObject.addProperty("ActivityId",faceTeach.getId());
        jsonObject.addProperty("Title",faceTeach.getFlexibleTitle());
        jsonObject.addProperty("Content",faceTeach.getFlexibleContent());
        // State is taken from the caller unchanged and sent next to the fixed SourceType 2, the
        // current user id and the school id.
        jsonObject.addProperty("State",State);
        jsonObject.addProperty("SourceType",2);
        jsonObject.addProperty("ClassState",faceTeach.getClassState());
        jsonObject.addProperty("CreatorId", Constant.getUserId());
        jsonObject.addProperty("SchoolId", GlobalVariables.getSchoolId());
        if (faceTeach.getDocList().size()>0){
            List<BeanDocBase> list = copyDocList(faceTeach.getDocList());
            for (BeanDocBase bean: list){
                bean.setMd5(null);
                bean.setPreviewUrl(null);
                bean.setDocSize(0L);
                bean.setDocType(null);
            }
            jsonObject.addProperty("DocJson",new Gson().toJson(list));
        }
        Observable<BeanBase> observable;
        // The switch compares the literal type labels: the discussion label goes to addDiscuss,
        // and the brainstorm label and any other label go to addBrainStorm.
        switch (faceTeach.getFlexibleType()) {
            case "讨论":
                observable = RetrofitClient.getInstance().create(FaceTeachService.class).addDiscuss(jsonObject.toString());
                break;
            case "头脑风暴":
                observable = RetrofitClient.getInstance().create(FaceTeachService.class).addBrainStorm(jsonObject.toString());
                break;
                default:
                    observable = RetrofitClient.getInstance().create(FaceTeachService.class).addBrainStorm(jsonObject.toString());
        }
        observable.compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(),getView(), result -> {
                    if (result.getCode() == 1)getView().saveSuccess(result);
                    else getView().showMessage(result.getMsg());
                }));
    }

    /**
     * Deep-copies the attachments through a Gson round trip into plain BeanDocBase objects, so the
     * fields cleared on the copies leave the caller's list untouched whatever subclass came in.
     */
    private static List<BeanDocBase> copyDocList(List<? extends BeanDocBase> docList) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(docList), new TypeToken<List<BeanDocBase>>() {}.getType());
    }
}
