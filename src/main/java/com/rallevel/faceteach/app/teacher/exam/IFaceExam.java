/*
 * Callback for face-exam loading: either a failure message or the parsed exam list.
 */
package com.rallevel.faceteach.app.teacher.exam;

import java.util.List;

public interface IFaceExam {
    void getFaceExamFail(String msg);

    void getFaceExamSuccess(List<FaceExamBean> list);
}
