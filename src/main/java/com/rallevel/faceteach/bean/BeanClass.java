/*
 * Holds one class record as plain get/set properties: the class name, assist and counsellor
 * teacher ids, names and numbers, course-open and open-class ids, school and term details, and a
 * checked flag. Implementing Serializable lets a whole record be put into an Intent extra or
 * Bundle and read back as a copy. No setter validates or converts its input, so each getter
 * returns exactly what was last set or filled in.
 */
package com.rallevel.faceteach.bean;

import java.io.Serializable;

public class BeanClass implements Serializable {

    private String assistTeacherId;
    private String assistTeacherName;
    private String assistTeacherNum;
    private String className;
    private String counsellorTeacherId;
    private String counsellorTeacherName;
    private String counsellorTeacherNum;
    private String courseOpenId;
    private String openClassId;
    /**
     * Unlike the other descriptors this is an int, so a record that never gets a value reads 0,
     * while the String fields read null.
     */
    private int openClassType;
    private String schoolId;
    private String schoolName;
    private String termCode;
    private String termId;
    private String termName;
    /**
     * The only boolean, with bean-style accessors isChecked and setChecked; every freshly built
     * record starts unchecked (false) until setChecked(true) is called.
     */
    private boolean isChecked;

    public String getAssistTeacherId() {
        return assistTeacherId;
    }

    public void setAssistTeacherId(String assistTeacherId) {
        this.assistTeacherId = assistTeacherId;
    }

    public String getAssistTeacherName() {
        return assistTeacherName;
    }

    public void setAssistTeacherName(String assistTeacherName) {
        this.assistTeacherName = assistTeacherName;
    }

    public String getAssistTeacherNum() {
        return assistTeacherNum;
    }

    public void setAssistTeacherNum(String assistTeacherNum) {
        this.assistTeacherNum = assistTeacherNum;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCounsellorTeacherId() {
        return counsellorTeacherId;
    }

    public void setCounsellorTeacherId(String counsellorTeacherId) {
        this.counsellorTeacherId = counsellorTeacherId;
    }

    public String getCounsellorTeacherName() {
        return counsellorTeacherName;
    }

    public void setCounsellorTeacherName(String counsellorTeacherName) {
        this.counsellorTeacherName = counsellorTeacherName;
    }

    public String getCounsellorTeacherNum() {
        return counsellorTeacherNum;
    }

    public void setCounsellorTeacherNum(String counsellorTeacherNum) {
        this.counsellorTeacherNum = counsellorTeacherNum;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public int getOpenClassType() {
        return openClassType;
    }

    public void setOpenClassType(int openClassType) {
        this.openClassType = openClassType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
