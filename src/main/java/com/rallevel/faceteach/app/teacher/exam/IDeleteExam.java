/*
 * Callback for exam deletion, which receives the server or error message either way.
 */
package com.rallevel.faceteach.app.teacher.exam;

public interface IDeleteExam {
    void deleteFail(String msg);

    void deleteSuccess(String msg);
}
