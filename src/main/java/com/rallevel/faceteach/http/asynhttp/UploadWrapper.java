/*
 * Uploads the file at a path by creating a fresh UploadRequestHelper for each upload; cancelUpload
 * reaches only the most recent one.
 */
package com.rallevel.faceteach.http.asynhttp;

import java.io.File;

public class UploadWrapper {
	private UploadRequestHelper mHelper=null;
	
	public void cancelUpload(){
		if(mHelper!=null){
			mHelper.cancelUpload();
		}
	}
	
	public void upload(String url,String path,IUploadRequestCallback callback){
		File file=new File(path);
		mHelper=new UploadRequestHelper();
		mHelper.setUploadFileCallBack(callback);
		mHelper.upload(url, file);
	}
}
