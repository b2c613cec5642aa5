/*
 * Holds one exam-review listing: a status code and message, a creation date, a string of exam time
 * ids and a list of ExamBean entries, each with course, class, time window, exam type and the
 * number of papers still unmarked. It has no logic of its own; each getter returns whatever was
 * last set, so unset object fields read as null and int fields as 0. ReviewExamAdapter draws one
 * row per ExamBean, and the view side of ReviewExamContract receives the whole object in
 * getCheckExamListSuccess.
 */
package com.rallevel.app_zjy.app.main.teacher.review;

import java.util.List;

public class BeanRExamBase {
    private int code;
    private String dateCreated;
    /**
     * Stays null until setExamList is called, so a caller must check for null before iterating; a
     * null list and an empty list are different states here.
     */
    private List<ExamBean> examList;
    /**
     * Kept as a single string rather than a list; nothing in this class splits or checks it.
     */
    private String examTimeIds;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public List<ExamBean> getExamList() {
        return examList;
    }

    public String getExamTimeIds() {
        return examTimeIds;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setExamList(List<ExamBean> examList) {
        this.examList = examList;
    }

    public void setExamTimeIds(String examTimeIds) {
        this.examTimeIds = examTimeIds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer instance; it has only the implicit
     * no-argument constructor and is filled through setters.
     */
    public static class ExamBean {
        private String courseCode;
        private String courseName;
        private String courseOpenId;
        private String examId;
        private String examTimeId;
        /**
         * ReviewExamAdapter treats 1 as an online exam with a preview, 2 as a score-entry exam and
         * any other value as a plain title.
         */
        private int examType;
        private String openClassCode;
        private String openClassId;
        private String openClassName;
        /**
         * Kept as unparsed text; the adapter prints start and end joined by a tilde only when
         * neither is null or empty.
         */
        private String stuEndTime;
        private String stuStartTime;
        /**
         * Title and Remark start with a capital letter, so their setters can assign without this
         * because the parameter names differ in case.
         */
        private String Title;
        /**
         * The adapter shows this value after its label, enlarged and coloured.
         */
        private int unMarkCount;

        private String Remark;

        public String getCourseCode() {
            return courseCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamTimeId() {
            return examTimeId;
        }

        public int getExamType() {
            return examType;
        }

        public String getOpenClassCode() {
            return openClassCode;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public String getOpenClassName() {
            return openClassName;
        }

        public String getRemark() {
            return Remark;
        }

        public String getStuEndTime() {
            return stuEndTime;
        }

        public String getStuStartTime() {
            return stuStartTime;
        }

        public String getTitle() {
            return Title;
        }

        public int getUnMarkCount() {
            return unMarkCount;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setExamTimeId(String examTimeId) {
            this.examTimeId = examTimeId;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public void setOpenClassCode(String openClassCode) {
            this.openClassCode = openClassCode;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public void setOpenClassName(String openClassName) {
            this.openClassName = openClassName;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public void setStuEndTime(String stuEndTime) {
            this.stuEndTime = stuEndTime;
        }

        public void setStuStartTime(String stuStartTime) {
            this.stuStartTime = stuStartTime;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUnMarkCount(int unMarkCount) {
            this.unMarkCount = unMarkCount;
        }
    }
}
