package com.rallevel.faceteach.app.other.teacher;

/**
 * Reports an exam preview request: the raw "data" text on success, the server message on failure.
 */
public interface IPreExamOperation {
    void requestSuccess(String data);

    void requestFailure(String msg);
}
