/*
 * Carries course detail data: a status code and message, the course id, name and cover URL, a
 * student id, text sections such as grading standard and reference material, three boolean flags
 * and an outline list. It and its nested CourseOutlineBean are plain beans with no Parcelable
 * support and no logic beyond field access.
 */
package com.rallevel.app_mooc.bean;

import java.util.List;

public class BeanMoocCourseDetail {

    /**
     * The three boolean fields keep an is prefix, so two of their getters double it
     * (isIsStatrCourse, isIsMyMoocCourse); isPass is the exception.
     */
    private boolean isStatrCourse;
    private String courseCoverUrl;
    private boolean isMyMoocCourse;
    private String courseName;
    private String courseOpenId;
    private String msg;
    private String stuId;
    private String referenceMaterial;
    private String gradingStandard;
    /**
     * Response status code; this bean stores it without interpreting it.
     */
    private int code;
    private String preparatoryKnowledge;
    private String certificateRequire;
    private boolean isPass;
    private List<CourseOutlineBean> courseOutline;

    public String getCertificateRequire() {
        return certificateRequire;
    }

    public int getCode() {
        return code;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<CourseOutlineBean> getCourseOutline() {
        return courseOutline;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    public String getMsg() {
        return msg;
    }

    public String getPreparatoryKnowledge() {
        return preparatoryKnowledge;
    }

    public String getReferenceMaterial() {
        return referenceMaterial;
    }

    public String getStuId() {
        return stuId;
    }

    public boolean isIsMyMoocCourse() {
        return isMyMoocCourse;
    }

    public boolean isIsStatrCourse() {
        return isStatrCourse;
    }

    /**
     * Unlike the other two flags, the accessors here drop the doubled prefix: isPass and setPass.
     */
    public boolean isPass() {
        return isPass;
    }

    public void setCertificateRequire(String certificateRequire) {
        this.certificateRequire = certificateRequire;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setCourseOutline(List<CourseOutlineBean> courseOutline) {
        this.courseOutline = courseOutline;
    }

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    /**
     * Setters for the two prefixed flags keep the Is in their names, e.g. setIsMyMoocCourse.
     */
    public void setIsMyMoocCourse(boolean isMyMoocCourse) {
        this.isMyMoocCourse = isMyMoocCourse;
    }

    public void setIsStatrCourse(boolean isStatrCourse) {
        this.isStatrCourse = isStatrCourse;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPass(boolean pass) {
        // The parameter is named pass, so the field is assigned without this.
        isPass = pass;
    }

    public void setPreparatoryKnowledge(String preparatoryKnowledge) {
        this.preparatoryKnowledge = preparatoryKnowledge;
    }

    public void setReferenceMaterial(String referenceMaterial) {
        this.referenceMaterial = referenceMaterial;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }


    /**
     * One outline entry; its fields start with capital letters while its accessors use the usual
     * getX and setX names.
     */
    public static class CourseOutlineBean {

        private String Id;
        private String Title;
        private String ResourceType;
        private int CellType;
        private int DesignLevel;

        public int getCellType() {
            return CellType;
        }

        public int getDesignLevel() {
            return DesignLevel;
        }

        public String getId() {
            return Id;
        }

        public String getResourceType() {
            return ResourceType;
        }

        public String getTitle() {
            return Title;
        }

        public void setCellType(int cellType) {
            // The lowercase parameter does not shadow the capitalised field, so no this is needed;
            // the other setters in this class work the same way.
            CellType = cellType;
        }

        public void setDesignLevel(int designLevel) {
            DesignLevel = designLevel;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setResourceType(String resourceType) {
            ResourceType = resourceType;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
