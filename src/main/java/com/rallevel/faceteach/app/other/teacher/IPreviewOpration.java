package com.rallevel.faceteach.app.other.teacher;

/**
 * Reports a submission preview: the raw "data" text and whether the submission can be read
 * (canRead), or the failure message.
 */
public interface IPreviewOpration {
    void requestSuccess(String data, int canRead);

    void requestFailure(String msg);
}
