/*
 * Holds one course homework entry that ManagerAddHomeworkAct fills from the "Id", "Title",
 * "homeworkType" and "Remark" keys of a course homework list, plus a selection flag.
 */
package com.rallevel.faceteach.app.teacher.homework;

import java.io.Serializable;

public class CourseHomeworkBean implements Serializable {
    private String Id;
    private String Title;
    private int homeworkType;
    private String Remark;
    /**
     * Not read from the server response; it stays false until setChecked is called.
     */
    private boolean isChecked;

    /**
     * A new bean starts unselected.
     */
    public CourseHomeworkBean() {
        isChecked = false;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public String getId() {
        return Id;
    }

    public String getRemark() {
        return Remark;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
