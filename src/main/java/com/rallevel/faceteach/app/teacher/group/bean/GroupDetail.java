/*
 * Holds one group's id, name, score, member count and join flag as a Parcelable for passing
 * between components; the score and count are kept as strings, the join flag as an int.
 */
package com.rallevel.faceteach.app.teacher.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupDetail implements Parcelable {

    private String id;
    private String groupName;
    private String groupScore;
    private String groupStuCount;
    private int isJoinGroup;

    public GroupDetail() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing the order in one method
     * but not the other would put values into the wrong fields.
     */
    protected GroupDetail(Parcel in) {
        id = in.readString();
        groupName = in.readString();
        groupScore = in.readString();
        groupStuCount = in.readString();
        isJoinGroup = in.readInt();
    }

    /**
     * Lets Android build GroupDetail objects and arrays back from a Parcel.
     */
    public static final Creator<GroupDetail> CREATOR = new Creator<GroupDetail>() {
        @Override
        public GroupDetail createFromParcel(Parcel in) {
            return new GroupDetail(in);
        }

        @Override
        public GroupDetail[] newArray(int size) {
            return new GroupDetail[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupScore() {
        return groupScore;
    }

    public void setGroupScore(String groupScore) {
        this.groupScore = groupScore;
    }

    public String getGroupStuCount() {
        return groupStuCount;
    }

    public void setGroupStuCount(String groupStuCount) {
        this.groupStuCount = groupStuCount;
    }

    public int getIsJoinGroup() {
        return isJoinGroup;
    }

    public void setIsJoinGroup(int isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupName);
        dest.writeString(groupScore);
        dest.writeString(groupStuCount);
        dest.writeInt(isJoinGroup);
    }
}
