package com.rallevel.app_zjy.http.asynhttp;

import org.apache.http.HttpResponse;

/**
 * UploadRequestHandler calls these methods on its handler's looper thread, one message per call.
 */
public interface IUploadRequestCallback {

	/**
	 * 返回服务器的状态码及状态信息
	 * @param success
	 * @param response
	 */
	public void onFailure(int success, String response);
	
	/**
	 * 返回进度信息
	 * @param progress
	 */
	public void onProgress(int progress);
	/**
	 * 上传结束
	 */
	public void onUploadFinish();
	/**
	 * 服务器返回一个response
	 * @param response
	 */
	public void getResponse(HttpResponse response);
}
