/*
 * Callback for saving an exam, which receives the server or error message either way.
 */
package com.rallevel.faceteach.app.teacher.exam;

public interface ISaveExam {
    void saveFail(String msg);

    void saveSuccess(String msg);
}
