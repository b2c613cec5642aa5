/*
 * Holds one test question with its answers and score data, and maps between an int question type
 * and the SubjectType enum. setQuestionType stores the int and derives subjectType through
 * SubjectType.getTypeByInt, but setSubjectType sets only the enum. The two fields therefore agree
 * only if the enum is not set on its own afterwards. Equality and hash code use questionId alone,
 * so collections treat two beans with the same question id as the same question. Option entries
 * live in list, which starts as an empty ArrayList.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BeanSubject implements Serializable {

    private String Answer;
    private String classTestId;
    private String courseOpenId;
    private String dateCreated;
    private String defficultyLevel;
    private String getScore;
    private String Id;
    private int isRight;
    private String knowledgeTitle;
    private String questionId;
    private int questionType;
    private String resultAnalysis;
    private String Title;
    private String schoolId;
    private int score;
    private String totalScore;

    private String rightAnswer;    //正确答案
    private String selectAnswer;    //所选答案

    private SubjectType subjectType;
    /**
     * Starts empty rather than null, so getList returns a usable list unless setList(null) is
     * called.
     */
    private List<BeanTestItemInfo> list = new ArrayList<>();

    /**
     * Not part of equals or hashCode, so toggling it does not change how a bean is found in a
     * HashSet.
     */
    private boolean isChecked = false;

    @Override
    public boolean equals(Object obj) {

        // Any object that is not a BeanSubject, including null, is never equal.
        if (obj==null||!(obj instanceof BeanSubject)){

            return false;
        }

        BeanSubject beanSubject = (BeanSubject) obj;

        // Compares question ids only. A null id on the argument is compared as an empty string,
        // and this bean's own id is passed to String.equals, so a null id here gives false.
        return (beanSubject.getQuestionId()==null?"":beanSubject.getQuestionId()).equals(this.questionId);
    }

    @Override
    public int hashCode() {
        // A null questionId hashes like the empty string, which is 0.
        return questionId==null?"".hashCode():questionId.hashCode();
    }

    public static enum SubjectType{
        single,multiple,judge;

        /**
         * Maps 1 to single, 2 to multiple and 3 to judge. Any other value, such as 0 or 4, gives
         * null.
         */
        public static SubjectType getTypeByInt(int type){

            SubjectType subjectType;
            switch (type){
                case 1:
                    subjectType=single;
                    break;
                case 2:
                    subjectType=multiple;
                    break;
                case 3:
                    subjectType=judge;
                    break;
               default:
                   subjectType=null;
            }

            return subjectType;

        }

        /**
         * Inverse of getTypeByInt: single.getTypeInt() is 1, so getTypeByInt(single.getTypeInt())
         * returns single. The default branch of 0 is reached only by a constant that has no case.
         */
        public int getTypeInt(){

            int type;
            switch (this){
                case single:
                    type=1;
                    break;
                case multiple:
                    type=2;
                    break;
                case judge:
                    type=3;
                    break;
                default:
                    type=0;
            }

            return type;

        }

        /**
         * Returns the display labels for single-choice, multiple-choice and true/false questions.
         * A constant without a case gets the empty string.
         */
        public String getTypeString(){
            String type="";
            switch (this){
                case single:
                    type="单选题";
                    break;
                case multiple:
                    type="多选题";
                    break;
                case judge:
                    type="判断题";
                    break;
            }

            return type;

        }

    }



    public BeanSubject() {
    }

    public String getAnswer() {
        return Answer;
    }

    public String getClassTestId() {
        return classTestId;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDefficultyLevel() {
        return defficultyLevel;
    }

    /**
     * Getter for the field named getScore, which is a String, unlike score, which is an int.
     */
    public String getGetScore() {
        return getScore;
    }

    public String getId() {
        return Id;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public List<BeanTestItemInfo> getList() {
        return list;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getResultAnalysis() {
        return resultAnalysis;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getScore() {
        return score;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public BeanSubject.SubjectType getSubjectType() {
        return subjectType;
    }

    public String getTitle() {
        return Title;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClassTestId(String classTestId) {
        this.classTestId = classTestId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDefficultyLevel(String defficultyLevel) {
        this.defficultyLevel = defficultyLevel;
    }

    public void setGetScore(String getScore) {
        this.getScore = getScore;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public void setList(List<BeanTestItemInfo> list) {
        this.list = list;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Keeps subjectType in step with the int. An unknown code such as 5 sets subjectType to null
     * while questionType keeps 5.
     */
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
        subjectType=BeanSubject.SubjectType.getTypeByInt(questionType);
    }

    public void setResultAnalysis(String resultAnalysis) {
        this.resultAnalysis = resultAnalysis;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    /**
     * Changes only the enum; questionType keeps its old value.
     */
    public void setSubjectType(BeanSubject.SubjectType subjectType) {
        this.subjectType = subjectType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
