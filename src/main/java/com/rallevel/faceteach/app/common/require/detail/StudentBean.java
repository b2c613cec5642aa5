/*
 * Holds one student's id, name, number, class name and avatar URL as parsed by a default Gson in
 * RequireStuPresenter. Default Gson matches JSON keys to field names exactly, so these capitalised
 * names must match the response keys, e.g. "StuName".
 */
package com.rallevel.faceteach.app.common.require.detail;

public class StudentBean {
    private String StuId;
    private String StuName;
    private String StuNo;
    private String OpenClassName;
    /**
     * May be null or empty; the list item checks this before loading an image.
     */
    private String Avator;

    public String getStuId() {
        return StuId;
    }

    public void setStuId(String StuId) {
        this.StuId = StuId;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String StuName) {
        this.StuName = StuName;
    }

    public String getStuNo() {
        return StuNo;
    }

    public void setStuNo(String StuNo) {
        this.StuNo = StuNo;
    }

    public String getOpenClassName() {
        return OpenClassName;
    }

    public void setOpenClassName(String OpenClassName) {
        this.OpenClassName = OpenClassName;
    }

    public String getAvator() {
        return Avator;
    }

    public void setAvator(String Avator) {
        this.Avator = Avator;
    }
}
