package com.rallevel.faceteach.http.asynhttp;

/**
 * Generic success callback whose return type T is chosen by each implementer.
 */
public interface IRequestCallback<T> {
    /**
     * http request response with success
     *
     * @param statusCode  成功状态
     * @param msg 请求响应消息
     */
    T onSuccess(int statusCode, String msg);
}
