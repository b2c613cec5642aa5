/*
 * Parcelable holder for the ids, counters and token sent when reporting a learner's progress on
 * one cell. The two public value constructors each fill only one pair of counters: either the
 * picture counts or the view times. The pair they skip stays at 0. The Parcel constructor and
 * writeToParcel must use the same field order: four strings, a long, an int, a long, an int, then
 * two strings. If that order changes in one place, every later value is read into the wrong field.
 * PushPresenter.stuProcessCellLog reads the bean through its getters and may overwrite the view
 * time before sending.
 */
package com.rallevel.resourcecenter.app.zjy;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanPush implements Parcelable{
    public static final String TAG = "BeanPush";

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
     * Still written to and read from every parcel, so removing it means changing both parcel
     * methods together.
     */
    @Deprecated
    private String Base64;

    public BeanPush(){

    }

    /**
     * Picture-count variant: stuCellViewTime and stuStudyNewlyTime keep their default 0. With int
     * arguments, Java picks this overload over the long one.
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
     * Time variant: stuCellPicCount and stuStudyNewlyPicNum stay 0. This overload is chosen when
     * long values are passed.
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

    /**
     * Reads in exactly the order writeToParcel writes; the strings may come back null if they were
     * written as null.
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
     * Android uses this static CREATOR to rebuild BeanPush instances and arrays when unparcelling.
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

    @Override
    public int describeContents() {
        // 0 because no fields hold special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract for the Parcel constructor above.
        dest.writeString(courseOpenId);
        dest.writeString(openClassId);
        dest.writeString(cellId);
        dest.writeString(cellLogId);
        dest.writeLong(stuCellViewTime);
        dest.writeInt(stuCellPicCount);
        dest.writeLong(stuStudyNewlyTime);
        dest.writeInt(stuStudyNewlyPicNum);
        dest.writeString(token);
        dest.writeString(Base64);
    }
}
