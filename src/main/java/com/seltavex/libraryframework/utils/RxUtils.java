package com.seltavex.libraryframework.utils;

import android.content.Context;

import com.seltavex.libraryframework.http.ErrorHint;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers every request goes through.
 */
public class RxUtils {
    /**
     * Ends the stream with the lifecycle of the given context, which must be a LifecycleProvider.
     */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(Context lifecycle) {
        if (lifecycle instanceof LifecycleProvider) {
            return ((LifecycleProvider) lifecycle).bindToLifecycle();
        }
        throw new IllegalArgumentException("context is not a LifecycleProvider");
    }

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /**
     * Subscribes on the io threads and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns every error into a ResponseThrowable with a message for the user.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return observable -> observable.onErrorResumeNext(
                (Throwable throwable) -> Observable.error(ErrorHint.handleException(throwable)));
    }
}
