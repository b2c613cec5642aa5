/*
 * Callback that maps a status code and response body to a typed result.
 */
package com.rallevel.app_zjy.http.asynhttp;

/** 
 * HTTP 请求结果的回调
 */
public interface IRequestCallback<T> {

	public T onSuccess(int success, String response);
}
