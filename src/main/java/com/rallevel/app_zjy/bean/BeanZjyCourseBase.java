/*
 * Models a course list response: a code, a message and a list of BeanZjyCourse entries. Each
 * course extends PopListEntity and adds five string fields, read and written through plain
 * accessors with no checks or derived values.
 */
package com.rallevel.app_zjy.bean;

import com.prinono.widget.other.pop.PopListEntity;

import java.util.List;

public class BeanZjyCourseBase {

    private int code;
    private String msg;
    /**
     * Null until set or mapped; a null list and an empty list stay distinct here.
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

    /**
     * Extending PopListEntity lets a course be passed wherever that type is expected. Only the
     * five string fields below are declared in this class.
     */
    public static class BeanZjyCourse extends PopListEntity{

        private String courseCode;
        private String courseName;
        private String courseOpenId;
        private String coverUrl;
        private String mainTeaName;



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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getMainTeaName() {
            return mainTeaName;
        }

        public void setMainTeaName(String mainTeaName) {
            this.mainTeaName = mainTeaName;
        }


    }
}
