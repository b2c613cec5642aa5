/*
 * RxJava observer that passes each value to an ObserverOnNext callback and, when the stream ends,
 * resets the view to the normal page, first showing an error message if it failed.
 */
package com.seltavex.libraryframework.http.rx;

import com.seltavex.libraryframework.http.ErrorHint;
import com.seltavex.libraryframework.http.ResponseThrowable;
import com.seltavex.libraryframework.mvp.BaseView;
import com.seltavex.libraryframework.mvp.PageType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基础 Observer 处理 ( 弹出提示框，和设置当前显示页面 )
 *
 */

public class BaseObserver<T> implements Observer<T> {

    private ObserverOnNext<T> mNext;
    private BaseView mView;

    public BaseObserver(BaseView view, ObserverOnNext<T> next) {
        mNext = next;
        mView = view;
    }


    /**
     * The Disposable is not kept, so this observer cannot cancel the stream itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        // With a null callback, values are silently dropped.
        if (mNext != null) {
            mNext.onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A ResponseThrowable already carries a user-facing message; any other error is turned
        // into one by ErrorHint.NetError.
        if (e instanceof ResponseThrowable){
            mView.showMessage(((ResponseThrowable) e).message);
        }else {
            mView.showMessage(ErrorHint.NetError(e));
        }
        mView.setCurrentPage(PageType.normal);
    }

    @Override
    public void onComplete() {
        mView.setCurrentPage(PageType.normal);
    }


  }
