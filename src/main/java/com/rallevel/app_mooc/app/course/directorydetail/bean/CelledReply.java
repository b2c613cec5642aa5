/*
 * Carries the fields of a single reply: category, cell, course and parent identifiers, content,
 * the user id and display name being answered, a topic id, dType and star. These can be passed
 * through a Parcel. It holds every argument that AddCellCommentPresenter.saveAllReply takes except
 * the user id, which that method reads from Constant itself.
 */
package com.rallevel.app_mooc.app.course.directorydetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CelledReply implements Parcelable {
    public static final String TAG = "CelledReply";

    private String categoryId;
    private String cellId;
    private String content;
    private String courseOpenId;
    private String parentId;
    private String replyToDisplayName;
    private String replyToUserId;
    private String topicId;
    private int dType;
    private int star;

    public CelledReply(){

    }

    /**
     * Reads in writeToParcel's order, which differs from the order of the field declarations:
     * dType comes fifth, after courseOpenId, and star comes last. Keep both methods in step,
     * because a Parcel holds no names and a mismatch moves values into the wrong fields.
     */
    protected CelledReply(Parcel in) {
        categoryId = in.readString();
        cellId = in.readString();
        content = in.readString();
        courseOpenId = in.readString();
        dType = in.readInt();
        parentId = in.readString();
        replyToDisplayName = in.readString();
        replyToUserId = in.readString();
        topicId = in.readString();
        star = in.readInt();
    }

    /**
     * The static CREATOR that Android uses to rebuild a CelledReply; newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<CelledReply> CREATOR = new Creator<CelledReply>() {
        @Override
        public CelledReply createFromParcel(Parcel in) {
            return new CelledReply(in);
        }

        @Override
        public CelledReply[] newArray(int size) {
            return new CelledReply[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public String getCellId() {
        return cellId;
    }

    public String getContent() {
        return content;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getReplyToDisplayName() {
        return replyToDisplayName;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public int getStar() {
        return star;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyToDisplayName(String replyToDisplayName) {
        this.replyToDisplayName = replyToDisplayName;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * The accessors use a lowercase d, getdType and setdType, unlike the getDType of the list
     * beans.
     */
    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }


    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }


    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. A new field must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(cellId);
        dest.writeString(content);
        dest.writeString(courseOpenId);
        dest.writeInt(dType);
        dest.writeString(parentId);
        dest.writeString(replyToDisplayName);
        dest.writeString(replyToUserId);
        dest.writeString(topicId);
        dest.writeInt(star);
    }
}
