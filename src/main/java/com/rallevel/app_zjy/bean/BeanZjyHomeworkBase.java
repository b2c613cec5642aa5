/*
 * Holds a class's homework list as parsed from the server reply, with each entry's ids, title,
 * type, preview and grading settings, dates and student counts. The outer object exposes only the
 * result code, message and list. In each BeanHomework the course id, class id and preview type are
 * the only fields code can change after parsing, and the rest can only be read through getters.
 */
package com.rallevel.app_zjy.bean;

import java.util.List;

/**
 * A class's homework list as the server sends it: code, msg and homeworkList. Each homework is
 * handed to the homework screens as JSON under BeanHomework.TAG.
 */
public class BeanZjyHomeworkBase {

    private int code;
    private String msg;
    private List<BeanHomework> homeworkList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanHomework> getHomeworkList() {
        return homeworkList;
    }

    public static class BeanHomework {
        /**
         * Key under which an entry is passed between screens, for example as the intent extra read
         * by the homework review screen.
         */
        public static final String TAG = "BeanZjyHomeworkBase$BeanHomework";

        private String courseOpenId;
        private String openClassId;
        /**
         * Set by code through setPreviewType, so it can differ from what the server sent.
         */
        private int previewType;
        private String homeworkId;
        private String homeworkTermTimeId;
        private String title;
        private int homeworkType;
        private int ztWay;
        private String remark;
        private String startDate;
        private String endDate;
        /**
         * These three counts come straight from the server and are only read, never recomputed
         * from other fields.
         */
        private int readStuCount;
        private int unReadStuCount;
        private int unSubmitCount;
        /**
         * Read as a plain int through getIsForbid; nothing in the class turns it into a boolean.
         */
        private int isForbid;
        private int IsGrouped;

        /**
         * Together with setOpenClassId and setPreviewType, these are the only setters, used to
         * attach the course, class and preview type to an entry after parsing.
         */
        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public void setPreviewType(int previewType) {
            this.previewType = previewType;
        }

        public String getTitle() {
            return title;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public int getZtWay() {
            return ztWay;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getReadStuCount() {
            return readStuCount;
        }

        public int getUnReadStuCount() {
            return unReadStuCount;
        }

        public int getUnSubmitCount() {
            return unSubmitCount;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public int getIsGrouped() {
            return IsGrouped;
        }
    }
}
