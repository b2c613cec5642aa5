package com.seltavex.libraryframework.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Counts down once a second: time, time - 1, ... 0, then completes.
 */
public class RxCountDown {
    /**
     * Delivered on the main thread.
     */
    public static Observable<Integer> countdown(int time) {
        return countdownThread(time).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delivered on the timer's thread.
     */
    public static Observable<Integer> countdownThread(int time) {
        int start = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(start + 1)
                .map(tick -> start - tick.intValue());
    }
}
