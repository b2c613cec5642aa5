package com.rallevel.faceteach.app.other.teacher;

/**
 * Reports a homework reject request with the server message.
 */
public interface IRejectOpration {
    void rejectSuccess(String msg);

    void rejectFailure(String msg);
}
