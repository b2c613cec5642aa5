/*
 * Moves HTTP results from the network thread onto this Handler's looper, so the callback runs
 * there, for example to update the UI. onSuccess and onFailure pack the status and body into a
 * two-element array and post it as a message. handleMessage unpacks it and forwards it to the
 * registered IStringRequestCallback. If no callback is set when the message is handled, the result
 * is dropped.
 */
package com.rallevel.app_zjy.http.asynhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 
 * 
*    HTTP 请求结果的回调
*    用于更新UI

 */
public class StringRequestHandler extends Handler {

	public final static int MSG_HTTP_OK = 200;
	public final static int MSG_HTTP_FAILURE = 201;
	
	private IStringRequestCallback mCallBack = null;
	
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
		// Placeholders only; each case overwrites both from the message before use.
		int success = 1000;
		String response = "";
		switch (msg.what) {
		case MSG_HTTP_OK:
			if (mCallBack != null) {
				Object[] param= (Object[]) msg.obj;
				success = (Integer) param[0];
				response = (String) param[1];
				mCallBack.onSuccess(success, response);
			}
			break;
		case MSG_HTTP_FAILURE:
			if (mCallBack != null) {
				Object[] param= (Object[]) msg.obj;
				success = (Integer) param[0];
				response = (String) param[1];
				mCallBack.onFailure(success, response);
			}
			break;
		}
	}
	
	/**
	 * 请求失败的回调
	 * @param success
	 * @param response
	 */
	public void onFailure(int success, String response) {
		Object[] param=new Object[2];
		param[0]=success;
		param[1]=response;
		sendmsg(MSG_HTTP_FAILURE, param);
	}

	/**
	 * 请求成功的回调
	 * @param success
	 * @param response
	 */
	public void onSuccess(int success, String response) {
		Object[] param=new Object[2];
		param[0]=success;
		param[1]=response;
		sendmsg(MSG_HTTP_OK, param);
	}
	
	/**
	 * The callback is read when a message is handled, not when it is posted, so setting it after a
	 * request starts still works.
	 */
	public void setCallback(IStringRequestCallback callback) {
		mCallBack = callback;
	}
	
	public StringRequestHandler() {
	}
	
	public StringRequestHandler(Looper looper) {
		super(looper);
	}
	
}
