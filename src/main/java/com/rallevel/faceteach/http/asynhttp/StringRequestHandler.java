/*
 * Relays HTTP text results from the request thread to a Looper thread, where the single
 * IStringRequestCallback receives them. onSuccess and onFailure pack the status code and body into
 * a message, and handleMessage unpacks it on the handler's thread and calls the matching callback
 * method. If no callback is set when the message is handled, the result is dropped.
 */
package com.rallevel.faceteach.http.asynhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class StringRequestHandler extends Handler {
	public static final int MSG_HTTP_OK = 200;
	public static final int MSG_HTTP_FAILURE = 201;
	
	private IStringRequestCallback mCallBack = null;
	
	public StringRequestHandler() {
		super();
	}
	
	public StringRequestHandler(Looper looper) {
		super(looper);
	}
	
	/**
	 * The payload array is {status code as Integer, body String}, and handleMessage casts it back
	 * by position.
	 */
	private void sendmsg(int id_msg, Object[] obj) {
		Message msg = this.obtainMessage();
		msg.what = id_msg;
		msg.obj = obj;
		
		this.sendMessage(msg);
	}
	
	public void setCallback(IStringRequestCallback callBack) {
		mCallBack = callBack;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_HTTP_OK:
			if (mCallBack != null) {
				Object[] response = (Object[]) msg.obj;
				mCallBack.onSuccess((Integer)response[0], (String)response[1]);
			}
			break;
		case MSG_HTTP_FAILURE:
			if (mCallBack != null) {
				Object[] response = (Object[]) msg.obj;
				mCallBack.onFailure((Integer) response[0], (String)response[1]);
			}
			break;
		default:
			break;
		}
	}
	
	public void onFailure(int statusCode, String response) {
		sendmsg(MSG_HTTP_FAILURE, new Object[]{statusCode, response});
	}
	
	public void onSuccess(int statusCode, String response) {
		sendmsg(MSG_HTTP_OK, new Object[]{statusCode, response});
	}
}
