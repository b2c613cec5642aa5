/*
 * Callback for course-exam loading: either a failure message or the parsed exam list.
 */
package com.rallevel.faceteach.app.teacher.exam;

import java.util.List;

public interface ICourseExam {
    void getCourseExamFail(String msg);

    void getCourseExamSuccess(List<CourseExamBean> list);
}
