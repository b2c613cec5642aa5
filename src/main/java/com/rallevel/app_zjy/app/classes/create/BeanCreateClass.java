/*
 * Carries the fields of a class being created or edited. The form copies its inputs into one
 * instance, which is then turned into JSON and sent to be saved.
 */
package com.rallevel.app_zjy.app.classes.create;

import java.io.Serializable;

/**
 * description: 职教云新建班级或者编辑班级
 */
public class BeanCreateClass  implements Serializable {

    /**
     * Id stays null for a new class and holds the existing class id when editing. Gson writes
     * these capitalized field names as JSON keys and by default skips fields that are null.
     */
    private String Id;
    private String CreatorId;
    private String CourseOpenId;
    private String Name;
    private String TermId;
    private String AssistTeacherId;
    private String CounsellorTeacherId;
    /**
     * SourceType starts at 2, and the form never calls setSourceType, so saved payloads carry 2
     * unless another caller changes it.
     */
    private int SourceType = 2;
    /**
     * OpenClassType is 0 until a mode is chosen; the form treats 0 as not yet selected.
     */
    private int OpenClassType;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String CreatorId) {
        this.CreatorId = CreatorId;
    }

    public String getCourseOpenId() {
        return CourseOpenId;
    }

    public void setCourseOpenId(String CourseOpenId) {
        this.CourseOpenId = CourseOpenId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getAssistTeacherId() {
        return AssistTeacherId;
    }

    public void setAssistTeacherId(String AssistTeacherId) {
        this.AssistTeacherId = AssistTeacherId;
    }

    public String getCounsellorTeacherId() {
        return CounsellorTeacherId;
    }

    public void setCounsellorTeacherId(String CounsellorTeacherId) {
        this.CounsellorTeacherId = CounsellorTeacherId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public int getOpenClassType() {
        return OpenClassType;
    }

    public void setOpenClassType(int OpenClassType) {
        this.OpenClassType = OpenClassType;
    }
}
