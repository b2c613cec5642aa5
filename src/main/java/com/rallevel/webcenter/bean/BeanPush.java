/*
 * Carries one record's course, class, cell and log identifiers, either two picture counts or two
 * view times, and a token, as an Android Parcelable so it can be passed between components. Which
 * pair of numbers is filled depends on the constructor chosen, and the other pair stays zero.
 * writeToParcel and the Parcel constructor must move the ten fields in the same order and with the
 * same types. CREATOR ties that constructor to the platform's unmarshalling.
 */
package com.rallevel.webcenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanPush implements Parcelable {
    public static final String TAG = "BeanPush";
    public BeanPush() {
    }

    /**
     * Fills the picture-count pair and leaves stuCellViewTime and stuStudyNewlyTime at 0. With int
     * arguments such as new BeanPush(a, b, c, d, 3, 5, t), Java picks this overload as the exact
     * match, so 3 and 5 become counts, not times.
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
     * Fills the time pair and leaves both picture counts at 0. It is chosen when either number is
     * a long. For (a, b, c, d, 3, 5L, t) the int overload cannot take 5L, so 3 widens to 3L and
     * both values are stored as times.
     */
    public BeanPush(String courseOpenId, String openClassId, String cellId, String cellLogId, long stuCellViewTime, long stuStudyNewlyTime, String token) {
        this.courseOpenId = courseOpenId;
        this.openClassId = openClassId;
        this.cellId = cellId;
        this.cellLogId = cellLogId;
        this.stuCellViewTime = stuCellViewTime;
        this.stuStudyNewlyTime = stuStudyNewlyTime;
        this.token = token;
    }

    private String courseOpenId;
    private String openClassId;
    private String cellId;
    private String cellLogId;
    private long stuCellViewTime;
    private int stuCellPicCount;
    private long stuStudyNewlyTime;
    private int stuStudyNewlyPicNum;
    private String token;
    /**
     * Still part of the parcel layout: writeToParcel writes it last and the Parcel constructor
     * reads it last, so both sides must change together if it is removed.
     */
    @Deprecated
    private String Base64;

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getCellLogId() {
        return cellLogId;
    }

    public void setCellLogId(String cellLogId) {
        this.cellLogId = cellLogId;
    }

    public long getStuCellViewTime() {
        return stuCellViewTime;
    }

    public void setStuCellViewTime(long stuCellViewTime) {
        this.stuCellViewTime = stuCellViewTime;
    }

    public int getStuCellPicCount() {
        return stuCellPicCount;
    }

    public void setStuCellPicCount(int stuCellPicCount) {
        this.stuCellPicCount = stuCellPicCount;
    }

    public long getStuStudyNewlyTime() {
        return stuStudyNewlyTime;
    }

    public void setStuStudyNewlyTime(long stuStudyNewlyTime) {
        this.stuStudyNewlyTime = stuStudyNewlyTime;
    }

    public int getStuStudyNewlyPicNum() {
        return stuStudyNewlyPicNum;
    }

    public void setStuStudyNewlyPicNum(int stuStudyNewlyPicNum) {
        this.stuStudyNewlyPicNum = stuStudyNewlyPicNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBase64() {
        return Base64;
    }

    public void setBase64(String base64) {
        Base64 = base64;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every field is a String or a
        // primitive.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here form the parcel layout. The Parcel constructor reads back four
        // strings, long, int, long, int and two strings in exactly this sequence, and any mismatch
        // shifts every later field. Null strings are written as null and read back as null.
        dest.writeString(this.courseOpenId);
        dest.writeString(this.openClassId);
        dest.writeString(this.cellId);
        dest.writeString(this.cellLogId);
        dest.writeLong(this.stuCellViewTime);
        dest.writeInt(this.stuCellPicCount);
        dest.writeLong(this.stuStudyNewlyTime);
        dest.writeInt(this.stuStudyNewlyPicNum);
        dest.writeString(this.token);
        dest.writeString(this.Base64);
    }

    /**
     * Reached through CREATOR. It rebuilds the object field by field and relies on its read order
     * matching writeToParcel.
     */
    protected BeanPush(Parcel in) {
        this.courseOpenId = in.readString();
        this.openClassId = in.readString();
        this.cellId = in.readString();
        this.cellLogId = in.readString();
        this.stuCellViewTime = in.readLong();
        this.stuCellPicCount = in.readInt();
        this.stuStudyNewlyTime = in.readLong();
        this.stuStudyNewlyPicNum = in.readInt();
        this.token = in.readString();
        this.Base64 = in.readString();
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. The platform looks it
     * up by name to turn a parcel back into a BeanPush.
     */
    public static final Creator<BeanPush> CREATOR = new Creator<BeanPush>() {
        @Override
        public BeanPush createFromParcel(Parcel source) {
            return new BeanPush(source);
        }

        @Override
        public BeanPush[] newArray(int size) {
            // Returns an array of the requested length holding only nulls, for the platform to
            // fill when it unmarshals arrays.
            return new BeanPush[size];
        }
    };
}
