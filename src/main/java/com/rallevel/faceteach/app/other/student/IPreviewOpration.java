/*
 * Receives a preview request's data string or failure message.
 */
package com.rallevel.faceteach.app.other.student;

public interface IPreviewOpration {
    void  requestSuccess(String data);
    void  requestFailure(String msg);
}
