/*
 * Receives the result of ManagerAddHomeworkAct's course homework list request.
 */
package com.rallevel.faceteach.app.teacher.homework;

import java.util.List;

public interface ICourseHomework {
    void getCourseHomeworkFail(String error);
    void getCourseHomeworkSuccess(List<CourseHomeworkBean> list);
}
