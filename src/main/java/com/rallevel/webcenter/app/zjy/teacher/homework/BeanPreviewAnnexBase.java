/*
 * Wraps a response as a code, a message and one BeanPreviewAnnex payload. The payload describes a
 * single homework submission: teacher commentary, earned and total score, remarks, a state number,
 * upload and preview links, and four lists of BeanAnnexDoc. No logic runs here. Values go in
 * through setters and come out through getters, and the getters hand back the stored references
 * themselves, so changing a returned list changes this bean.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework;

import java.util.List;

public class BeanPreviewAnnexBase {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so callers that read getData first receive null.
     */
    private BeanPreviewAnnex data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BeanPreviewAnnex getData() {
        return data;
    }

    public void setData(BeanPreviewAnnex data) {
        this.data = data;
    }


    public static class BeanPreviewAnnex {

        private String commentary;
        /**
         * The earned score is a double while totalScore is an int, so fractional marks such as 7.5
         * out of 10 fit. Because the field name itself begins with "get", its getter is named
         * getGetScore.
         */
        private double getScore;
        private String homeworkId;
        private String homeworkDocStuId;
        private String homeworkTitle;
        private String remark;
        private int totalScore;
        private String stuRemark;
        /**
         * A plain int with no range check; the meaning of its values is not defined in this class.
         */
        private int state;
        /**
         * All four lists hold the same element type and differ only by the field they sit in:
         * commentary files, student answers, questions and the answer. Each stays null until its
         * setter runs, so an absent list is null rather than empty.
         */
        private List<BeanAnnexDoc> commentaryFileData;
        private List<BeanAnnexDoc> stuAnswers;
        private List<BeanAnnexDoc> questions;
        private List<BeanAnnexDoc> answer;
        private String uploadUrl;
        private String previewUrl;


        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getHomeworkDocStuId() {
            return homeworkDocStuId;
        }

        public void setHomeworkDocStuId(String homeworkDocStuId) {
            this.homeworkDocStuId = homeworkDocStuId;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public void setHomeworkTitle(String homeworkTitle) {
            this.homeworkTitle = homeworkTitle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public String getStuRemark() {
            return stuRemark;
        }

        public void setStuRemark(String stuRemark) {
            this.stuRemark = stuRemark;
        }

        public String getCommentary() {
            return commentary;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public double getGetScore() {
            return getScore;
        }

        public void setGetScore(double getScore) {
            this.getScore = getScore;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }


        /**
         * Returns the stored list itself rather than a copy; the setter likewise keeps the
         * caller's list reference.
         */
        public List<BeanAnnexDoc> getQuestions() {
            return questions;
        }

        public void setQuestions(List<BeanAnnexDoc> questions) {
            this.questions = questions;
        }

        public List<BeanAnnexDoc> getAnswer() {
            return answer;
        }

        public void setAnswer(List<BeanAnnexDoc> answer) {
            this.answer = answer;
        }

        public List<BeanAnnexDoc> getCommentaryFileData() {
            return commentaryFileData;
        }

        public void setCommentaryFileData(List<BeanAnnexDoc> commentaryFileData) {
            this.commentaryFileData = commentaryFileData;
        }

        public List<BeanAnnexDoc> getStuAnswers() {
            return stuAnswers;
        }

        public void setStuAnswers(List<BeanAnnexDoc> stuAnswers) {
            this.stuAnswers = stuAnswers;
        }
    }
}
