/*
 * Stand-in for OkGo (not served by Maven Central): only the members the app calls. The app keeps
 * one deprecated callback built on it; nothing here makes requests.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * A request's callback: the body converted by convertResponse, then success or error.
 */
public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
