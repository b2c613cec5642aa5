/*
 * Receives the result of ManagerFaceHomeworkAct's delete request, with a message.
 */
package com.rallevel.faceteach.app.teacher.homework;

public interface IDeleteHomework {
    void deleteFail(String error);
    void deleteSuccess(String msg);
}
