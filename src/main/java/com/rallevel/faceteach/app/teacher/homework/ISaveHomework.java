/*
 * Receives the result of ManagerAddHomeworkAct's save request, with a message.
 */
package com.rallevel.faceteach.app.teacher.homework;

public interface ISaveHomework {
    void saveFail(String error);
    void saveSuccess(String msg);
}
