/*
 * Holds one knowledge point's id and title, plus a mutable isCheck flag read by isCheck and set by
 * setCheck. Nothing here sets the flag, so it starts false for each new instance.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion.bean;

import java.io.Serializable;

public class KnowledgeBean implements Serializable{

    private String knowledgeId;
    private String knowledgeTitle;
    private boolean isCheck;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }
}
