/*
 * Callback receiving each value an observer in this package gets in onNext.
 */
package com.seltavex.libraryframework.http.rx;

/**
 * 数据处理回调
 *
 */

public interface ObserverOnNext<T> {

    void onNext(T t);

  }
