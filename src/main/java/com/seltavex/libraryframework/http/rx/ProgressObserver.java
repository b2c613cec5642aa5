/*
 * RxJava observer that shows a cancelable loading dialog from subscription until the stream ends,
 * passing each value to an ObserverOnNext. Dialog work is posted to a ProgressDialogHandler. When
 * the dialog closes, the handler calls back onCancelProgress, which disposes the stored
 * subscription.
 */
package com.seltavex.libraryframework.http.rx;

import android.content.Context;

import com.seltavex.libraryframework.http.ResponseThrowable;
import com.seltavex.libraryframework.mvp.BaseView;
import com.seltavex.libraryframework.mvp.PageType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 通过 rxjava 回调的方法
 *
 */
public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {

    private ObserverOnNext<T> listener;

    private Context mContext;
    // 异步操作的分发器
    private ProgressDialogHandler mProgressDialogHandler;

    private BaseView mView;

    private Disposable d;



    public ProgressObserver(Context context, BaseView mView, ObserverOnNext<T> listener) {
        this.listener = listener;
        this.mView = mView;
        this.mContext = context;
        // The no-argument Handler constructor binds to the Looper of the thread running this
        // constructor; true makes the dialog cancelable.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }



    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler turns later dismiss calls into no-ops, and this observer can no
            // longer show the dialog.
            mProgressDialogHandler = null;
            mContext = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that a user closing the dialog can dispose the request.
        this.d = d;
        showProgressDialog();
    }

    /**
     * 返回操作的结果
     */
    @Override
    public void onNext(T value) {
        if (listener != null) {
            listener.onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Unlike BaseObserver, errors other than ResponseThrowable show no message.
        if (e instanceof ResponseThrowable){
            mView.showMessage(((ResponseThrowable) e).message);
        }
        mView.setCurrentPage(PageType.normal);
        dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        mView.setCurrentPage(PageType.normal);
    }

    /**
     * 取消操作的时候调用
     */
    @Override
    public void onCancelProgress() {
        if (d != null) {
            // After disposal the stream sends no more events, so onError and onComplete do not run
            // after a user cancel.
            d.dispose();
        }
    }


}
