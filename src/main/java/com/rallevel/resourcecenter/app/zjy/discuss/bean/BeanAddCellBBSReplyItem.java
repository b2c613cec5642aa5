/*
 * Carries the fields of one reply request. It is Parcelable so it can travel in fragment
 * arguments, and Gson turns it into the request body using the field names as written, capitals
 * included. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanAddCellBBSReplyItem implements Parcelable {

    /**
     * Field names double as JSON keys, so renaming one changes what is sent.
     */
    private String OpenClassId;
    private String Content;
    private String CourseOpenId;
    private String ReplyToUserId;
    private String UserId;
    private String CellId;
    private String ResId;
    private int ReplyType;
    private String ReplyToDisplayName;
    private int SourceType;

    /**
     * Reads in the exact order that writeToParcel writes: ResId, ReplyType, UserId, ReplyToUserId,
     * ReplyToDisplayName, Content, CourseOpenId, OpenClassId, SourceType, CellId. This differs
     * from the declaration order. A new field must go at the same position in both methods, or
     * every later value is read into the wrong field.
     */
    protected BeanAddCellBBSReplyItem(Parcel in) {
        ResId = in.readString();
        ReplyType = in.readInt();
        UserId = in.readString();
        ReplyToUserId = in.readString();
        ReplyToDisplayName = in.readString();
        Content = in.readString();
        CourseOpenId = in.readString();
        OpenClassId = in.readString();
        SourceType = in.readInt();
        CellId = in.readString();

    }

    /**
     * Bundle.getParcelable in the fragment uses this to rebuild the item from its parcel.
     */
    public static final Creator<BeanAddCellBBSReplyItem> CREATOR = new Creator<BeanAddCellBBSReplyItem>() {
        @Override
        public BeanAddCellBBSReplyItem createFromParcel(Parcel in) {
            return new BeanAddCellBBSReplyItem(in);
        }

        @Override
        public BeanAddCellBBSReplyItem[] newArray(int size) {
            return new BeanAddCellBBSReplyItem[size];
        }
    };

    public String getCellId() {
        return CellId;
    }

    public String getContent() {
        return Content;
    }

    public String getCourseOpenId() {
        return CourseOpenId;
    }

    public String getOpenClassId() {
        return OpenClassId;
    }

    public String getReplyToDisplayName() {
        return ReplyToDisplayName;
    }

    public String getReplyToUserId() {
        return ReplyToUserId;
    }

    public int getReplyType() {
        return ReplyType;
    }

    public String getResId() {
        return ResId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCellId(String cellId) {
        CellId = cellId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCourseOpenId(String courseOpenId) {
        CourseOpenId = courseOpenId;
    }

    public void setOpenClassId(String openClassId) {
        OpenClassId = openClassId;
    }

    public void setReplyToDisplayName(String replyToDisplayName) {
        ReplyToDisplayName = replyToDisplayName;
    }

    public void setReplyToUserId(String replyToUserId) {
        ReplyToUserId = replyToUserId;
    }

    public void setReplyType(int replyType) {
        ReplyType = replyType;
    }

    public void setResId(String resId) {
        ResId = resId;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Leaves every string null and both ints 0. Gson-parsed and hand-built items start from here.
     */
    public BeanAddCellBBSReplyItem() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All ten fields are written, so a round trip through a Bundle keeps every value,
        // including null strings.
        dest.writeString(ResId);
        dest.writeInt(ReplyType);
        dest.writeString(UserId);
        dest.writeString(ReplyToUserId);
        dest.writeString(ReplyToDisplayName);
        dest.writeString(Content);
        dest.writeString(CourseOpenId);
        dest.writeString(OpenClassId);
        dest.writeInt(SourceType);
        dest.writeString(CellId);
    }
}
