/*
 * Receives the result of ManagerFaceHomeworkAct's face homework list request.
 */
package com.rallevel.faceteach.app.teacher.homework;

import java.util.List;

public interface IFaceHomework {
    void getFaceHomeworkFail(String error);
    void getFaceHomeworkSuccess(List<FaceHomeworkBean> list);
}
