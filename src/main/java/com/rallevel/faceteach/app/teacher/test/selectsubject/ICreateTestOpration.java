/*
 * Defines the callbacks a test-creation screen receives: a loaded test together with its
 * questions, or a success message with the created test's info.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.http.IBase;

import java.util.List;

public interface ICreateTestOpration extends IBase {
    void getTestSuccess(BeanTestInfo info,List<BeanSubject> questionList);
    void createTestSuccess(String tips, BeanTestInfo mTeastInfo);
}
