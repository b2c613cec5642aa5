/*
 * Holds summary statistics for one test: average score and time, how many students fall in each
 * score band, how many did not submit, and, per question, how many answered right. All values are
 * stored as given, with plain getters and setters. Nothing here computes the averages or bands, or
 * checks that the band counts add up to openClassStuCount. The bean and its nested question
 * entries are both Serializable, so the whole object graph can be serialized together.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.io.Serializable;
import java.util.List;

public class BeanTestStatistics implements Serializable {

    /**
     * averageScore : 平均分
     * averageUseTime : 平均用时
     * from20To40StuCount : 20~40人数
     * from40To60StuCount : 40~60人数
     * from60To80StuCount : 60~80人数
     * greaterThan80StuCount : >80 人数
     * lessThan20StuCount : <20 人数
     * openClassStuCount : 开课人数
     * unSubmitStuCount : 未交卷人数
     */

    private double averageScore;
    /**
     * Both averages are doubles, so a value like 72.5 is kept without rounding.
     */
    private double averageUseTime;
    /**
     * The five band fields are separate ints. This class does not decide which band a boundary
     * score such as 40 belongs to.
     */
    private int from20To40StuCount;
    private int from40To60StuCount;
    private int from60To80StuCount;
    private int greaterThan80StuCount;
    private int lessThan20StuCount;
    private int openClassStuCount;
    private int unSubmitStuCount;

    /**
     * Null until set. Each entry gives one question's id, its title and its count of right
     * answers.
     */
    private List<ClassTestQuestionList> classTestQuestionList;

    public double getAverageScore() {
        return averageScore;
    }

    public double getAverageUseTime() {
        return averageUseTime;
    }

    public int getFrom20To40StuCount() {
        return from20To40StuCount;
    }

    public int getFrom40To60StuCount() {
        return from40To60StuCount;
    }

    public int getFrom60To80StuCount() {
        return from60To80StuCount;
    }

    public int getGreaterThan80StuCount() {
        return greaterThan80StuCount;
    }

    public int getLessThan20StuCount() {
        return lessThan20StuCount;
    }

    public int getOpenClassStuCount() {
        return openClassStuCount;
    }

    public int getUnSubmitStuCount() {
        return unSubmitStuCount;
    }

    public List<ClassTestQuestionList> getClassTestQuestionList() {
        return classTestQuestionList;
    }

    public void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public void setAverageUseTime(double averageUseTime) {
        this.averageUseTime = averageUseTime;
    }

    public void setFrom20To40StuCount(int from20To40StuCount) {
        this.from20To40StuCount = from20To40StuCount;
    }

    public void setFrom40To60StuCount(int from40To60StuCount) {
        this.from40To60StuCount = from40To60StuCount;
    }

    public void setFrom60To80StuCount(int from60To80StuCount) {
        this.from60To80StuCount = from60To80StuCount;
    }

    public void setGreaterThan80StuCount(int greaterThan80StuCount) {
        this.greaterThan80StuCount = greaterThan80StuCount;
    }

    public void setLessThan20StuCount(int lessThan20StuCount) {
        this.lessThan20StuCount = lessThan20StuCount;
    }

    public void setOpenClassStuCount(int openClassStuCount) {
        this.openClassStuCount = openClassStuCount;
    }

    public void setUnSubmitStuCount(int unSubmitStuCount) {
        this.unSubmitStuCount = unSubmitStuCount;
    }

    public void setClassTestQuestionList(List<ClassTestQuestionList> classTestQuestionList) {
        this.classTestQuestionList = classTestQuestionList;
    }

    /**
     * Must be Serializable because the outer bean holds these in its list. A non-serializable
     * element would make serializing the outer bean throw NotSerializableException.
     */
    public static class ClassTestQuestionList implements Serializable {
        private String questionId;
        /**
         * Count of students who answered this question right. It is 0 until set, and no percentage
         * is derived here.
         */
        private int stuAnwerRightCount;
        private String title;

        public String getQuestionId() {
            return questionId;
        }

        public int getStuAnwerRightCount() {
            return stuAnwerRightCount;
        }

        public String getTitle() {
            return title;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setStuAnwerRightCount(int stuAnwerRightCount) {
            this.stuAnwerRightCount = stuAnwerRightCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
