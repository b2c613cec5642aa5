/*
 * Defines a callback that receives the question filter the user chose.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.teacher.test.bean.BeanQuestionFilter;

public interface ISelectQuestionFilter {
    void selectQuestionFilter(BeanQuestionFilter filter);
}
