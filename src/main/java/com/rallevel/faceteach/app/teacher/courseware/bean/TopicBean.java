/*
 * Holds one chapter entry: its id, its display name and the sort order used to place it among its
 * siblings, as plain serializable fields.
 */
package com.rallevel.faceteach.app.teacher.courseware.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {

    /**
     * Defaults to 0 when it is never set, so unset topics share the same order value.
     */
    private int sortOrder;
    private String topicId;
    private String topicName;

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
