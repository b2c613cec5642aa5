/*
 * Delivers a chosen QuestionFilter to its listener.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

public interface ISelectQuesFilter {
    public void selectQuestionFilter(QuestionFilter filter);
}
