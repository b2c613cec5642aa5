package com.rallevel.webcenter.utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retry handler for answer saves: unlike RetryWhenProcess it has no retry limit ("infinite"),
 * resubscribing 5 seconds after each error.
 */
public class InfiterRetryProcess implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int mInterval = 5;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        return observable.flatMap(throwable -> Observable.timer(mInterval, TimeUnit.SECONDS));
    }
}
