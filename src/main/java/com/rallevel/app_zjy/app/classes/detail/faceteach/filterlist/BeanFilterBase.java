/*
 * Holds a filter response: a code, a message and four lists that share one item type. The list
 * fragment shows the first non-null list in the order class, course, data, course-class. Each item
 * carries course and class ids plus several name fields. The adapter and the click handler choose
 * among the names by which ones are non-empty. Every field is plain and mutable, with only getters
 * and setters and no checks of its own.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist;

import java.util.List;

public class BeanFilterBase {

    private List<BeanFilterClass> dataList;

    private List<BeanFilterClass> courseList;
    private List<BeanFilterClass> classList;

    private List<BeanFilterClass> courseClassList;

    /**
     * Code and msg travel with the lists, but this class does not interpret them.
     */
    private int code;

    public List<BeanFilterClass> getCourseClassList() {
        return courseClassList;
    }

    public void setCourseClassList(List<BeanFilterClass> courseClassList) {
        this.courseClassList = courseClassList;
    }

    private String msg;

    public List<BeanFilterClass> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanFilterClass> dataList) {
        this.dataList = dataList;
    }

    public List<BeanFilterClass> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<BeanFilterClass> courseList) {
        this.courseList = courseList;
    }

    public List<BeanFilterClass> getClassList() {
        return classList;
    }

    public void setClassList(List<BeanFilterClass> classList) {
        this.classList = classList;
    }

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

    public static class BeanFilterClass {

        private String className;
        private String courseOpenId;
        private String openClassId;
        /**
         * getId returns the capitalised Id. The click handler uses it as the course id when no
         * other id is set, and as the class id for items that have only a name.
         */
        private String Id;
        private String name;

        /**
         * CourseName and courseName differ only in the case of the first letter and are separate
         * values. CourseName is reached through getTeaCourseName and setTeaCourseName, courseName
         * through getCourseName, and either may be filled alone.
         */
        private String CourseName;//教师端拿到的课程名
        private String courseName;
        private String openClassName;
        private String termId;


        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getOpenClassName() {
            return openClassName;
        }

        public void setOpenClassName(String openClassName) {
            this.openClassName = openClassName;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        /**
         * Reads the capitalised CourseName field, not courseName.
         */
        public String getTeaCourseName() {
            return CourseName;
        }

        public void setTeaCourseName(String teaCourseName) {
            CourseName = teaCourseName;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }
    }

}
