package com.seltavex.libraryframework.http.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 重试次数和时间间隔处理类 （ 默认5秒后重新回调 ）
 *
 */

public class RetryWhenProcess implements Function<Observable<? extends Throwable>, Observable<?>> {

    /**
     * The interval is in seconds.
     */
    private int mInterval = 5;

    public RetryWhenProcess() {
    }

    public RetryWhenProcess(int interval) {
        mInterval = interval;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        // Each error pairs with the next of 1..10 and waits mInterval seconds before
        // resubscribing. The default is 5 s, so at most 50 s in total. After ten retries, range
        // completes and the source completes without error.
        return observable
                .zipWith(Observable.range(1, 10), (throwable, integer) -> integer)
                .flatMap(integer -> Observable.timer(mInterval, TimeUnit.SECONDS));
    }
}
