/*
 * Provides an AsyncHttpClient response handler whose callbacks all do nothing, so a subclass
 * overrides only the events it needs. The getters report no headers, no URI and no tag, and return
 * false for pooled-thread and synchronous mode. The only action is in sendResponseMessage, which
 * reads the whole response body as UTF-8 text and discards it.
 */
package com.rallevel.faceteach.http.asynhttp;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class UploadFileResponseHandlerInterface implements
		ResponseHandlerInterface {
	public static final String TAG = "UploadFileResponseHandlerInterface";

	public void onPostProcessResponse(ResponseHandlerInterface instance,
			HttpResponse response) {
	}

	public void sendFinishMessage() {
	}

	public void sendSuccessMessage(int statusCode, Header[] headers,
			byte[] responseBody) {
	}

	public void sendStartMessage() {
	}
	
	public void sendProgressMessage(long bytesWritten, long bytesTotal){
		
	}

	public void sendFailureMessage(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}

	public void onPreProcessResponse(ResponseHandlerInterface instance,
			HttpResponse response) {
	}

	public void sendCancelMessage() {
	}

	public Header[] getRequestHeaders() {
		return null;
	}

	public void setRequestHeaders(Header[] requestHeaders) {
	}

	public URI getRequestURI() {
		return null;
	}

	public void setRequestURI(URI requestURI) {
	}

	public void setTag(Object TAG) {
	}

	public Object getTag() {
		return null;
	}

	/**
	 * A null entity makes EntityUtils.toString throw IllegalArgumentException.
	 */
	public void sendResponseMessage(HttpResponse response) throws IOException {
		// reads the body so the entity is consumed
		EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	public void setUsePoolThread(boolean pool) {
	}

	public boolean getUsePoolThread() {
		return false;
	}

	public void sendRetryMessage(int retryNo) {
	}

	public boolean getUseSynchronousMode() {
		return false;
	}

	public void setUseSynchronousMode(boolean sync) {
	}

}
