/*
 * Stand-in for OkGo (not served by Maven Central): only the members the app calls. The app keeps
 * one deprecated callback built on it; nothing here makes requests.
 */
package com.lzy.okgo.model;

/**
 * A finished request: the raw OkHttp response, or the exception it failed with.
 */
public class Response<T> {
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    public Response(okhttp3.Response rawResponse, Throwable exception) {
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }
}
