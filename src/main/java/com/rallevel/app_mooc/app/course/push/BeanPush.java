/*
 * Carries one course cell's study progress between Android components as a Parcelable: the course,
 * class, cell and cell-log ids, two time counters, two picture counters, a token and a deprecated
 * Base64 string. Either public constructor fills the ids and token plus one pair of counters,
 * leaving the other pair at zero. writeToParcel and the Parcel constructor walk the same ten
 * fields in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.rallevel.app_mooc.app.course.push;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanPush implements Parcelable {
    public static final String TAG = "BeanPush";

    private String courseOpenId;//课程开启ID
    private String openClassId;//开课班级ID
    private String cellId;     //单元ID
    private String cellLogId;  //单元ID对应上课记录ID
    private long stuCellViewTime;//用户课堂学时
    private int stuCellPicCount;//用户课堂 图文学时
    private long stuStudyNewlyTime;//用户最新学时
    private int stuStudyNewlyPicNum;//用户最新图文学习学时

    @Deprecated
    private String Base64;

    private String token;

    public BeanPush() {
    }

    /**
     * Sets only the picture counters, so both time fields stay 0. The two overloads differ only in
     * int versus long counters. A call with two int arguments therefore resolves here, and times
     * must be passed as long values to reach the other constructor.
     */
    public BeanPush(String courseOpenId, String openClassId, String cellId, String cellLogId, int stuCellPicCount, int stuStudyNewlyPicNum, String token) {
        this.courseOpenId = courseOpenId;
        this.openClassId = openClassId;
        this.cellId = cellId;
        this.cellLogId = cellLogId;
        this.stuCellPicCount = stuCellPicCount;
        this.stuStudyNewlyPicNum = stuStudyNewlyPicNum;
        this.token = token;
    }

    /**
     * Sets only the time counters, so stuCellPicCount and stuStudyNewlyPicNum stay 0. Base64 stays
     * null in both public constructors.
     */
    public BeanPush(String courseOpenId, String openClassId, String cellId, String cellLogId,
                    long stuCellViewTime, long stuStudyNewlyTime, String token) {
        this.courseOpenId = courseOpenId;
        this.openClassId = openClassId;
        this.cellId = cellId;
        this.cellLogId = cellLogId;
        this.stuCellViewTime = stuCellViewTime;
        this.stuStudyNewlyTime = stuStudyNewlyTime;
        this.token = token;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read onto the wrong bytes.
     */
    protected BeanPush(Parcel in) {
        courseOpenId = in.readString();
        openClassId = in.readString();
        cellId = in.readString();
        cellLogId = in.readString();
        stuCellViewTime = in.readLong();
        stuCellPicCount = in.readInt();
        stuStudyNewlyTime = in.readLong();
        stuStudyNewlyPicNum = in.readInt();
        token = in.readString();
        Base64 = in.readString();
    }

    /**
     * The Parcelable contract requires this field; the platform looks up this static field to
     * unmarshal BeanPush instances and arrays.
     */
    public static final Creator<BeanPush> CREATOR = new Creator<BeanPush>() {
        @Override
        public BeanPush createFromParcel(Parcel in) {
            return new BeanPush(in);
        }

        @Override
        public BeanPush[] newArray(int size) {
            return new BeanPush[size];
        }
    };

    public String getBase64() {
        return Base64;
    }

    public String getCellId() {
        return cellId;
    }

    public String getCellLogId() {
        return cellLogId;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public int getStuCellPicCount() {
        return stuCellPicCount;
    }

    public long getStuCellViewTime() {
        return stuCellViewTime;
    }

    public int getStuStudyNewlyPicNum() {
        return stuStudyNewlyPicNum;
    }

    public long getStuStudyNewlyTime() {
        return stuStudyNewlyTime;
    }

    public String getToken() {
        return token;
    }

    public void setBase64(String base64) {
        Base64 = base64;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setCellLogId(String cellLogId) {
        this.cellLogId = cellLogId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public void setStuCellPicCount(int stuCellPicCount) {
        this.stuCellPicCount = stuCellPicCount;
    }

    public void setStuCellViewTime(long stuCellViewTime) {
        this.stuCellViewTime = stuCellViewTime;
    }

    public void setStuStudyNewlyPicNum(int stuStudyNewlyPicNum) {
        this.stuStudyNewlyPicNum = stuStudyNewlyPicNum;
    }

    public void setStuStudyNewlyTime(long stuStudyNewlyTime) {
        this.stuStudyNewlyTime = stuStudyNewlyTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseOpenId);
        dest.writeString(openClassId);
        dest.writeString(cellId);
        dest.writeString(cellLogId);
        dest.writeLong(stuCellViewTime);
        dest.writeInt(stuCellPicCount);
        dest.writeLong(stuStudyNewlyTime);
        dest.writeInt(stuStudyNewlyPicNum);
        dest.writeString(token);
        // Base64 goes last, matching the final read in the Parcel constructor.
        dest.writeString(Base64);
    }
}
