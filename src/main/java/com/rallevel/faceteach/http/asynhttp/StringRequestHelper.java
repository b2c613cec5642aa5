/*
 * Sends text requests through one AsyncHttpClient and acts as that client's response handler. Each
 * result goes to a StringRequestHandler bound to the main looper, so the IStringRequestCallback
 * runs on the main thread. The callback should be registered with setIAsyncCallBack before a
 * request is issued. A request with parameters is sent as a POST, and one without as a GET.
 */
package com.rallevel.faceteach.http.asynhttp;

import com.seltavex.libraryframework.http.HostSetting;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallevel.faceteach.utils.JSONUtils;
import com.seltavex.libraryframework.BaseApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

public class StringRequestHelper extends TextHttpResponseHandler {
	private static final String TAG = "StringRequestHelper";
	
	private StringRequestHandler mHttpHandler = null;
	private AsyncHttpClient mClient = null;
	
	public StringRequestHelper() {
		// Without an application instance no handler is created, and both request methods then
		// return without sending anything.
		Context context = BaseApplication.getInstance();
		if (context != null) {
			mHttpHandler = new StringRequestHandler(context.getMainLooper());
		}

		// Arguments are: no NoHttpResponseException fix, HTTP port 80 and HTTPS port 443. Both
		// timeouts start at 15000 ms until the setters change them.
		mClient = new AsyncHttpClient(false, 80, 443);
		mClient.setConnectTimeout(15000);
		mClient.setResponseTimeout(15000);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
						  String responseString, Throwable throwable) {
		if (mHttpHandler != null) {
			mHttpHandler.onFailure(statusCode, responseString);
		}
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
						  String responseString) {
		if (mHttpHandler != null) {
			mHttpHandler.onSuccess(statusCode, responseString);
		}
	}
	
	public void request(String url, String params, String encoding, 
						String boundary) {
		if (mHttpHandler == null) {
			return;
		}
		
		RequestParams p = null;
		// If parsing returns a null map, the request is a GET with no parameters; otherwise the
		// map's entries become POST form fields.
		Map<String, String> map = JSONUtils.ParseJson(params);
		if (map != null) {
			p = new RequestParams(map);
		}

        if (p == null) {
            mClient.get(HostSetting.resolve(url), null, this);
        } else {
            mClient.post(HostSetting.resolve(url), p, this);
        }
	}
	
	public void request(String url, RequestParams params) {
		if (mHttpHandler == null) {
			return;
		}

        if (params == null) {
            mClient.get(HostSetting.resolve(url), null, this);
        } else {
            mClient.post(HostSetting.resolve(url), params, this);
        }
	}
	
	public void setConnectTimeout(int timeout) {
		mClient.setConnectTimeout(timeout);
	}
	
	public void setResponseTimeout(int timeout) {
		mClient.setResponseTimeout(timeout);
	}
	
	public void requestTakeHeader(String url, RequestParams params, HashMap<String,String> header) {
		
		// Every entry is added to the client before the request goes out, and a null map throws
		// here.
		Set<Map.Entry<String,String>> entrys = header.entrySet();
		for (Map.Entry<String, String> entry : entrys) {
			mClient.addHeader(entry.getKey(), entry.getValue());
		}
		
		if (params == null) {
			mClient.get(HostSetting.resolve(url), null, this);
		} else {
			mClient.post(HostSetting.resolve(url), params, this);
		}
	}
	
	/**
	 * With no handler, the callback is told at once on the calling thread with status -100, and
	 * false is returned. Otherwise the new callback replaces any earlier one.
	 */
	public boolean setIAsyncCallBack(IStringRequestCallback callBack) {
		if (mHttpHandler == null) {
			callBack.onFailure(-100, "系统错误");
			return false;
		}
		mHttpHandler.setCallback(callBack);
		return true;
	}
}
