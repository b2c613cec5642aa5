/*
 * Holds a response that lists questions: a numeric code, a message and a list of question entries,
 * each with its own option list. Every member is a plain field with a getter and setter, so
 * nothing is validated or derived. Fields stay null or zero until they are set. Getters return the
 * stored references, so changes a caller makes to a returned list show up in this bean.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.util.List;

//固定考试章节试题 章节知识点 试题
public class BeanCourseFixedQuestionListBase {

    /**
     * Status code of the response. It is an int with no range check here, and it is 0 until set.
     */
    private int code;
    private String msg;
    /**
     * Null until setQuestionList is called. The setter stores the caller's list reference, not a
     * copy.
     */
    private List<QuestionListBean> questionList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Static nested class, so entries can be built without an outer
     * BeanCourseFixedQuestionListBase instance.
     */
    public static class QuestionListBean {

        private String Id;
        private String courseOpenId;
        private String schoolId;
        /**
         * One String. This class does no splitting or parsing of it.
         */
        private String knowledgeIds;
        private String Title;
        private String defficultyLevel;
        private String Answer;
        private String resultAnalysis;
        private String knowledgeTitle;
        /**
         * Raw int type code. Unlike BeanSubject.setQuestionType, setting it here derives no enum
         * value.
         */
        private int questionType;
        /**
         * Option entries of this question as BeanQuestionBase objects, each with a sort order,
         * content text and an answer flag.
         */
        private List<BeanQuestionBase> dataJson;

        public String getId() {
            return Id;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getKnowledgeIds() {
            return knowledgeIds;
        }

        public String getTitle() {
            return Title;
        }

        public String getDefficultyLevel() {
            return defficultyLevel;
        }

        public String getAnswer() {
            return Answer;
        }

        public String getResultAnalysis() {
            return resultAnalysis;
        }

        public String getKnowledgeTitle() {
            return knowledgeTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public List<BeanQuestionBase> getDataJson() {
            return dataJson;
        }

        /**
         * The field is spelled Id, so the lowercase parameter does not shadow it and no this.
         * prefix is needed; setTitle and setAnswer work the same way.
         */
        public void setId(String id) {
            Id = id;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setKnowledgeIds(String knowledgeIds) {
            this.knowledgeIds = knowledgeIds;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setDefficultyLevel(String defficultyLevel) {
            this.defficultyLevel = defficultyLevel;
        }

        public void setAnswer(String answer) {
            Answer = answer;
        }

        public void setResultAnalysis(String resultAnalysis) {
            this.resultAnalysis = resultAnalysis;
        }

        public void setKnowledgeTitle(String knowledgeTitle) {
            this.knowledgeTitle = knowledgeTitle;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setDataJson(List<BeanQuestionBase> dataJson) {
            this.dataJson = dataJson;
        }

    }
}
