/*
 * Receives the outcome of a score-saving request: success or failure.
 */
package com.rallevel.faceteach.app.other.teacher;

public interface IScoreOperation {
    void requestScoreSuccess();

    void requestScoreFail();
}
