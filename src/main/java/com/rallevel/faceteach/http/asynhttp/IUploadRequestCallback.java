package com.rallevel.faceteach.http.asynhttp;

import org.apache.http.HttpResponse;

/**
 * Upload listener, held weakly by UploadRequestHandler, so no call is made once the listener is
 * collected.
 */
public interface IUploadRequestCallback {
	/**
	 * 获取服务端数据
	 * @param response
	 */
	public void getResponse(HttpResponse response);
	
	/**
	 * http request response with failure
	 * @param statusCode 请求状态码
	 * @param msg 请求响应消息
	 */
	public void onFailure(int statusCode, String msg);
	
	/**
	 * 上传进度
	 * @param percent 已经上传数据的百分比
	 */
	public void onProgress(int percent);
	
	/**
	 * 上传完成
	 */
	public void onUploadFinish();
}
