package com.rallevel.faceteach.app.other.teacher;

/**
 * Reports a homework preview request: the raw "data" text on success, the server message on failure.
 */
public interface IPreHomeOperation {
    void requestSuccess(String data);

    void requestFailure(String msg);
}
