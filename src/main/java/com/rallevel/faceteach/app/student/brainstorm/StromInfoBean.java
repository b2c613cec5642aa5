/*
 * Plain serializable data holder for one brainstorm record. Each private field has a getter and a
 * setter that read or overwrite it directly, with no checks, copies or defaults beyond Java's null
 * and zero. Because the class implements Serializable, serializing an instance also serializes the
 * FaceTeachImage elements in docList, so those elements must be serializable at run time or
 * writing fails.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import com.rallevel.faceteach.bean.FaceTeachImage;

import java.io.Serializable;
import java.util.List;

public class StromInfoBean implements Serializable {

    private String id;
    /**
     * Unlike id and docList, this field and the ones after it start with a capital letter.
     * Anything that maps fields by their declared names sees them exactly as written.
     */
    private String ActivityId;
    private String TableName;
    /**
     * This is a primitive int, so it reads 0 until setSourceType is called, never null.
     */
    private int SourceType;
    private String Title;
    private String Content;
    private String Remark;
    /**
     * The creation time is kept as a String, so no parsing or format check happens in this class.
     */
    private String DateCreated;
    private String CreatorId;
    private String CreatorName;
    private String CourseOpenId;
    private String OpenClassId;
    /**
     * The getter and setter share this list by reference, so changes made through either one are
     * visible to every holder of the list.
     */
    private List<FaceTeachImage> docList;

    public String getId() {
        return id;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public String getTableName() {
        return TableName;
    }

    public int getSourceType() {
        return SourceType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getRemark() {
        return Remark;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public String getCourseOpenId() {
        return CourseOpenId;
    }

    public String getOpenClassId() {
        return OpenClassId;
    }

    public List<FaceTeachImage> getDocList() {
        return docList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setTableName(String TableName) {
        this.TableName = TableName;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setDateCreated(String DateCreated) {
        this.DateCreated = DateCreated;
    }

    public void setCreatorId(String CreatorId) {
        this.CreatorId = CreatorId;
    }

    public void setCreatorName(String CreatorName) {
        this.CreatorName = CreatorName;
    }

    public void setCourseOpenId(String CourseOpenId) {
        this.CourseOpenId = CourseOpenId;
    }

    public void setOpenClassId(String OpenClassId) {
        this.OpenClassId = OpenClassId;
    }

    public void setDocList(List<FaceTeachImage> docList) {
        this.docList = docList;
    }
}
