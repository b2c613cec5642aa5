/*
 * Holds one evaluation entry as a Serializable record of a date string, a source type string, a
 * star value, content text and an id, with plain getters and setters.
 */
package com.rallevel.faceteach.app.teacher.other.bean;

import java.io.Serializable;

public class EvaluationBean implements Serializable {
    private String DateCreated;
    private String SourceType;
    private double Star;
    private String StuContent;
    private String id;

    public String getDateCreated() {
        return DateCreated;
    }

    public String getId() {
        return id;
    }

    public String getSourceType() {
        return SourceType;
    }

    public double getStar() {
        return Star;
    }

    public String getStuContent() {
        return StuContent;
    }

    public void setDateCreated(String dateCreated) {
        // Assigns without this. because the field's capital first letter keeps it distinct from
        // the parameter.
        DateCreated = dateCreated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public void setStar(double star) {
        Star = star;
    }

    public void setStuContent(String stuContent) {
        StuContent = stuContent;
    }
}
