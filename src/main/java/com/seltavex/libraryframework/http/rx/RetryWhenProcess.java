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
        // Each of the first ten errors waits mInterval seconds before resubscribing.
        // The default is 5 s, so at most 50 s in total. The eleventh error is passed
        // on to the subscriber.
        return observable
                .zipWith(Observable.range(1, 11), (throwable, integer) -> integer > 10
                        ? Observable.<Long>error(throwable)
                        : Observable.timer(mInterval, TimeUnit.SECONDS))
                .flatMap(timer -> timer);
    }
}
