/*
 * Runs GET or POST requests through one AsyncHttpClient and acts as that client's text response
 * handler. Each status and body is relayed into a StringRequestHandler bound to the application's
 * main looper, which then calls the registered IStringRequestCallback. Callers set the callback
 * with setIAsyncCallBack before calling a request method. If no application instance exists at
 * construction, no handler is created. In that case setIAsyncCallBack reports failure and both
 * request methods return at once, while requestTakeHeader still sends but its results are
 * discarded.
 */
package com.rallevel.app_zjy.http.asynhttp;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallevel.app_zjy.utils.JSONUtils;
import com.seltavex.libraryframework.BaseApplication;
import com.seltavex.libraryframework.http.HostSetting;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/** 
 * 对 AsyncHttpClient 再封装 便于解析
 */
public class StringRequestHelper extends TextHttpResponseHandler {

	private static final String TAG = "StringRequestHelper";
	private StringRequestHandler mHttpHandler;
	private AsyncHttpClient  mClient ;
	
	
	public StringRequestHelper() {
		Context app = BaseApplication.getInstance();
		if (app != null ) {
			mHttpHandler = new StringRequestHandler (app.getMainLooper());
		}
		// Uses ports 80 and 443 for HTTP and HTTPS, and both timeouts below are 1000 * 15 = 15000
		// ms.
		mClient = new AsyncHttpClient(false, 80, 443);
		mClient.setConnectTimeout(1000 * 15);
		mClient.setResponseTimeout(1000 * 15);
	}

	/**
	 * 设置超时时间
	 * @param timeout
	 */
	public void setConnectTimeout(int timeout) {
		mClient.setConnectTimeout(timeout);
	}
	
	public void setResponseTimeout(int timeout) {
		mClient.setResponseTimeout(timeout);
	}

	public boolean setIAsyncCallBack(IStringRequestCallback cb) {
		if (mHttpHandler == null) {
			// Fails at once, on the calling thread, with code -100 when no handler exists.
			cb.onFailure(-100, "系统错误");
			return false;
		} else {
			mHttpHandler.setCallback(cb);
			return true;
		}
	}
	
	@Override
	public void onFailure(int success, Header[] headers, String response, Throwable throwable) {
		if (mHttpHandler != null) {
			mHttpHandler.onFailure(success, response);
		}
	}

	@Override
	public void onSuccess(int success, Header[] headers, String response) {
		if (mHttpHandler != null) {
			mHttpHandler.onSuccess(success, response);
		}
	}
	
	/**
	 * 直接传入带参数的请求对象
	 * @param url 网络地址
	 * @param entity 参数
	 */
	public void request(String url, RequestParams  entity) {
		if (mHttpHandler == null) {
			return;
		}
		
		// A null entity selects GET, and any non-null entity, even an empty one, is sent as POST.
		if (entity == null) {//按GET的方式请求
			mClient.get(HostSetting.resolve(url), (RequestParams)null, this);
		} else {//按POST的方式请求
			mClient.post(HostSetting.resolve(url), entity, this);
		}
	}

	/**
	 * 带请求头的请求
	 * @param url 网络地址
	 * @param entity 参数
	 * @param hashMap 请求头
	 */
	public void requestTakeHeader(String url,RequestParams  entity, HashMap<String, String> hashMap ) {
		// Headers are added to the shared client, so they stay on every later request it sends. A
		// null map throws NullPointerException.
		for (Map.Entry<String, String> entry : hashMap.entrySet()) {
			mClient.addHeader( entry.getKey() , entry.getValue());
		}
		if (entity == null) {//按GET的方式请求
			mClient.get(HostSetting.resolve(url), (RequestParams)null, this);
		} else {//按POST的方式请求
			mClient.post(HostSetting.resolve(url), entity, this);
		}
	}

	/**
	 * 以JSON格式传入接口参数, 解析后作为RequestParams请求
	 * @param url 网络地址
	 * @param param_json 参数
	 * @param param_id 未使用
	 * @param key 未使用
	 */
	public void request(String url, String param_json, String param_id, String key) {
		if (mHttpHandler == null) {
			return;
		}
		RequestParams params = null;
		// If the JSON parses to a map, its entries become POST form fields. A null map falls back
		// to GET with no parameters.
		Map<String, String> map = JSONUtils.ParseJson(param_json);
		
		if (map != null) {
			params = new RequestParams(map);
		}
		
		if (params == null) {//按GET的方式请求
			mClient.get(HostSetting.resolve(url), (RequestParams)null, this);
		} else {//按POST的方式请求
			mClient.post(HostSetting.resolve(url), params, this);
		}
	}
}
