/*
 * A do-nothing implementation of the async client's response handler interface. Setters ignore
 * their input, getters return null or false, and the send and process hooks are empty, except
 * sendResponseMessage. UploadRequestHelper extends it and overrides the hooks it needs.
 */
package com.rallevel.app_zjy.http.asynhttp;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class UploadFileResponseHandlerInterface implements ResponseHandlerInterface {

	public static final String TAG = "UploadFileResponseHandlerInterface";
	
	@Override
	public Object getTag() {
		// Always null, because setTag discards its argument.
		return null;
	}

	@Override
	public void setTag(Object Tag) {
	}

	@Override
	public void setRequestURI(URI requestURI) {
	}

	@Override
	public URI getRequestURI() {
		return null;
	}

	@Override
	public void setRequestHeaders(Header[] requestHeaders) {
	}

	@Override
	public Header[] getRequestHeaders() {	
		return null;
	}

	@Override
	public void setUseSynchronousMode(boolean useSynchronousMode) {
	}

	@Override
	public boolean getUseSynchronousMode() {
		return false;
	}

	@Override
	public void setUsePoolThread(boolean usePoolThread) {
	}

	@Override
	public boolean getUsePoolThread() {
		return false;
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
        // Reads the whole entity as UTF-8 text, which consumes the body. The string is not kept
        // and nothing is passed on. A response with no entity makes EntityUtils throw
        // IllegalArgumentException.
        EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	@Override
	public void sendStartMessage() {
		
	}

	@Override
	public void sendFinishMessage() {
		
	}

	@Override
	public void sendProgressMessage(long bytesWritten, long bytesTotal) {
	}

	@Override
	public void sendCancelMessage() {
		
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
		
	}

	@Override
	public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		
	}

	@Override
	public void sendRetryMessage(int retryNo) {
		
	}

	@Override
	public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		
	}

	@Override
	public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		
	}

}
