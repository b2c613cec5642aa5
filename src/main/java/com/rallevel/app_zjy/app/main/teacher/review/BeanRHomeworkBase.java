/*
 * Holds one homework-review listing that parallels the exam listing: a status code and message, a
 * creation date, a string of homework time ids and a list of HomeworkBean entries with course,
 * class, time window, homework type, unmarked count and ztWay. There is no logic; each getter
 * returns what was last set, giving null for unset object fields and 0 for ints. The view side of
 * ReviewExamContract receives it through getCheckHomeworkListSuccess.
 */
package com.rallevel.app_zjy.app.main.teacher.review;

import java.util.List;

public class BeanRHomeworkBase {

    /**
     * Status code kept as an int with no check on its value; it is 0 until set.
     */
    private int code;
    private String dateCreated;

    private String msg;
    /**
     * A plain string like examTimeIds in the exam listing; nothing here splits or validates it.
     */
    private String hkTimeIds;

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getHkTimeIds() {
        return hkTimeIds;
    }

    public void setHkTimeIds(String hkTimeIds) {
        this.hkTimeIds = hkTimeIds;
    }

    /**
     * Declared after several accessors but still an ordinary instance field; it is null until
     * setHomeworkList is called, so callers must check it before iterating.
     */
    private List<HomeworkBean> homeworkList;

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

    public List<HomeworkBean> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<HomeworkBean> homeworkList) {
        this.homeworkList = homeworkList;
    }

    /**
     * Mirrors ExamBean, but carries hkTimeId, homeworkTermTimeId, homeworkType and ztWay where
     * ExamBean has examTimeId and examType; static nested so it needs no outer instance.
     */
    public static class HomeworkBean {
        private String courseCode;
        private String courseName;
        private String courseOpenId;
        private String hkTimeId;
        private String homeworkId;
        /**
         * Held separately from hkTimeId; nothing in this class ties one value to the other.
         */
        private String homeworkTermTimeId;
        /**
         * An int with no range check; it reads 0 when never set, and no value is interpreted in
         * this class.
         */
        private int homeworkType;
        private String openClassCode;
        private String openClassId;
        private String openClassName;
        private String stuEndTime;
        private String stuStartTime;
        /**
         * Title and Remark keep a capital first letter, so their setters assign without this
         * because the parameter names differ in case.
         */
        private String Title;
        private int unMarkCount;
        /**
         * Stored exactly as given with no range check; it reads 0 when never set.
         */
        private int ztWay;
        private String Remark;

        public String getCourseCode() {
            return courseCode;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getHkTimeId() {
            return hkTimeId;
        }

        public void setHkTimeId(String hkTimeId) {
            this.hkTimeId = hkTimeId;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getHomeworkTermTimeId() {
            return homeworkTermTimeId;
        }

        public void setHomeworkTermTimeId(String homeworkTermTimeId) {
            this.homeworkTermTimeId = homeworkTermTimeId;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public String getOpenClassCode() {
            return openClassCode;
        }

        public void setOpenClassCode(String openClassCode) {
            this.openClassCode = openClassCode;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getOpenClassName() {
            return openClassName;
        }

        public void setOpenClassName(String openClassName) {
            this.openClassName = openClassName;
        }

        public String getStuEndTime() {
            return stuEndTime;
        }

        public void setStuEndTime(String stuEndTime) {
            this.stuEndTime = stuEndTime;
        }

        public String getStuStartTime() {
            return stuStartTime;
        }

        public void setStuStartTime(String stuStartTime) {
            this.stuStartTime = stuStartTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getUnMarkCount() {
            return unMarkCount;
        }

        public void setUnMarkCount(int unMarkCount) {
            this.unMarkCount = unMarkCount;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }
}
