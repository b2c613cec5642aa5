/*
 * Moves upload events from the network thread onto this handler's looper and forwards them to an
 * IUploadRequestCallback. Each public method posts a message tagged with one of the four codes.
 * handleMessage unpacks the payload and calls the matching callback method. The callback is held
 * weakly, so events are dropped once it has been collected, or if setCallback was never called.
 */
package com.rallevel.app_zjy.http.asynhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.lang.ref.WeakReference;

import org.apache.http.HttpResponse;

public class UploadRequestHandler extends Handler {

	public final static int MSG_HTTP_REPONSE = 200;
	public final static int MSG_HTTP_FAILURE = 201;
	public final static int MSG_HTTP_PROGRESS = 202;
	public final static int MSG_HTTP_FINISH = 203;
	
	
	/**
	 * WeakReference 弱引用 回调对象没有其他强引用时可被回收
	 */
	private WeakReference<IUploadRequestCallback> mCallBack = null;
	
	/**
	 * Only the first slot of the two-element array is filled, and handleMessage reads just
	 * param[0] for this code.
	 */
	public void getResponse(HttpResponse response) {
		Object[] params=new Object[2];
		params[0]=response;
		sendmsg(MSG_HTTP_REPONSE, params);
	}
	
	/**
	 * 直接发送消息 不需要封装
	 * @param what
	 * @param params
	 */
	private void sendmsg(int what,Object[] params) {
        Message msg = this.obtainMessage();
        msg.what = what;
        msg.obj = params;
        this.sendMessage(msg);
	}
	
	@Override
	public void handleMessage(Message msg) {
		int success = 1000;
		int progress = 0;
		String response = "";
		switch (msg.what) {
		
		case MSG_HTTP_REPONSE:
			if (mCallBack != null && mCallBack.get() != null) {
				Object[] param= (Object[]) msg.obj;
				mCallBack.get().getResponse((HttpResponse) param[0]);
			}
			break;
			
		case MSG_HTTP_FAILURE:
			if (mCallBack != null && mCallBack.get() != null) {
				Object[] param= (Object[]) msg.obj;
				success = (Integer) param[0];
				response = (String) param[1];
				mCallBack.get().onFailure(success, response);
			}
			break;
		case MSG_HTTP_PROGRESS:
			if (mCallBack != null && mCallBack.get() != null) {
				Object[] param= (Object[]) msg.obj;
				progress = (Integer) param[0];
				mCallBack.get().onProgress(progress);
			}
			break;
		case MSG_HTTP_FINISH:
			if (mCallBack != null && mCallBack.get() != null) {
				mCallBack.get().onUploadFinish();
			}
			break;
		}
	}
	
	/**
	 * 上传失败的回调接口
	 * @param success
	 * @param file
	 */
	public void onFailure(int success, File file) {
		// Sends the file's path as the failure text, or null when no file is given.
		sendmsg(MSG_HTTP_FAILURE, new Object[]{success, file != null ? file.getPath() : null});
	}

	/**
	 * 上传失败的回调接口
	 * @param success
	 * @param response
	 */
	public void onFailure(int success, String response) {
		sendmsg(MSG_HTTP_FAILURE, new Object[]{success, response});
	}
	
	/**
	 * 更新进度信息
	 * @param progress
	 */
	public void onProgress(int progress) {
		sendmsg(MSG_HTTP_PROGRESS, new Object[]{progress});
	}
	
	/**
	 * 上传结束的回调
	 */
	public void onFinish() {
		// Finish carries no payload, and handleMessage never reads msg.obj for this code.
		sendmsg(MSG_HTTP_FINISH, null);
	}
	
	public void setCallback(IUploadRequestCallback callBack) {
		mCallBack = new WeakReference<IUploadRequestCallback>(callBack);
	}
	
	/**
	 * Binds to the looper of the creating thread, which must already have one or the Handler
	 * constructor throws.
	 */
	public UploadRequestHandler() {
	}
	
	public UploadRequestHandler(Looper looper) {
		super(looper);
	}
}
