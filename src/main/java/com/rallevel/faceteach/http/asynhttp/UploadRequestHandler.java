/*
 * Carries upload events (response, progress, failure and finish) from the HTTP thread to a Looper
 * thread and on to an IUploadRequestCallback. Each public method wraps its arguments in a message,
 * and handleMessage dispatches by message code. The callback is held through a WeakReference, so
 * the handler does not keep it alive, and events that arrive after it is collected are dropped.
 */
package com.rallevel.faceteach.http.asynhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.lang.ref.WeakReference;

import org.apache.http.HttpResponse;

public class UploadRequestHandler extends Handler {
	public static final int MSG_HTTP_REPONSE = 200;
	public static final int MSG_HTTP_FAILURE = 201;
	public static final int MSG_HTTP_PROGRESS = 202;
	public static final int MSG_HTTP_FINISH = 203;
	
	private WeakReference<IUploadRequestCallback> mCallBack = null;
	
	/**
	 * Binds to the calling thread's Looper, so it must be created on a thread that has one.
	 */
	public UploadRequestHandler() {
		super();
	}
	
	public UploadRequestHandler(Looper looper) {
		super(looper);
	}
	
	public void getResponse(HttpResponse response) {
		// The payload is {response, null}, and only element 0 is read.
		sendmsg(MSG_HTTP_REPONSE, new Object[]{response, null});
	}
	
	private void sendmsg(int id_msg, Object[] obj) {
		Message msg = this.obtainMessage();
		msg.what = id_msg;
		msg.obj = obj;
		
		this.sendMessage(msg);
	}
	
	public void setCallback(IUploadRequestCallback callBack) {
		mCallBack = new WeakReference<IUploadRequestCallback>(callBack);
	}

	@Override
	public void handleMessage(Message msg) {
		// Each case skips the call when no callback was set or when it has been collected.
		switch (msg.what) {
		case MSG_HTTP_REPONSE:
			if (mCallBack != null && mCallBack.get() != null) {
				Object[] response = (Object[]) msg.obj;
				mCallBack.get().getResponse((HttpResponse) response[0]);
			}
			break;
		case MSG_HTTP_PROGRESS:
			if (mCallBack != null && mCallBack.get() != null) {
				Object[] obj = (Object[]) msg.obj;
				int progress = (Integer) obj[0];// 当前进度
				mCallBack.get().onProgress(progress);
			}
			break;
		case MSG_HTTP_FAILURE:
			if (mCallBack != null && mCallBack.get() != null) {
				Object[] response = (Object[]) msg.obj;
				mCallBack.get().onFailure((Integer) response[0], (String)response[1]);
			}
			break;
		case MSG_HTTP_FINISH:
			if (mCallBack != null && mCallBack.get() != null) {
				mCallBack.get().onUploadFinish();
			}
			
		default:
			break;
		}
	}
	
	/**
	 * 请求失败,返回错误
	 * 
	 * @param msg
	 */
	public void onFailure(int statusCode, String msg) {
		sendmsg(MSG_HTTP_FAILURE, new Object[]{statusCode, msg});
	}
	
	/**
	 * 请求失败,返回错误
	 * 
	 * @param msg
	 */
	public void onFailure(int statusCode, File msg) {
		// The failure message carries the file's path rather than the File itself, or null when no
		// file is given.
		sendmsg(MSG_HTTP_FAILURE, new Object[]{statusCode, msg != null ? msg.getPath() : null});
	}

	/**
	 * 进度更新
	 */
	public void onProgress(int percent) {
		// Progress travels as a one-element array holding the percent.
		sendmsg(MSG_HTTP_PROGRESS, new Object[]{percent});
	}

	public void onFinish() {
		// No payload is sent, and the finish case reads none.
		sendmsg(MSG_HTTP_FINISH, null);
	}
}
