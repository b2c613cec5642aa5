/*
 * Describes one student row: the class id and name, the student's id, name and number, and
 * stuWrongCount. The count is stored exactly as given, with no check against the other fields.
 * Every accessor is a plain get or set, and Serializable lets the bean ride in a Bundle.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion.bean;

import java.io.Serializable;

public class StuBean implements Serializable {

    private String openClassId;
    private String openClassName;
    private String stuId;
    private String stuName;
    private String stuNo;
    /**
     * Defaults to 0 when never set, which reads the same as a student with no wrong answers.
     */
    private int stuWrongCount;

    public String getOpenClassId() {
        return openClassId;
    }

    public String getOpenClassName() {
        return openClassName;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuNo() {
        return stuNo;
    }

    public int getStuWrongCount() {
        return stuWrongCount;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public void setOpenClassName(String openClassName) {
        this.openClassName = openClassName;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public void setStuWrongCount(int stuWrongCount) {
        this.stuWrongCount = stuWrongCount;
    }
}
