/*
 * Turns an OkGo callback for one upload into two simpler callbacks, a parsed BeanUploadedValue on
 * success or a message on error, each tagged with the position given at construction. Because
 * convertResponse yields null, onSuccess ignores the typed value and reads the raw OkHttp body
 * itself, decoding it with Gson.
 */
package com.seltavex.compentservice.upload;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

@Deprecated
public abstract class SingleUploadCallback<T> extends AbsCallback<T> {
    public static final String TAG = "SingleUploadCallback";
    /**
     * Set once in the constructor and passed unchanged to both abstract callbacks, so a caller
     * running several uploads can tell which one finished.
     */
    private int position;

    public SingleUploadCallback(int position) {
        this.position = position;
    }

    @Override
    public void onSuccess(Response<T> response) {
        String bean;
        try {
            ResponseBody body = response.getRawResponse().body();
            // The body can be read only once. If reading fails, the error is printed and passed
            // to the abstract onError.
            bean = body.string();
            BeanUploadedValue uploadedValue = new Gson().fromJson(bean, BeanUploadedValue.class);
            onSuccess(uploadedValue, position);
        } catch (IOException e) {
            e.printStackTrace();
            onError(e.getMessage(), position);
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // The parent handling runs first, then only the exception's message is forwarded with the
        // position.
        onError(response.getException().getMessage(), position);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Null here means the typed response value carries nothing, which is why onSuccess works
        // from the raw body instead.
        return null;
    }

    public abstract void onError(String msg, int position);

    public abstract void onSuccess(BeanUploadedValue bean, int position);
}
