/*
 * Uploads one file as a multipart POST and turns the client's events into UploadRequestHandler
 * messages. It overrides only finish, progress and response on the do-nothing base handler. Every
 * other event keeps the inherited empty behaviour.
 */
package com.rallevel.faceteach.http.asynhttp;

import com.seltavex.libraryframework.http.HostSetting;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.seltavex.libraryframework.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BufferedHttpEntity;

public class UploadRequestHelper extends UploadFileResponseHandlerInterface {
	private AsyncHttpClient mClient = null;
	/**
	 * Created along with the helper, so it uses the Looper of the thread that constructs the
	 * helper.
	 */
	private UploadRequestHandler mHandler = new UploadRequestHandler();
	
	public UploadRequestHelper() {
		mClient = new AsyncHttpClient();
	}
	
	public void upload(String url, File file){
		
		RequestParams rp = new RequestParams();
		try {
			// A missing file reports onFailure with status 0 and the file's path, and nothing is posted.
			rp.put("file", file);
		} catch (FileNotFoundException e) {
			mHandler.onFailure(0, file);
			return;
		}
		// The helper itself is passed as the response handler, so the overrides below receive the
		// events.
		mClient.post(BaseApplication.getInstance(), HostSetting.resolve(url), rp, this);
	}
	
	/**
	 * 取消文件上传
	 */
	public void cancelUpload(){
		// Cancels every request on this helper's client, including ones already running, which may
		// be interrupted.
		mClient.cancelAllRequests(true);
	}
	
	public void setUploadFileCallBack(IUploadRequestCallback callback){
		mHandler.setCallback(callback);
	}

	@Override
	public void sendFinishMessage() {
		if(mHandler!=null){
			mHandler.onFinish();
		}
	}

	@Override
	public void sendProgressMessage(long bytesWritten, long bytesTotal) {
		float ratio=0.00f;
		// The percent is computed in long integer arithmetic before it becomes a float. For
		// example, 150 of 400 bytes gives 15000 / 400 = 37, so 37 is reported.
		ratio=bytesWritten*100/bytesTotal;
		
		int percent=(int) (0.00f+ratio);
		
		if(mHandler!=null){
			mHandler.onProgress(percent);
		}
		
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		if(response.getEntity()!=null){
			// Buffers the body in memory so the response can still be read when the callback runs
			// later on the handler's thread.
			response.setEntity(new BufferedHttpEntity(response.getEntity()));
		}
		if(mHandler!=null){
			mHandler.getResponse(response);
		}
	
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers,
			byte[] responseBody) {
		super.sendSuccessMessage(statusCode, headers, responseBody);
	}
	
	
}
