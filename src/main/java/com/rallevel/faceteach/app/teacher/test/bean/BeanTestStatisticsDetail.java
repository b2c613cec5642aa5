/*
 * Holds statistics for a single test question: its title and type, the course student count, how
 * many answered right and how many did not submit. It also holds per-option entries of type
 * BeanSelection from the questionnaire package. Fields are plain, with getters and setters, and
 * nothing is derived or checked.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanSelection;

import java.io.Serializable;
import java.util.List;

public class BeanTestStatisticsDetail implements Serializable {

    private int openClassStuCount;
    /**
     * Raw int. Unlike BeanSubject.setQuestionType, no SubjectType is derived from it.
     */
    private int questionType;
    private int stuAnwerRightCount;
    private String title;
    /**
     * 0 until set, and not checked against openClassStuCount.
     */
    private int unSubmitStuCount;
    /**
     * SortOrder : 1
     * Content : A. 国家治理体系改革
     * IsAnswer : false
     * selectCount : 0
     */

    private List<BeanSelection> dataJson;

    /**
     * Returns the stored list reference, which is null until setDataJson is called.
     */
    public List<BeanSelection> getDataJson() {
        return dataJson;
    }

    public int getOpenClassStuCount() {
        return openClassStuCount;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getStuAnwerRightCount() {
        return stuAnwerRightCount;
    }

    public String getTitle() {
        return title;
    }

    public int getUnSubmitStuCount() {
        return unSubmitStuCount;
    }

    public void setDataJson(List<BeanSelection> dataJson) {
        this.dataJson = dataJson;
    }

    public void setOpenClassStuCount(int openClassStuCount) {
        this.openClassStuCount = openClassStuCount;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setStuAnwerRightCount(int stuAnwerRightCount) {
        this.stuAnwerRightCount = stuAnwerRightCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnSubmitStuCount(int unSubmitStuCount) {
        this.unSubmitStuCount = unSubmitStuCount;
    }
}
