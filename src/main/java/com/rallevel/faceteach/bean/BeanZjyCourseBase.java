/*
 * Holds a course list result: an int code, a message and a list of BeanZjyCourse entries. Each
 * entry has a course open id, a course code, a course name, a main teacher name and a cover URL,
 * all plain strings with getters and setters.
 */
package com.rallevel.faceteach.bean;

import java.util.List;

public class BeanZjyCourseBase {

    private int code;
    private String msg;
    /**
     * Stored and returned by reference with no empty default, so it stays null until setCourseList
     * is called.
     */
    private List<BeanZjyCourse> courseList;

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

    public List<BeanZjyCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<BeanZjyCourse> courseList) {
        this.courseList = courseList;
    }

    public static class BeanZjyCourse {

        private String mainTeaName;
        private String courseOpenId;
        private String courseCode;
        private String courseName;
        /**
         * Kept as a string; nothing here checks its format or loads it.
         */
        private String coverUrl;

        public String getMainTeaName() {
            return mainTeaName;
        }

        public void setMainTeaName(String mainTeaName) {
            this.mainTeaName = mainTeaName;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
