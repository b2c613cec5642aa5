/*
 * Holds an exam report response: a status code and message, a summary of the student's answers,
 * the student's identity, and a list of per-question results. The three nested types are plain
 * holders with getters and setters and no other behavior. None of them implements Parcelable, so
 * unlike BeanExamDetail they cannot be put into a Parcel as they are. Each question result reuses
 * BeanExamItem for its option list, which is the type ExamAnalysisAdapter binds.
 */
package com.rallevel.faceteach.app.student.exam.bean;

import java.util.List;

public class BeanExamReportBase {
    /**
     * Object fields stay null until their setters run, and the getters return the stored reference
     * without copying.
     */
    private StuAnswerInfoBean stuAnswerInfo;
    private StuInfoBean stuInfo;
    private int code;
    private String msg;
    private List<StuQuestionListBean> stuQuestionList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public StuAnswerInfoBean getStuAnswerInfo() {
        return stuAnswerInfo;
    }

    public StuInfoBean getStuInfo() {
        return stuInfo;
    }

    public List<StuQuestionListBean> getStuQuestionList() {
        return stuQuestionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStuAnswerInfo(StuAnswerInfoBean stuAnswerInfo) {
        this.stuAnswerInfo = stuAnswerInfo;
    }

    public void setStuInfo(StuInfoBean stuInfo) {
        this.stuInfo = stuInfo;
    }

    public void setStuQuestionList(List<StuQuestionListBean> stuQuestionList) {
        this.stuQuestionList = stuQuestionList;
    }

    /**
     * Summary of one test attempt: a title, a creation time kept as a string, two counts and two
     * double scores.
     */
    public static class StuAnswerInfoBean {
        private String classTestTitle;
        private String dateCreated;
        /**
         * The field name already begins with get, so its accessor pair is getGetTotalScore and
         * setGetTotalScore; renaming the field means renaming both.
         */
        private double getTotalScore;
        private int questionCount;
        /**
         * Stored independently of questionCount; nothing here keeps it at or below that count.
         */
        private int rightQuestionCount;
        private double testTotalScore;

        public String getClassTestTitle() {
            return classTestTitle;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public double getGetTotalScore() {
            return getTotalScore;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getRightQuestionCount() {
            return rightQuestionCount;
        }

        public double getTestTotalScore() {
            return testTotalScore;
        }

        public void setClassTestTitle(String classTestTitle) {
            this.classTestTitle = classTestTitle;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setGetTotalScore(double getTotalScore) {
            this.getTotalScore = getTotalScore;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setRightQuestionCount(int rightQuestionCount) {
            this.rightQuestionCount = rightQuestionCount;
        }

        public void setTestTotalScore(double testTotalScore) {
            this.testTotalScore = testTotalScore;
        }
    }

    /**
     * Identity of the student, held as three string fields: stuId, stuName and stuNo.
     */
    public static class StuInfoBean {
        private String stuId;
        private String stuName;
        private String stuNo;

        public String getStuId() {
            return stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public String getStuNo() {
            return stuNo;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }
    }

    /**
     * One question's result. Unlike in BeanExamDetail, dataJson here is a String rather than a
     * list, and the options are held separately in ItemList.
     */
    public static class StuQuestionListBean {
        private String answer;
        private String dataJson;
        private String dateCreated;
        /**
         * Uses the same get-prefixed naming as getTotalScore, so its accessors are getGetScore and
         * setGetScore.
         */
        private double getScore;
        /**
         * Kept as an int, matching the type of BeanExamItem.isRight.
         */
        private int isRight;
        /**
         * The field name is capitalized; its accessors are getItemList and setItemList, and the
         * setter can assign without this. because its parameter, itemList, differs in case.
         */
        private List<BeanExamItem> ItemList;
        private int questionType;
        private String resultAnalysis;
        private String rightAnswer;
        /**
         * Capitalized like ItemList, so setTitle also assigns it directly for the same reason.
         */
        private String Title;
        private double totalScore;

        public String getAnswer() {
            return answer;
        }

        public String getDataJson() {
            return dataJson;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public double getGetScore() {
            return getScore;
        }

        public int getIsRight() {
            return isRight;
        }

        public List<BeanExamItem> getItemList() {
            return ItemList;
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

        public String getTitle() {
            return Title;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setDataJson(String dataJson) {
            this.dataJson = dataJson;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setGetScore(double getScore) {
            this.getScore = getScore;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public void setItemList(List<BeanExamItem> itemList) {
            ItemList = itemList;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setResultAnalysis(String resultAnalysis) {
            this.resultAnalysis = resultAnalysis;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }
    }
}
