package com.rallevel.faceteach.app.teacher.exam;

/**
 * An exam of the course that can be added to a session (examType 1 online, 2 scored by the teacher); checked marks it picked.
 */
public class CourseExamBean {
    private String id;
    private String title;
    private int examType;
    private String remark;
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
