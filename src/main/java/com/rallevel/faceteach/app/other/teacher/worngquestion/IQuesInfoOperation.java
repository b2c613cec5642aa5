/*
 * Receives a question's raw info string, or a failure message.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

public interface IQuesInfoOperation {
    public void getQuesInfoSuccess(String  data);
    public void getQuesInfoFail(String msg);
}
