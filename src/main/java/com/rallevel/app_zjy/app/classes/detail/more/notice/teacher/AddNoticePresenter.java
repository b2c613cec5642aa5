/*
 * Builds the JSON body for a new class announcement from the signed-in user id, class id, title,
 * content and any attachments. It sends the body through the ZjyHttpService Retrofit call and
 * reports the reply to the view. Nothing is sent while no view is attached.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice.teacher;

import com.google.gson.Gson;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNoticePresenter extends BasePresenterImpl<AddNoticeContract.View> implements
        AddNoticeContract.Presenter {
    @Override
    public void addClassAnnouncement(String openClassId, String title, String content,
                                     List<BeanDocBase> docPath) {
        if (null != mView) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("UserId", Constant.getUserId());
                obj.put("OpenClassId", openClassId);
                obj.put("Title", title);
                obj.put("Content", content);
                obj.put("SourceType", 2);
                // DocJson is added only when attachments exist; with an empty list, the request
                // carries no attachment field.
                if (docPath.size() > 0) {
                    // The copy is shallow, so clearing md5, preview url, size and type changes the
                    // same document objects that the fragment's adapter still holds.
                    List<BeanDocBase> beanDocBases = new ArrayList<>(docPath);
                    for (BeanDocBase beanDocBase : beanDocBases) {
                        beanDocBase.setMd5(null);
                        beanDocBase.setPreviewUrl(null);
                        beanDocBase.setDocSize(0L);
                        beanDocBase.setDocType(null);
                    }
                    obj.put("DocJson", new Gson().toJson(beanDocBases));
                }
            } catch (JSONException e) {
                // A JSONException is only printed; the request is still sent with whatever fields
                // were put before it.
                e.printStackTrace();
            }
            // The call passes through RxUtils' scheduler, lifecycle and exception transformers, in
            // that order, before BaseObserver hands the reply to onNext.
            RetrofitClient.getInstance().create(ZjyHttpService.class)
                    .addClassAnnouncement(obj.toString())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase beanBase) {
                            // A code of 1 counts as success; any other code shows the server's
                            // message and leaves the screen open.
                            if (beanBase.getCode() == 1) {
                                getView().addClassAnnouncementSuccess(beanBase);
                            }else{
                                getView().showMessage(beanBase.getMsg());
                            }
                        }
                    }));
        }
    }
}
