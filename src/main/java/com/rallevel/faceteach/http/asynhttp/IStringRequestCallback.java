package com.rallevel.faceteach.http.asynhttp;

/**
 * 网络回调
 */

public interface IStringRequestCallback {
	/**
	 * Matches HTTP 200, so implementations can compare the status passed to onSuccess against it.
	 */
	int RESPONSE_OK = 200;
	
	/**
	 * http request response with success
	 * @param statusCode 请求状态码
	 * @param msg 请求响应消息
	 */
	public void onSuccess(int statusCode, String msg);
	
	/**
	 * http request response with failure
	 * @param statusCode 请求状态
	 * @param msg 根据请求状态返回相应的错误信息
	 */
	public void onFailure(int statusCode, String msg);
}
