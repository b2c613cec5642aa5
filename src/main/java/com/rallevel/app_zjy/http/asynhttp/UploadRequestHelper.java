package com.rallevel.app_zjy.http.asynhttp;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.seltavex.libraryframework.BaseApplication;
import com.seltavex.libraryframework.http.HostSetting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BufferedHttpEntity;

/** 
 * 对 AsyncHttpClient 再封装 便于解析
 */
public class UploadRequestHelper extends UploadFileResponseHandlerInterface {

	private AsyncHttpClient  mClient = null;
	private UploadRequestHandler mHandler =  null;
	
	public void setUploadFileCallBack(IUploadRequestCallback callback) {
		mHandler.setCallback(callback);
	}
	
	public UploadRequestHelper() {
		// The handler is created on the calling thread, so upload callbacks run on that thread's
		// looper.
		mHandler = new UploadRequestHandler();
		mClient = new AsyncHttpClient();
	}

	/**
	 * 以POST方式上传文件
	 * @param url 网络地址
	 * @param file 文件
	 */
	public void upload(String url, File file) {
		RequestParams params = new RequestParams();
		// If the file cannot be opened, onFailure reports status 0 with the file's path and
		// nothing is posted.
		try {
			//参数名 参数类型
			params.put("file", file);
		} catch (FileNotFoundException e1) {
			mHandler.onFailure(0, file);
			return;
		}
        // The helper itself is the response handler, so the overrides below receive the library's
        // events.
        mClient.post(BaseApplication.getInstance(), HostSetting.resolve(url), params, this);
	}

	/**
	 * 取消上传
	 */
	public void cancelUpload() {
		mClient.cancelAllRequests(true);
	}
	
	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		// Reads the body here, on the worker, so the callback gets it buffered.
		if (response.getEntity() != null) {
			response.setEntity(new BufferedHttpEntity(response.getEntity()));
		}
		if (mHandler != null) {
			mHandler.getResponse(response);
        }
	}
	
	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
		super.sendSuccessMessage(statusCode, headers, responseBody);
	}
	
	@Override
	public void sendProgressMessage(long bytesWritten, long bytesTotal) {
		//已写字节数占总字节数的百分比
		int percent = (int)(bytesWritten * 100L / bytesTotal + 0.0f);
		// percent is written bytes as a whole percentage. For example, 512 of 2048 bytes gives 25.
		if (mHandler != null) {
			mHandler.onProgress(percent);
		}
	}

	@Override
	public void sendFinishMessage() {
		if (mHandler != null) {
			mHandler.onFinish();
		}
	}
}
