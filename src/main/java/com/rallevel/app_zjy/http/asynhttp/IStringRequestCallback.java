/*
 * Receives a request's status code and body text, split into success and failure.
 */
package com.rallevel.app_zjy.http.asynhttp;

/** 
 * 异步请求返回的内容
 */
public interface IStringRequestCallback {
	public final static int RESPONSE_OK = 200;
	public void onSuccess(int success, String response);
	public void onFailure(int success, String response);
}
