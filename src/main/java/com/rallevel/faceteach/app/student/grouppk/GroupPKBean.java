/*
 * Holds one group row as parsed by GroupPKManager: id, name, score, member count and join flag. It
 * is Serializable so it can travel in an Intent. The member screen therefore works on its own
 * copy, and the list sees changes only by reloading.
 */
package com.rallevel.faceteach.app.student.grouppk;

import java.io.Serializable;

public class GroupPKBean implements Serializable {

    private String id;
    private String groupName;
    private int groupScore;
    private int groupStuCount;

    /**
     * 1 means the student has joined and 0 means they have not; both screens branch on exactly
     * these two values.
     */
    private int isJoinGroup;

    public String getGroupName() {
        return groupName;
    }

    public int getGroupScore() {
        return groupScore;
    }

    public int getGroupStuCount() {
        return groupStuCount;
    }

    public String getId() {
        return id;
    }

    public int getIsJoinGroup() {
        return isJoinGroup;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupScore(int groupScore) {
        this.groupScore = groupScore;
    }

    public void setGroupStuCount(int groupStuCount) {
        this.groupStuCount = groupStuCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsJoinGroup(int isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }
}
