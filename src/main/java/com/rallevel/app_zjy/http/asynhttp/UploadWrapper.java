/*
 * Starts a POST file upload through a new UploadRequestHelper on each call. It keeps only the
 * latest helper, so cancelUpload stops that helper's requests.
 */
package com.rallevel.app_zjy.http.asynhttp;

import java.io.File;

public class UploadWrapper {

	private UploadRequestHelper mHelper = null;
	
	/**
	 * 上传文件
	 * @param uploadUrl 上传地址
	 * @param filename 文件名
	 */
	public void upload(String uploadUrl,String filename, IUploadRequestCallback callback) {
		File file = new File(filename);
		mHelper = new UploadRequestHelper();
		mHelper.setUploadFileCallBack(callback);
		mHelper.upload(uploadUrl, file);
	}

	/**
	 * 取消正在上传的文件
	 */
	public void cancelUpload() {
		if (mHelper != null) {
			mHelper.cancelUpload();
		}
	}
}
