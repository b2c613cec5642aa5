package com.rallevel.faceteach.app.other.teacher;

/**
 * Reports a marking request with the server message.
 */
public interface IMarkScoreOpration {
    void markingScoreSuccess(String msg);

    void markingScoreFailure(String msg);
}
