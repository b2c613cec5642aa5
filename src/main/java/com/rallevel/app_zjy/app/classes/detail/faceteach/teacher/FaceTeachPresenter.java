/*
 * Runs the network requests behind the face-teaching screens and passes the results to the bound
 * view. Each method builds a call from ZjyHttpService through RetrofitClient, switches threads,
 * ties the call to the view's lifecycle and maps errors, then subscribes a BaseObserver. A
 * response counts as success only when its code is 1; any other code shows its message. For marked
 * dates, the presenter also turns the server's date strings into unpadded keys mapped to "1" or
 * "0".
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.HashMap;

public class FaceTeachPresenter extends BasePresenterImpl<FaceTeachContract.View> implements FaceTeachContract.Presenter{
    @Override
    public void delFaceTeach(String activeId) {
        // activeId is the item id; on success the view reloads both the calendar marks and the
        // list.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .delFaceTeach(activeId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBase>(){
                    @Override
                    public void onNext(BeanBase tBase) {
                        // Code 1 is success; any other code shows the server's message and changes
                        // nothing on screen.
                        if(tBase.getCode()==1){
                            getView().delFaceTeachSuccess(tBase);
                        }else{
                            getView().showMessage(tBase.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends 0 as the date type and null as the date, and does not use chapterId. On failure it
     * also switches the page to the error state.
     */
    public void getFaceActivityList(String courseId,String classId,String chapterId){
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getFaceTeachList(Constant.getUserId(),0,courseId,classId,null)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanZjyFaceTeachBase>(){
                    @Override
                    public void onNext(BeanZjyFaceTeachBase tBase) {
                        if(tBase.getCode()==1){
                            getView().getFaceTeachListSuccess(tBase);
                        }else{
                            getView().showMessage(tBase.getMsg());
                            mView.setCurrentPage(PageType.error);
                        }
                    }
                }));
    }

    @Override
    public void getFaceTeachDate(int dateType, String couId, String classId) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getFaceTeachDate(dateType,couId,classId,Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>(){
                    @Override
                    public void onNext(BeanBase tBase) {
                        if(tBase.getCode()==1){
                            // A new map is built on each response and replaces the adapter's
                            // marks. An empty date list yields an empty map, which is still passed
                            // on.
                            HashMap<String, String> map = new HashMap<>();
                            for (String date : tBase.getDateList()) {
                                // Each entry must split on "-" into at least three non-empty
                                // parts, or the indexing here or the toCharArray()[0] checks below
                                // throw.
                                String y = date.split("-")[0];
                                String m = date.split("-")[1];
                                String d = date.split("-")[2];
                                //判断月份第一个字符是否为0，如果是则去掉0，例如08替换为8
                                if (m.toCharArray()[0] == '0') {
                                    // Runs only when the month starts with '0', so "08" becomes
                                    // "8", while "10" and "12" are left alone.
                                    m = m.replaceAll("0", "");
                                }
                                //判断日期第一个字符是否为0，如果是都替换为空，例如2016-08-03，替换为2016-8-3
                                if (d.toCharArray()[0] == '0') {
                                    d = d.replaceAll("0", "");
                                }
                                //最后将这个组装为新的日期格式2016-8-3
                                String newDate = y + "-" + m + "-" + d;
                                // The value is "1" when DateTimeFormatUtil.comparisonTime returns
                                // true for the date, otherwise "0". Repeated dates overwrite each
                                // other, and the last one wins.
                                if(DateTimeFormatUtil.comparisonTime(newDate,"yyyy-MM-dd")){
                                    map.put(newDate,"1");
                                }else{
                                    map.put(newDate,"0");
                                }
                            }
                            // Called only on success, so a failed response leaves mNeedMask set
                            // and the list is not requested.
                            getView().getFaceTeachDateSuccess(map);
                        }else{
                            getView().showMessage(tBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getFaceTeachList(int dateTye, String date, String courseId, String classId) {
        // The date comes from the fragment in unpadded year-month-day form; dateTye is passed
        // through unchanged.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getFaceTeachList(Constant.getUserId(),dateTye,courseId,classId,date)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanZjyFaceTeachBase>(){
                    @Override
                    public void onNext(BeanZjyFaceTeachBase tBase) {
                        if(tBase.getCode()==1){
                            getView().getFaceTeachListSuccess(tBase);
                        }else{
                            getView().showMessage(tBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getStuFaceTeachList(String courseId, String classId, String chapterId) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getStuFaceTeachList(Constant.getUserId(),courseId,classId,chapterId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanStuFaceTeachBase>(){
                    @Override
                    public void onNext(BeanStuFaceTeachBase tBase) {
                        if(tBase.getCode()==1){
                            // Goes to the BeanStuFaceTeachBase overload of the callback, picked by
                            // argument type.
                            getView().getFaceTeachListSuccess(tBase);
                        }else{
                            getView().showMessage(tBase.getMsg());
                        }
                    }
                }));
    }
}
