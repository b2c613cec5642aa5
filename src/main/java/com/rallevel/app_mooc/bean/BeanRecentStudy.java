/*
 * Describes a course the user studied recently: course and open-course ids and names, a cover
 * image URL, an isOver flag, a study cell id and a list of LastStudyBean entries. Both the outer
 * class and LastStudyBean implement Serializable, so an instance together with its list can be
 * written with Java serialization.
 */
package com.rallevel.app_mooc.bean;

import java.io.Serializable;
import java.util.List;

public class BeanRecentStudy implements Serializable {

    private String courseId;
    private String courseName;
    private String courseOpenId;
    private String courseOpenName;
    private String coverUrl;
    private boolean isOver;
    private String studyCellId;

    /**
     * The only constructor takes just the cover URL; every other field stays null or false until
     * its setter runs.
     */
    public BeanRecentStudy(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getCourseOpenName() {
        return courseOpenName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<LastStudyBean> getLastStudy() {
        return lastStudy;
    }

    public String getStudyCellId() {
        return studyCellId;
    }

    public boolean isIsOver() {
        return isOver;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setCourseOpenName(String courseOpenName) {
        this.courseOpenName = courseOpenName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    public void setLastStudy(List<LastStudyBean> lastStudy) {
        this.lastStudy = lastStudy;
    }

    public void setStudyCellId(String studyCellId) {
        this.studyCellId = studyCellId;
    }

    /**
     * Declared after its accessors, which compile the same in any order. Every element must stay
     * Serializable for the whole object to serialize.
     */
    private List<LastStudyBean> lastStudy;

    /**
     * One entry of the last-study list, holding category name, cell id, module id and course open
     * id; cellType is an int whose values are not interpreted in this bean.
     */
    public static class LastStudyBean implements Serializable {
        private String categoryName;
        private String cellId;
        private int cellType;
        private String courseOpenId;
        private String moduleId;
        /**
         * Typed Object, so any value fits, including null. Java serialization of the enclosing
         * bean needs the held value to be Serializable as well.
         */
        private Object workExamId;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCellId() {
            return cellId;
        }

        public int getCellType() {
            return cellType;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public Object getWorkExamId() {
            return workExamId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public void setCellType(int cellType) {
            this.cellType = cellType;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setWorkExamId(Object workExamId) {
            this.workExamId = workExamId;
        }
    }
}
