/*
 * Sends the topic-detail screen's network requests (adding and removing a praise, saving and
 * deleting a reply, and loading a page of a topic) and reports each result back to the attached
 * view. Each method builds its IcveService call with the user id from Constant as the first
 * argument. It then applies the same three RxUtils transformers and subscribes a BaseObserver
 * built from the view. In onNext, a response code of 1 counts as success and any other code sends
 * the response's msg to showMessage. The presenter keeps no fields of its own; getView() and
 * getLifeCycle() come from BasePresenterImpl.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.discuss.topicinfo;

import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcvePraiseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcveTopicInfoBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.BaseView;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcveTopicInfoPresenter extends BasePresenterImpl<IcveTopicInfoContract.View>
        implements IcveTopicInfoContract.Presenter {
    @Override
    public void deletePraise(String praiseId) {
        // A new IcveService proxy is created from the shared RetrofitClient on every call; none is
        // cached in this presenter.
        RetrofitClient.getInstance().create(IcveService.class)
                .deletePraise(Constant.getUserId(), praiseId)
                .compose(RxUtils.<BeanIcvePraiseBase>schedulersTransformer())
                .compose(RxUtils.<BeanIcvePraiseBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanIcvePraiseBase>(getView(), new ObserverOnNext<BeanIcvePraiseBase>() {
                    @Override
                    public void onNext(BeanIcvePraiseBase beanBase) {
                        // Only code 1 reaches deletePraiseSuccess; any other code, including 0,
                        // shows the server's msg instead and no success callback is made.
                        if (beanBase.getCode() == 1) {
                            getView().deletePraiseSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));

    }

    @Override
    public void deleteReply(String replyId) {
        RetrofitClient.getInstance().create(IcveService.class)
                .deleteReply(Constant.getUserId(), replyId)
                .compose(RxUtils.<BeanBase>schedulersTransformer())
                .compose(RxUtils.<BeanBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // A deleted reply is reported with the plain BeanBase, because this call's
                        // response type is the shared base bean and not the praise bean.
                        if (beanBase.getCode() == 1) {
                            getView().deleteReplySuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void praise(String topicId) {
        // Praises by topic id, whereas deletePraise identifies its target by praise id.
        RetrofitClient.getInstance().create(IcveService.class)
                .praise(Constant.getUserId(), topicId)
                .compose(RxUtils.<BeanIcvePraiseBase>schedulersTransformer())
                .compose(RxUtils.<BeanIcvePraiseBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanIcvePraiseBase>(getView(), new ObserverOnNext<BeanIcvePraiseBase>() {
                    @Override
                    public void onNext(BeanIcvePraiseBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().praiseSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));

    }

    @Override
    public void saveReply(String topicId, String content, int replyLevel, String pid) {
        // The service takes content before topicId, the reverse of this method's parameter order.
        // replyLevel and pid are passed through unchanged, so the caller decides their values.
        RetrofitClient.getInstance().create(IcveService.class)
                .saveReply(Constant.getUserId(), content, topicId, replyLevel, pid)
                .compose(RxUtils.<BeanBase>schedulersTransformer())
                .compose(RxUtils.<BeanBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().saveReplySuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void topicInfo(String topicId, int page) {
        RetrofitClient.getInstance().create(IcveService.class)
                .topicInfo(Constant.getUserId(), topicId, page)
                .compose(RxUtils.<BeanIcveTopicInfoBase>schedulersTransformer())
                .compose(RxUtils.<BeanIcveTopicInfoBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanIcveTopicInfoBase>(getView(), new ObserverOnNext<BeanIcveTopicInfoBase>() {
                    @Override
                    public void onNext(BeanIcveTopicInfoBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().topicInfoSuccess(beanBase);
                            // Runs after topicInfoSuccess, so the view first receives the topic
                            // and then switches to the no-data page when the reply list is null or
                            // empty. This happens for any page number, so an empty later page also
                            // sets noData.
                            if (beanBase.getReply() == null || beanBase.getReply().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

}
